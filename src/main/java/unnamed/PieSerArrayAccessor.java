/*
 * Maps an Integer index to a dPt element of a pie series XML bean: mode 0 returns the existing dPt
 * at that index, any other mode inserts a new dPt there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;

public final class PieSerArrayAccessor implements Function {
    public final byte mode;
    public final CTPieSerImpl pieSer;

    public PieSerArrayAccessor(CTPieSerImpl pieSer, byte mode) {
        this.mode = mode;
        this.pieSer = pieSer;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        CTPieSerImpl pieSer = this.pieSer;
        int intValue = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                return pieSer.getDPtArray(intValue);
            default:
                return pieSer.insertNewDPt(intValue);
        }
    }
}
