/*
 * Turns a CTDuotoneEffectImpl into a Function from a boxed index to a color child, reading an
 * existing entry or inserting a new one according to the selector. Reads and inserts are paired by
 * color kind but not always by adjacent numbers: reading HSL colors is case 0, while inserting one
 * is case 9.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;

public final class DuotoneColorFunction implements Function {
    /**
     * Cases 1 to 8 pair each read with the insert that follows it, for system, scRGB, preset and
     * sRGB colors; 10 reads scheme colors, and any value from 11 up, or a negative one, inserts
     * one.
     */
    public final byte selector;

    public final CTDuotoneEffectImpl effect;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The boxed Integer is unboxed in every branch, so null input throws NullPointerException
        // before the effect is read or changed.
        switch (this.selector) {
            case 0:
                return this.effect.getHslClrArray(((Integer) obj).intValue());
            case 1:
                return this.effect.getSysClrArray(((Integer) obj).intValue());
            case 2:
                return this.effect.insertNewSysClr(((Integer) obj).intValue());
            case 3:
                return this.effect.getScrgbClrArray(((Integer) obj).intValue());
            case 4:
                return this.effect.insertNewScrgbClr(((Integer) obj).intValue());
            case 5:
                return this.effect.getPrstClrArray(((Integer) obj).intValue());
            case 6:
                return this.effect.insertNewPrstClr(((Integer) obj).intValue());
            case 7:
                return this.effect.getSrgbClrArray(((Integer) obj).intValue());
            case 8:
                return this.effect.insertNewSrgbClr(((Integer) obj).intValue());
            case 9:
                return this.effect.insertNewHslClr(((Integer) obj).intValue());
            case 10:
                return this.effect.getSchemeClrArray(((Integer) obj).intValue());
            default:
                return this.effect.insertNewSchemeClr(((Integer) obj).intValue());
        }
    }

    public DuotoneColorFunction(CTDuotoneEffectImpl cTDuotoneEffectImpl, byte b) {
        this.selector = b;
        this.effect = cTDuotoneEffectImpl;
    }
}
