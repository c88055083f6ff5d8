/*
 * Supplies one of two current values of the captured PatternFormatting as a boxed Integer. Kind 0
 * returns getFillPattern(), and any other kind returns getFillForegroundColor(). Each get() reads
 * the value again.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.PatternFormatting;

public final class PatternFormattingFillSupplier implements Supplier {

    public final byte kind;

    public final PatternFormatting target;

    public PatternFormattingFillSupplier(PatternFormatting target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.target.getFillPattern());
            default:
                return Integer.valueOf(this.target.getFillForegroundColor());
        }
    }
}
