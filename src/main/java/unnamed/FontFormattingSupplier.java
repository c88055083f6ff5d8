/*
 * Exposes one property of a conditional-formatting FontFormatting record as a Supplier, with a
 * byte id choosing it; the value is read afresh from the target on each get and returned boxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.FontFormatting;

public final class FontFormattingSupplier implements Supplier
{
    public final byte id;
    public final FontFormatting target;
    
    public FontFormattingSupplier(final FontFormatting target, final byte id) {
        this.id = id;
        this.target = target;
    }
    
    @Override
    public final Object get() {
        final byte id = this.id;
        final FontFormatting target = this.target;
        Object o = null;
        // Ids 3, 5 and 7 report whether weight, escapement or underline was modified, while 4, 6
        // and 8 return the matching value, so callers pair a flag with its getter.
        switch (id) {
            case 0: {
                o = target.getFontHeight();
                break;
            }
            case 1: {
                o = FontFormatting.a(target);
                break;
            }
            case 2: {
                o = FontFormatting.b(target);
                break;
            }
            case 3: {
                o = target.isFontWeightModified();
                break;
            }
            case 4: {
                o = target.getFontWeight();
                break;
            }
            case 5: {
                o = target.isEscapementTypeModified();
                break;
            }
            case 6: {
                o = target.getEscapementType();
                break;
            }
            case 7: {
                o = target.isUnderlineTypeModified();
                break;
            }
            case 8: {
                o = target.getUnderlineType();
                break;
            }
            // Every id above 8 or below 0 lands here, so both 9 and 42 return the font colour
            // index.
            default: {
                o = target.getFontColorIndex();
                break;
            }
        }
        return o;
    }
}
