/*
 * Removes one child element, by index, from a chart area series held as a CTAreaSerImpl. The mode
 * byte, fixed at construction, picks the list: 0 error bars, 1 data points, and any other value
 * trendlines.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTAreaSerImpl;

public final class AreaSerRemover implements Consumer {
    public final byte mode;

    public final CTAreaSerImpl target;

    public AreaSerRemover(CTAreaSerImpl target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        byte mode = this.mode;
        CTAreaSerImpl areaSer = this.target;
        // The argument must be an Integer. A null fails on unboxing and any other type fails the
        // cast, in both cases before anything is removed.
        int idx = (Integer) obj;
        switch (mode){
            case 0: areaSer.removeErrBars(idx);
                break;
            case 1: areaSer.removeDPt(idx);
                break;
            default: areaSer.removeTrendline(idx);
                break;
        }
    }
}
