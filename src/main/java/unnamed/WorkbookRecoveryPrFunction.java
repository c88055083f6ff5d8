/*
 * Maps an Integer index to a file-recovery-properties element of a CTWorkbookImpl. Variant 0
 * returns the existing element at that index. Any other value inserts a new element there and
 * returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;

public final class WorkbookRecoveryPrFunction implements Function {
    public final byte variant;
    public final CTWorkbookImpl workbook;

    public WorkbookRecoveryPrFunction(CTWorkbookImpl workbook, byte variant) {
        this.variant = variant;
        this.workbook = workbook;
    }

    public final Object apply(Object index) {
        switch(this.variant) {
            case 0:
                return this.workbook.getFileRecoveryPrArray((Integer)index);
            default:
                return this.workbook.insertNewFileRecoveryPr((Integer)index);
        }
    }
}
