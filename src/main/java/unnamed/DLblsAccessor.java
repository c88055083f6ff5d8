/*
 * Works on the data-label list of a fixed chart element by Integer index: mode 0 returns the
 * existing label at that index, and any other mode inserts a new label there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDLblsImpl;

public final class DLblsAccessor implements Function {
    public final byte mode;
    public final CTDLblsImpl dLbls;

    public DLblsAccessor(CTDLblsImpl cTDLblsImpl, byte mode) {
        this.mode = mode;
        this.dLbls = cTDLblsImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int n = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                return this.dLbls.getDLblArray(n);
            default:
                return this.dLbls.insertNewDLbl(n);
        }
    }
}
