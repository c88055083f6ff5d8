/*
 * Function bound to one CTPresetColorImpl that works on one of its color transform lists for an
 * Integer index. It either reads the element at that index or inserts a new element there and
 * returns it. The lists are alpha, greenMod, hueMod, green, redMod, inv, blueMod, alphaOff, gamma,
 * shade, lum, hueOff, tint, redOff and blue. The kind byte picks the list and whether to read or
 * insert, and reads and inserts for the same list sit under different kinds: kind 1 reads greenMod
 * and kind 2 inserts one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPresetColorImpl;

public final class PresetColorAccessor implements Function {
    /**
     * Kinds 0 to 28 each map to one call; any other byte, including 29 and negatives, falls to
     * insertNewBlue.
     */
    public final byte kind;
    public final CTPresetColorImpl target;

    public PresetColorAccessor(CTPresetColorImpl impl, byte b1) {
        this.kind = b1;
        this.target = impl;
    }

    @Override
    public final Object apply(Object obj) {
        // Get cases return an existing element, while insert cases add one and return it, so an
        // insert kind grows the target's list. For example, kind 25 inserts an alpha while kind 0
        // reads one, and kind 14 inserts a green whose read is kind 5.
        switch (this.kind) {
            case 0: {
                // The argument must be a non-null Integer; its value goes straight through as the
                // list index.
                return this.target.getAlphaArray(((Integer) obj).intValue());
            }
            case 1: {
                return this.target.getGreenModArray(((Integer) obj).intValue());
            }
            case 2: {
                return this.target.insertNewGreenMod(((Integer) obj).intValue());
            }
            case 3: {
                return this.target.getHueModArray(((Integer) obj).intValue());
            }
            case 4: {
                return this.target.insertNewHueMod(((Integer) obj).intValue());
            }
            case 5: {
                return this.target.getGreenArray(((Integer) obj).intValue());
            }
            case 6: {
                return this.target.getRedModArray(((Integer) obj).intValue());
            }
            case 7: {
                return this.target.insertNewRedMod(((Integer) obj).intValue());
            }
            case 8: {
                return this.target.getInvArray(((Integer) obj).intValue());
            }
            case 9: {
                return this.target.insertNewInv(((Integer) obj).intValue());
            }
            case 10: {
                return this.target.getBlueModArray(((Integer) obj).intValue());
            }
            case 11: {
                return this.target.insertNewBlueMod(((Integer) obj).intValue());
            }
            case 12: {
                return this.target.getAlphaOffArray(((Integer) obj).intValue());
            }
            case 13: {
                return this.target.insertNewAlphaOff(((Integer) obj).intValue());
            }
            case 14: {
                return this.target.insertNewGreen(((Integer) obj).intValue());
            }
            case 15: {
                return this.target.getGammaArray(((Integer) obj).intValue());
            }
            case 16: {
                return this.target.insertNewGamma(((Integer) obj).intValue());
            }
            case 17: {
                return this.target.getShadeArray(((Integer) obj).intValue());
            }
            case 18: {
                return this.target.insertNewShade(((Integer) obj).intValue());
            }
            case 19: {
                return this.target.getLumArray(((Integer) obj).intValue());
            }
            case 20: {
                return this.target.insertNewLum(((Integer) obj).intValue());
            }
            case 21: {
                return this.target.getHueOffArray(((Integer) obj).intValue());
            }
            case 22: {
                return this.target.insertNewHueOff(((Integer) obj).intValue());
            }
            case 23: {
                return this.target.getTintArray(((Integer) obj).intValue());
            }
            case 24: {
                return this.target.insertNewTint(((Integer) obj).intValue());
            }
            case 25: {
                return this.target.insertNewAlpha(((Integer) obj).intValue());
            }
            case 26: {
                return this.target.getRedOffArray(((Integer) obj).intValue());
            }
            case 27: {
                return this.target.insertNewRedOff(((Integer) obj).intValue());
            }
            case 28: {
                return this.target.getBlueArray(((Integer) obj).intValue());
            }
            default: {
                // Reached for every kind not listed above, so an unexpected byte inserts a blue
                // element rather than failing.
                return this.target.insertNewBlue(((Integer) obj).intValue());
            }
        }
    }
}
