/*
 * Supplies a value from an untyped target. Kind 0 reads the user name of a WriteAccessRecord, and
 * any other kind counts the second-pie point entries of a chart custom split. The cast happens at
 * get time, so a mismatched target throws ClassCastException.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.WriteAccessRecord;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTCustSplitImpl;

public final class ObjectGetter implements Supplier {
    public final byte kind;
    public final Object target;

    public ObjectGetter(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((WriteAccessRecord) this.target).getUsername();
            default:
                return ((CTCustSplitImpl) this.target).sizeOfSecondPiePtArray();
        }
    }
}
