/*
 * Supplier over a PageBreakRecord: code 0 gives the number of breaks, autoboxed, and every other
 * code returns PageBreakRecord.a applied to the record. The record is read at each get call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.PageBreakRecord;

public final class PageBreakCountSupplier
        implements Supplier {
    public final byte type;
    public final PageBreakRecord target;

    public PageBreakCountSupplier(PageBreakRecord pageBreakRecord, byte b) {
        this.type = b;
        this.target = pageBreakRecord;
    }

    @Override
    public final Object get() {
        byte b = this.type;
        PageBreakRecord pageBreakRecord = this.target;
        switch (b) {
            case 0: {
                return pageBreakRecord.getNumBreaks();
            }
        }
        return PageBreakRecord.a(pageBreakRecord);
    }
}
