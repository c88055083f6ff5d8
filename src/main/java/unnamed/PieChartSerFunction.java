/*
 * Maps an Integer index to a ser element of the captured CTPieChartImpl. Kind 0 reads the element
 * at that index with getSerArray, and any other kind inserts a new one there with insertNewSer and
 * returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;

public final class PieChartSerFunction implements Function {

    public final byte kind;

    public final CTPieChartImpl target;

    public PieChartSerFunction(CTPieChartImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.target.getSerArray(((Integer) obj).intValue());
            default:
                return this.target.insertNewSer(((Integer) obj).intValue());
        }
    }
}
