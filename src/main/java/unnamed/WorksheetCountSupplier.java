/*
 * Returns, as a boxed Integer, how many cols or conditional formatting elements the captured
 * worksheet holds. It counts afresh on every get, so later additions or removals are seen.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;

/**
 * Counts the cols or conditional formatting elements of a worksheet, picked by {@code type}.
 */
public final class WorksheetCountSupplier implements Supplier {

    public final byte type;

    public final CTWorksheetImpl worksheet;

    public WorksheetCountSupplier(CTWorksheetImpl worksheet, byte type) {
        this.type = type;
        this.worksheet = worksheet;
    }

    @Override
    public final Object get() {
        byte b = this.type;
        CTWorksheetImpl cTWorksheetImpl = this.worksheet;
        // Selector 0 counts cols; 1 and every other value count conditional formatting.
        switch (b) {
            case 0:
                return Integer.valueOf(cTWorksheetImpl.sizeOfColsArray());
            default:
                return Integer.valueOf(cTWorksheetImpl.sizeOfConditionalFormattingArray());
        }
    }
}
