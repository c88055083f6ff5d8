/*
 * Consumer that deletes the element at a given index from one repeated color transform child list
 * of a CTPresetColorImpl, such as tint, shade, alpha or the red, green and blue families. The byte
 * code fixed at construction picks the list: codes 0 to 26 each call one remove method, and any
 * other code calls removeSatMod. Each call removes one element and later ones shift down. For
 * example, removing index 0 and then index 1 from three tints deletes the first and the third.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPresetColorImpl;

public final class PresetColorModRemover
        implements Consumer {
    /**
     * Codes are not validated; any byte is accepted, and unknown ones behave as the fallback.
     */
    public final byte type;
    public final CTPresetColorImpl target;

    public PresetColorModRemover(CTPresetColorImpl cTPresetColorImpl, byte b) {
        this.type = b;
        this.target = cTPresetColorImpl;
    }

    @Override
    public final void accept(Object object) {
        byte b = this.type;
        CTPresetColorImpl cTPresetColorImpl = this.target;
        // The argument is unboxed before the switch, so a null throws NullPointerException and a
        // non-Integer throws ClassCastException before anything is removed. The index is not
        // range-checked here; its bounds are left to the remove method.
        int n = (Integer)object;
        switch (b) {
            case 0: {
                cTPresetColorImpl.removeGreenMod(n);
                return;
            }
            case 1: {
                cTPresetColorImpl.removeHueMod(n);
                return;
            }
            case 2: {
                cTPresetColorImpl.removeRedMod(n);
                return;
            }
            case 3: {
                cTPresetColorImpl.removeInv(n);
                return;
            }
            case 4: {
                cTPresetColorImpl.removeBlueMod(n);
                return;
            }
            case 5: {
                cTPresetColorImpl.removeAlphaOff(n);
                return;
            }
            case 6: {
                cTPresetColorImpl.removeGamma(n);
                return;
            }
            case 7: {
                cTPresetColorImpl.removeShade(n);
                return;
            }
            case 8: {
                cTPresetColorImpl.removeGreen(n);
                return;
            }
            case 9: {
                cTPresetColorImpl.removeLum(n);
                return;
            }
            case 10: {
                cTPresetColorImpl.removeHueOff(n);
                return;
            }
            case 11: {
                cTPresetColorImpl.removeTint(n);
                return;
            }
            case 12: {
                cTPresetColorImpl.removeRedOff(n);
                return;
            }
            case 13: {
                cTPresetColorImpl.removeBlue(n);
                return;
            }
            case 14: {
                cTPresetColorImpl.removeAlpha(n);
                return;
            }
            case 15: {
                cTPresetColorImpl.removeSat(n);
                return;
            }
            case 16: {
                cTPresetColorImpl.removeSatOff(n);
                return;
            }
            case 17: {
                cTPresetColorImpl.removeComp(n);
                return;
            }
            case 18: {
                cTPresetColorImpl.removeGray(n);
                return;
            }
            case 19: {
                cTPresetColorImpl.removeGreenOff(n);
                return;
            }
            case 20: {
                cTPresetColorImpl.removeLumOff(n);
                return;
            }
            case 21: {
                cTPresetColorImpl.removeHue(n);
                return;
            }
            case 22: {
                cTPresetColorImpl.removeLumMod(n);
                return;
            }
            case 23: {
                cTPresetColorImpl.removeAlphaMod(n);
                return;
            }
            case 24: {
                cTPresetColorImpl.removeRed(n);
                return;
            }
            case 25: {
                cTPresetColorImpl.removeBlueOff(n);
                return;
            }
            case 26: {
                cTPresetColorImpl.removeInvGamma(n);
                return;
            }
        }
        // Reached for code 27 and for any value outside 0 to 26, including negative codes.
        cTPresetColorImpl.removeSatMod(n);
    }
}
