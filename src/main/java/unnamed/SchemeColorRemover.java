/*
 * Adapts a scheme color element to a Consumer that takes an Integer index and removes the entry at
 * that position from one of its color transform lists, with the kind byte fixed at construction
 * choosing the list. Kinds 0 to 26 each name one list, and any other value, including negative
 * bytes, removes from the green mod list. Nothing is returned, so the caller sees only the change
 * to the element.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSchemeColorImpl;

public final class SchemeColorRemover implements Consumer {
    // Selects which color transform element is removed.
    public final byte kind;
    public final CTSchemeColorImpl schemeColor;

    public SchemeColorRemover(CTSchemeColorImpl schemeColor, byte kind) {
        this.kind = kind;
        this.schemeColor = schemeColor;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object index) {
        int kind = this.kind;
        CTSchemeColorImpl schemeColor = this.schemeColor;
        // The Integer cast and unboxing run before the switch, so a bad argument fails without
        // removing anything.
        int intValue = ((Integer) index).intValue();
        // Kinds follow no grouping by channel: the base, off and mod lists of one channel sit
        // under unrelated kinds, for example red at 16, red off at 8 and red mod at 5, so each
        // kind must be looked up case by case.
        switch (kind) {
            case 0:
                schemeColor.removeHueOff(intValue);
                return;
            case 1:
                schemeColor.removeAlphaMod(intValue);
                return;
            case 2:
                schemeColor.removeSat(intValue);
                return;
            case 3:
                schemeColor.removeAlphaOff(intValue);
                return;
            case 4:
                schemeColor.removeGamma(intValue);
                return;
            case 5:
                schemeColor.removeRedMod(intValue);
                return;
            case 6:
                schemeColor.removeBlueMod(intValue);
                return;
            case 7:
                schemeColor.removeShade(intValue);
                return;
            case 8:
                schemeColor.removeRedOff(intValue);
                return;
            case 9:
                schemeColor.removeInvGamma(intValue);
                return;
            case 10:
                schemeColor.removeBlue(intValue);
                return;
            case 11:
                schemeColor.removeAlpha(intValue);
                return;
            case 12:
                schemeColor.removeBlueOff(intValue);
                return;
            case 13:
                schemeColor.removeSatMod(intValue);
                return;
            case 14:
                schemeColor.removeLum(intValue);
                return;
            case 15:
                schemeColor.removeLumMod(intValue);
                return;
            case 16:
                schemeColor.removeRed(intValue);
                return;
            case 17:
                schemeColor.removeInv(intValue);
                return;
            case 18:
                schemeColor.removeSatOff(intValue);
                return;
            case 19:
                schemeColor.removeHueMod(intValue);
                return;
            case 20:
                schemeColor.removeGreenOff(intValue);
                return;
            case 21:
                schemeColor.removeLumOff(intValue);
                return;
            case 22:
                schemeColor.removeTint(intValue);
                return;
            case 23:
                schemeColor.removeHue(intValue);
                return;
            case 24:
                schemeColor.removeComp(intValue);
                return;
            case 25:
                schemeColor.removeGray(intValue);
                return;
            case 26:
                schemeColor.removeGreen(intValue);
                return;
            // Reached for kind 27 and for every value outside 0 to 26.
            default:
                schemeColor.removeGreenMod(intValue);
                return;
        }
    }
}
