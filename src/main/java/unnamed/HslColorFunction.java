/*
 * Exposes one HSL color element as a Function from an integer index. A selector fixed at
 * construction names the child list to touch and whether apply reads the element at that index or
 * inserts a new one there. Read and insert cases for the same child are not always adjacent.
 * RedOff reads at 0 but inserts at 25, and Hue reads at 5 but inserts at 14, while LumMod uses 1
 * and 2.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTHslColorImpl;

public final class HslColorFunction implements Function {
    public final byte selector;

    public final CTHslColorImpl color;

    public HslColorFunction(CTHslColorImpl cTHslColorImpl, byte selector) {
        this.selector = selector;
        this.color = cTHslColorImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte selector = this.selector;
        CTHslColorImpl cTHslColorImpl = this.color;
        // The argument must be a non-null Integer. It is unboxed before the switch, so the same
        // index feeds whichever read or insert the selector picks.
        int index = ((Integer) obj).intValue();
        // Cases 0 to 28 are listed. Selectors of 29 and above, and negative selectors, all fall to
        // the default and insert a new Shade element, the counterpart of the read at 28.
        switch (selector) {
            case 0:
                return cTHslColorImpl.getRedOffArray(index);
            case 1:
                return cTHslColorImpl.getLumModArray(index);
            case 2:
                return cTHslColorImpl.insertNewLumMod(index);
            case 3:
                return cTHslColorImpl.getHueOffArray(index);
            case 4:
                return cTHslColorImpl.insertNewHueOff(index);
            case 5:
                return cTHslColorImpl.getHueArray(index);
            case 6:
                return cTHslColorImpl.getRedModArray(index);
            case 7:
                return cTHslColorImpl.insertNewRedMod(index);
            case 8:
                return cTHslColorImpl.getInvGammaArray(index);
            case 9:
                return cTHslColorImpl.insertNewInvGamma(index);
            case 10:
                return cTHslColorImpl.getSatArray(index);
            case 11:
                return cTHslColorImpl.insertNewSat(index);
            case 12:
                return cTHslColorImpl.getGrayArray(index);
            case 13:
                return cTHslColorImpl.insertNewGray(index);
            case 14:
                return cTHslColorImpl.insertNewHue(index);
            case 15:
                return cTHslColorImpl.getAlphaModArray(index);
            case 16:
                return cTHslColorImpl.insertNewAlphaMod(index);
            case 17:
                return cTHslColorImpl.getGreenArray(index);
            case 18:
                return cTHslColorImpl.insertNewGreen(index);
            case 19:
                return cTHslColorImpl.getAlphaOffArray(index);
            case 20:
                return cTHslColorImpl.insertNewAlphaOff(index);
            case 21:
                return cTHslColorImpl.getGreenOffArray(index);
            case 22:
                return cTHslColorImpl.insertNewGreenOff(index);
            case 23:
                return cTHslColorImpl.getBlueModArray(index);
            case 24:
                return cTHslColorImpl.insertNewBlueMod(index);
            case 25:
                return cTHslColorImpl.insertNewRedOff(index);
            case 26:
                return cTHslColorImpl.getSatModArray(index);
            case 27:
                return cTHslColorImpl.insertNewSatMod(index);
            case 28:
                return cTHslColorImpl.getShadeArray(index);
            default:
                return cTHslColorImpl.insertNewShade(index);
        }
    }
}
