/*
 * Maps an Integer index to a child element of an HSL colour element. kind picks both the child
 * type (hue, green, blue, red, alpha, tint, gamma, luminance and others) and whether to read the
 * existing entry at that index or insert a new one there. The getter and inserter for a type
 * usually take adjacent kinds.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTHslColorImpl;

public final class HslColorAccessor implements Function {
    public final byte kind;
    public final CTHslColorImpl target;

    public HslColorAccessor(CTHslColorImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.target.getHueModArray(((Integer) obj).intValue());
            case 1:
                return this.target.insertNewHueMod(((Integer) obj).intValue());
            case 2:
                return this.target.getGreenModArray(((Integer) obj).intValue());
            case 3:
                return this.target.insertNewGreenMod(((Integer) obj).intValue());
            case 4:
                return this.target.getInvArray(((Integer) obj).intValue());
            case 5:
                return this.target.insertNewInv(((Integer) obj).intValue());
            case 6:
                return this.target.getBlueArray(((Integer) obj).intValue());
            case 7:
                return this.target.insertNewBlue(((Integer) obj).intValue());
            // The read and insert kinds for comp are not adjacent: reading is 8, and inserting is
            // 17.
            case 8:
                return this.target.getCompArray(((Integer) obj).intValue());
            case 9:
                return this.target.getTintArray(((Integer) obj).intValue());
            case 10:
                return this.target.insertNewTint(((Integer) obj).intValue());
            case 11:
                return this.target.getGammaArray(((Integer) obj).intValue());
            case 12:
                return this.target.insertNewGamma(((Integer) obj).intValue());
            case 13:
                return this.target.getBlueOffArray(((Integer) obj).intValue());
            case 14:
                return this.target.insertNewBlueOff(((Integer) obj).intValue());
            case 15:
                return this.target.getLumOffArray(((Integer) obj).intValue());
            case 16:
                return this.target.insertNewLumOff(((Integer) obj).intValue());
            case 17:
                return this.target.insertNewComp(((Integer) obj).intValue());
            case 18:
                return this.target.getAlphaArray(((Integer) obj).intValue());
            case 19:
                return this.target.insertNewAlpha(((Integer) obj).intValue());
            case 20:
                return this.target.getSatOffArray(((Integer) obj).intValue());
            case 21:
                return this.target.insertNewSatOff(((Integer) obj).intValue());
            case 22:
                return this.target.getRedArray(((Integer) obj).intValue());
            case 23:
                return this.target.insertNewRed(((Integer) obj).intValue());
            case 24:
                return this.target.getLumArray(((Integer) obj).intValue());
            // Kind 25, and any value above 24 or below 0, inserts a new luminance child.
            default:
                return this.target.insertNewLum(((Integer) obj).intValue());
        }
    }
}
