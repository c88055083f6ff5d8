/*
 * Removes one color-transform child element, at a given index, from a DrawingML HSL color
 * (CTHslColorImpl), as a Consumer taking the index as an Integer. The kind picks which of the
 * child lists is affected: 27 explicit cases from 0 to 26 and a default for every other value,
 * which removes a lum element.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTHslColorImpl;

public final class HslColorModifierRemover implements Consumer {
    public final byte kind;
    public final CTHslColorImpl hslColor;

    public HslColorModifierRemover(CTHslColorImpl hslColor, byte kind) {
        this.kind = kind;
        this.hslColor = hslColor;
    }

    @Override
    public final void accept(Object obj) {
        // The index is unboxed before the switch, so a null argument throws NullPointerException
        // whatever the kind.
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            // Each list is separate, so the index counts only elements of the chosen kind:
            // removing index 0 with kind 0 drops the first lumMod, not the first child of any
            // type.
            case 0:
                this.hslColor.removeLumMod(intValue);
                return;
            case 1:
                // Related transforms sit at scattered kinds, for example hue at 8, hueOff at 1 and
                // hueMod at 15, so a kind value must be checked against this table rather than
                // guessed from its neighbours.
                this.hslColor.removeHueOff(intValue);
                return;
            case 2:
                this.hslColor.removeRedMod(intValue);
                return;
            case 3:
                this.hslColor.removeInvGamma(intValue);
                return;
            case 4:
                this.hslColor.removeSat(intValue);
                return;
            case 5:
                this.hslColor.removeGray(intValue);
                return;
            case 6:
                this.hslColor.removeAlphaMod(intValue);
                return;
            case 7:
                this.hslColor.removeGreen(intValue);
                return;
            case 8:
                this.hslColor.removeHue(intValue);
                return;
            case 9:
                this.hslColor.removeAlphaOff(intValue);
                return;
            case 10:
                this.hslColor.removeGreenOff(intValue);
                return;
            case 11:
                this.hslColor.removeBlueMod(intValue);
                return;
            case 12:
                this.hslColor.removeSatMod(intValue);
                return;
            case 13:
                this.hslColor.removeShade(intValue);
                return;
            case 14:
                this.hslColor.removeRedOff(intValue);
                return;
            case 15:
                this.hslColor.removeHueMod(intValue);
                return;
            case 16:
                this.hslColor.removeGreenMod(intValue);
                return;
            case 17:
                this.hslColor.removeInv(intValue);
                return;
            case 18:
                this.hslColor.removeBlue(intValue);
                return;
            case 19:
                this.hslColor.removeTint(intValue);
                return;
            case 20:
                this.hslColor.removeGamma(intValue);
                return;
            case 21:
                this.hslColor.removeBlueOff(intValue);
                return;
            case 22:
                this.hslColor.removeLumOff(intValue);
                return;
            case 23:
                this.hslColor.removeAlpha(intValue);
                return;
            case 24:
                this.hslColor.removeSatOff(intValue);
                return;
            case 25:
                this.hslColor.removeComp(intValue);
                return;
            case 26:
                this.hslColor.removeRed(intValue);
                return;
            default:
                // Reached for any kind outside 0 to 26, negative values included.
                this.hslColor.removeLum(intValue);
                return;
        }
    }
}
