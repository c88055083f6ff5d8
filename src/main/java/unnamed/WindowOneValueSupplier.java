/*
 * Reads one field of an HSSF window-one record on each get, chosen by kind: 0 horizontal hold, 1
 * vertical hold, 2 width, 3 options, 4 active sheet index, 5 first visible tab, 6 number of
 * selected tabs, and 7 or more tab width ratio.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.WindowOneRecord;

public final class WindowOneValueSupplier implements Supplier {
    public final byte kind;
    public final WindowOneRecord record;

    public WindowOneValueSupplier(WindowOneRecord windowOneRecord, byte b) {
        this.kind = b;
        this.record = windowOneRecord;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        WindowOneRecord windowOneRecord = this.record;
        switch (b) {
            case 0:
                // Int results are boxed with Integer.valueOf, so the caller receives a fresh read
                // on every call.
                return Integer.valueOf(windowOneRecord.getHorizontalHold());
            case 1:
                return Integer.valueOf(windowOneRecord.getVerticalHold());
            case 2:
                return Integer.valueOf(windowOneRecord.getWidth());
            case 3:
                // Options are returned without Integer.valueOf, so the boxed type follows
                // getOptions's return type rather than always being Integer.
                return windowOneRecord.getOptions();
            case 4:
                return Integer.valueOf(windowOneRecord.getActiveSheetIndex());
            case 5:
                return Integer.valueOf(windowOneRecord.getFirstVisibleTab());
            case 6:
                return Integer.valueOf(windowOneRecord.getNumSelectedTabs());
            default:
                return Integer.valueOf(windowOneRecord.getTabWidthRatio());
        }
    }
}
