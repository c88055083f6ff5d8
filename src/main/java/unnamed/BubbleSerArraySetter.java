/*
 * Adapts a CTBubbleSerImpl into a BiConsumer that replaces the element at a given index in one of
 * two repeated child arrays.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTErrBars;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleSerImpl;

public final class BubbleSerArraySetter implements BiConsumer {
    /**
     * 0 targets error bars, and any other value targets data points.
     */
    public final byte selector;

    public final CTBubbleSerImpl series;

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // The index arrives boxed as Integer and the value must be CTErrBars or CTDPt to match the
        // selector, or a ClassCastException is thrown before the series changes.
        switch (this.selector) {
            case 0:
                this.series.setErrBarsArray(((Integer) obj).intValue(), (CTErrBars) obj2);
                return;
            default:
                this.series.setDPtArray(((Integer) obj).intValue(), (CTDPt) obj2);
                return;
        }
    }

    public BubbleSerArraySetter(CTBubbleSerImpl cTBubbleSerImpl, byte b) {
        this.selector = b;
        this.series = cTBubbleSerImpl;
    }
}
