/*
 * Reads one field of an Excel binary hyperlink record on demand, as a Supplier whose kind picks
 * the field. Kind 0 returns the link options boxed as an Integer, kinds 1 and 3 call the record
 * class's static helpers, and any kind outside 0 to 7 returns the address.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.HyperlinkRecord;

public final class HyperlinkFieldSupplier implements Supplier {
    public final byte kind;
    public final HyperlinkRecord record;

    public HyperlinkFieldSupplier(HyperlinkRecord record, byte kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Integer.valueOf(this.record.getLinkOptions());
            case 1:
                return HyperlinkRecord.b(this.record);
            case 2:
                return this.record.getGuid();
            case 3:
                return HyperlinkRecord.a(this.record);
            case 4:
                return this.record.getLabel();
            case 5:
                return this.record.getTargetFrame();
            case 6:
                return this.record.getMoniker();
            case 7:
                return this.record.getTextMark();
            default:
                return this.record.getAddress();
        }
    }
}
