/*
 * BiConsumer that replaces the element at an index in one of a scatter chart's arrays. The first
 * argument is unboxed to the int index and the second is cast to the element type. Selector 0
 * writes a series and any other selector writes an axis id.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;

public final class ScatterChartSetter implements BiConsumer
{
    public final byte selector;
    public final CTScatterChartImpl target;
    
    public ScatterChartSetter(final CTScatterChartImpl target, final byte selector) {
        this.selector = selector;
        this.target = target;
    }
    
    @Override
    public final void accept(final Object o, final Object o2) {
        final byte selector = this.selector;
        final CTScatterChartImpl target = this.target;
        // Unboxing an Integer. A null first argument throws NullPointerException and another type
        // throws ClassCastException, both before anything is written.
        final int intValue = (int)o;
        switch (selector) {
            case 0: {
                target.setSerArray(intValue, (CTScatterSer)o2);
                break;
            }
            default: {
                target.setAxIdArray(intValue, (CTUnsignedInt)o2);
                break;
            }
        }
    }
}
