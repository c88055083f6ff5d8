/*
 * Supplies one value from a page-break entry, chosen by the byte fixed at construction. Id 0 calls
 * the Break class's static c, id 1 its static a, and any other byte its static b, each given the
 * stored entry. The value is read on every get call.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.PageBreakRecord;

public final class PageBreakGetter implements Supplier {
    public final byte id;
    public final PageBreakRecord.Break pageBreak;

    public PageBreakGetter(PageBreakRecord.Break pageBreak, byte b) {
        this.id = b;
        this.pageBreak = pageBreak;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        Object value;
        byte b = this.id;
        PageBreakRecord.Break pageBreak = this.pageBreak;
        switch (b) {
            case 0:
                value = PageBreakRecord.Break.c(pageBreak);
                return value;
            case 1:
                value = PageBreakRecord.Break.a(pageBreak);
                return value;
            default:
                value = PageBreakRecord.Break.b(pageBreak);
                return value;
        }
    }
}
