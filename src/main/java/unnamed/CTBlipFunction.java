/*
 * Adapts a CTBlipImpl to a one-argument Function, so an index-based getter or inserter can be
 * passed where a Function is expected. The constructor's mode selects one of sixteen effect lists,
 * among them colour replacement, bi-level, HSL, greyscale, luminance, the alpha variants, fill
 * overlay, colour change, tint and duotone. apply unboxes its argument as an int index and either
 * reads the element there or inserts a new one at that index. The argument must be an Integer:
 * another type fails the cast with ClassCastException, and null fails unboxing.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBlipImpl;

public final class CTBlipFunction implements Function {
    public final byte mode;
    public final CTBlipImpl blip;

    public CTBlipFunction(CTBlipImpl impl, byte mode) {
        this.mode = mode;
        this.blip = impl;
    }

    @Override
    public Object apply(Object o) {
        // Getters and inserters do not pair up evenly: mode 22 only reads alpha-mod-fix, and any
        // mode above 28 or below 0 reads the duotone list.
        return switch (mode) {
            case 0 -> blip.getClrReplArray((int) o);
            case 1 -> blip.getBiLevelArray((int) o);
            case 2 -> blip.insertNewBiLevel((int) o);
            case 3 -> blip.getHslArray((int) o);
            case 4 -> blip.insertNewHsl((int) o);
            case 5 -> blip.getGraysclArray((int) o);
            case 6 -> blip.insertNewGrayscl((int) o);
            case 7 -> blip.getLumArray((int) o);
            case 8 -> blip.insertNewLum((int) o);
            case 9 -> blip.insertNewClrRepl((int) o);
            case 10 -> blip.getAlphaBiLevelArray((int) o);
            case 11 -> blip.insertNewAlphaBiLevel((int) o);
            case 12 -> blip.getAlphaInvArray((int) o);
            case 13 -> blip.insertNewAlphaInv((int) o);
            case 14 -> blip.getAlphaFloorArray((int) o);
            case 15 -> blip.insertNewAlphaFloor((int) o);
            case 16 -> blip.getAlphaReplArray((int) o);
            case 17 -> blip.insertNewAlphaRepl((int) o);
            case 18 -> blip.getAlphaModArray((int) o);
            case 19 -> blip.insertNewAlphaMod((int) o);
            case 20 -> blip.getAlphaCeilingArray((int) o);
            case 21 -> blip.insertNewAlphaCeiling((int) o);
            case 22 -> blip.getAlphaModFixArray((int) o);
            case 23 -> blip.getFillOverlayArray((int) o);
            case 24 -> blip.insertNewFillOverlay((int) o);
            case 25 -> blip.getClrChangeArray((int) o);
            case 26 -> blip.insertNewClrChange((int) o);
            case 27 -> blip.getTintArray((int) o);
            case 28 -> blip.insertNewTint((int) o);
            default -> blip.getDuotoneArray((int) o);
        };
    }
}
