/*
 * Maps an Integer index to a colour transform child of a DrawingML system colour element, as a
 * Function. Each kind either reads the existing child at the index or inserts a new one there and
 * returns it. The kind is fixed at construction. Most getters sit just before the insert for the
 * same transform, but a few pairs are split apart.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSystemColorImpl;

public final class SystemColorFunction implements Function {
    public final byte kind;
    public final CTSystemColorImpl target;

    public SystemColorFunction(CTSystemColorImpl cTSystemColorImpl, byte b) {
        this.kind = b;
        this.target = cTSystemColorImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            // The comp getter is kind 0, but its insert is kind 25.
            case 0:
                return this.target.getCompArray((Integer) obj);
            case 1:
                return this.target.getHueArray((Integer) obj);
            case 2:
                return this.target.insertNewHue((Integer) obj);
            case 3:
                return this.target.getSatModArray((Integer) obj);
            case 4:
                return this.target.insertNewSatMod((Integer) obj);
            // Blue modulation is read by kind 5 but inserted by kind 14. Plain blue follows as
            // kinds 6 and 7.
            case 5:
                return this.target.getBlueModArray((Integer) obj);
            case 6:
                return this.target.getBlueArray((Integer) obj);
            case 7:
                return this.target.insertNewBlue((Integer) obj);
            case 8:
                return this.target.getSatArray((Integer) obj);
            case 9:
                return this.target.insertNewSat((Integer) obj);
            case 10:
                return this.target.getLumArray((Integer) obj);
            case 11:
                return this.target.insertNewLum((Integer) obj);
            case 12:
                return this.target.getLumOffArray((Integer) obj);
            case 13:
                return this.target.insertNewLumOff((Integer) obj);
            case 14:
                // This insert pairs with the getter at kind 5, not with the neighbouring kinds.
                return this.target.insertNewBlueMod((Integer) obj);
            case 15:
                // Gray, alpha, green modulation, tint and gamma follow as getter and insert pairs
                // from kind 15 to kind 24.
                return this.target.getGrayArray((Integer) obj);
            case 16:
                return this.target.insertNewGray((Integer) obj);
            case 17:
                return this.target.getAlphaArray((Integer) obj);
            case 18:
                return this.target.insertNewAlpha((Integer) obj);
            case 19:
                return this.target.getGreenModArray((Integer) obj);
            case 20:
                return this.target.insertNewGreenMod((Integer) obj);
            case 21:
                return this.target.getTintArray((Integer) obj);
            case 22:
                return this.target.insertNewTint((Integer) obj);
            case 23:
                return this.target.getGammaArray((Integer) obj);
            case 24:
                return this.target.insertNewGamma((Integer) obj);
            case 25:
                return this.target.insertNewComp((Integer) obj);
            case 26:
                // Shade is read by kind 26 and inserted by kind 27.
                return this.target.getShadeArray((Integer) obj);
            case 27:
                return this.target.insertNewShade((Integer) obj);
            case 28:
                return this.target.getRedOffArray((Integer) obj);
            // Every kind from 29 up, and any negative byte, inserts a red offset, which pairs with
            // the getter at kind 28.
            default:
                return this.target.insertNewRedOff((Integer) obj);
        }
    }
}
