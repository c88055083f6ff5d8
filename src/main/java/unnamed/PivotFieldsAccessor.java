/*
 * Gives indexed access to a pivot-fields element as a Function of Integer. Mode 0 returns the
 * pivot field at that index, and any other mode inserts a new pivot field there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;

public final class PivotFieldsAccessor implements Function {

    public final byte mode;
    public final CTPivotFieldsImpl CTPivotFieldsImpl;

    public PivotFieldsAccessor(CTPivotFieldsImpl CTPivotFieldsImpl, byte b) {
        this.mode = b;
        this.CTPivotFieldsImpl = CTPivotFieldsImpl;
    }

    @Override
    public final Object apply(Object i) {
        int it = (Integer) i;
        switch (mode) {
            case 0: {
                return CTPivotFieldsImpl.getPivotFieldArray(it);
            }
            default: {
                // This default case changes the document, so any mode other than 0 adds a field
                // rather than reading one.
                return CTPivotFieldsImpl.insertNewPivotField(it);
            }
        }
    }
}
