/*
 * Supplier over an UnknownEscherRecord. Selector 0 passes the record to the static
 * UnknownEscherRecord.a and returns that result. Any other selector returns the record's getData()
 * result, read again on each get().
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.UnknownEscherRecord;

public final class EscherRecordSupplier implements Supplier
{
    public final byte selector;
    public final UnknownEscherRecord target;
    
    public EscherRecordSupplier(final UnknownEscherRecord target, final byte selector) {
        this.selector = selector;
        this.target = target;
    }
    
    @Override
    public final Object get() {
        final byte selector = this.selector;
        final UnknownEscherRecord target = this.target;
        switch (selector) {
            default: {
                return target.getData();
            }
            case 0: {
                return UnknownEscherRecord.a(target);
            }
        }
    }
}
