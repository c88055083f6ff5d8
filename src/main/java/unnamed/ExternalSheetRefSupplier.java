/*
 * Supplies either the external workbook number, boxed as an Integer, or the sheet name of a
 * deleted 3D formula reference. Mode 0 gives the number and any other mode gives the name.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ss.formula.ptg.Deleted3DPxg;

public final class ExternalSheetRefSupplier implements Supplier {
    public final byte mode;
    public final Deleted3DPxg workbookRef;

    public ExternalSheetRefSupplier(Deleted3DPxg ref, byte b) {
        this.mode = b;
        this.workbookRef = ref;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (mode) {
            case 0:
                return this.workbookRef.getExternalWorkbookNumber();
            default:
                return this.workbookRef.getSheetName();
        }
    }
}
