/*
 * Removes one color-transform child from a DrawingML system color when given an index. The
 * transform type is fixed at construction. The byte kind picks one of 28 remove methods on the
 * wrapped CTSystemColorImpl, and accept passes it the unboxed Integer it receives. One class can
 * therefore stand in for any of these index-based removals wherever a Consumer is expected.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSystemColorImpl;

public final class ColorTransformConsumer implements Consumer {
    /**
     * Selects the removal in accept. Values 0 to 26 each name one method, and every other byte
     * value, negatives included, goes to removeGreenOff.
     */
    public final byte kind;
    /**
     * The element whose children are removed. accept changes this object directly, so the caller
     * that built the consumer sees the removals on its own element.
     */
    public final CTSystemColorImpl systemColor;

    public ColorTransformConsumer(CTSystemColorImpl cTSystemColorImpl, byte b) {
        this.kind = b;
        this.systemColor = cTSystemColorImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The argument must be an Integer index. Any other type throws ClassCastException at the
        // cast, and null throws NullPointerException on unboxing, so nothing is removed in either
        // case. Example: kind 7 with argument 2 calls removeAlpha(2).
        switch (this.kind) {
            case 0:
                this.systemColor.removeHue(((Integer) obj).intValue());
                return;
            case 1:
                this.systemColor.removeSatMod(((Integer) obj).intValue());
                return;
            case 2:
                this.systemColor.removeBlue(((Integer) obj).intValue());
                return;
            case 3:
                this.systemColor.removeSat(((Integer) obj).intValue());
                return;
            case 4:
                this.systemColor.removeLum(((Integer) obj).intValue());
                return;
            case 5:
                this.systemColor.removeLumOff(((Integer) obj).intValue());
                return;
            case 6:
                this.systemColor.removeGray(((Integer) obj).intValue());
                return;
            case 7:
                this.systemColor.removeAlpha(((Integer) obj).intValue());
                return;
            case 8:
                this.systemColor.removeBlueMod(((Integer) obj).intValue());
                return;
            case 9:
                this.systemColor.removeGreenMod(((Integer) obj).intValue());
                return;
            case 10:
                this.systemColor.removeTint(((Integer) obj).intValue());
                return;
            case 11:
                this.systemColor.removeGamma(((Integer) obj).intValue());
                return;
            case 12:
                this.systemColor.removeShade(((Integer) obj).intValue());
                return;
            case 13:
                this.systemColor.removeRedOff(((Integer) obj).intValue());
                return;
            case 14:
                this.systemColor.removeComp(((Integer) obj).intValue());
                return;
            case 15:
                this.systemColor.removeInvGamma(((Integer) obj).intValue());
                return;
            case 16:
                this.systemColor.removeHueMod(((Integer) obj).intValue());
                return;
            case 17:
                this.systemColor.removeBlueOff(((Integer) obj).intValue());
                return;
            case 18:
                this.systemColor.removeAlphaMod(((Integer) obj).intValue());
                return;
            case 19:
                this.systemColor.removeRedMod(((Integer) obj).intValue());
                return;
            case 20:
                this.systemColor.removeRed(((Integer) obj).intValue());
                return;
            case 21:
                this.systemColor.removeInv(((Integer) obj).intValue());
                return;
            case 22:
                this.systemColor.removeAlphaOff(((Integer) obj).intValue());
                return;
            case 23:
                this.systemColor.removeSatOff(((Integer) obj).intValue());
                return;
            case 24:
                this.systemColor.removeLumMod(((Integer) obj).intValue());
                return;
            case 25:
                this.systemColor.removeHueOff(((Integer) obj).intValue());
                return;
            case 26:
                this.systemColor.removeGreen(((Integer) obj).intValue());
                return;
            // Reached by kind 27 and by any byte outside 0 to 26, so an unexpected kind removes a
            // greenOff entry rather than throwing.
            default:
                this.systemColor.removeGreenOff(((Integer) obj).intValue());
                return;
        }
    }
}
