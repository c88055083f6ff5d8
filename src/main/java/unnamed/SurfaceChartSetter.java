/*
 * BiConsumer that replaces the element at an index in one of a 3D surface chart's arrays, with the
 * first argument unboxed to the int index. Selector 0 writes an axis id and any other selector
 * writes a series.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTSurfaceSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurface3DChartImpl;

public final class SurfaceChartSetter implements BiConsumer
{
    public final byte selector;
    public final CTSurface3DChartImpl target;
    
    public SurfaceChartSetter(final CTSurface3DChartImpl target, final byte selector) {
        this.selector = selector;
        this.target = target;
    }
    
    @Override
    public final void accept(final Object o, final Object o2) {
        final byte selector = this.selector;
        final CTSurface3DChartImpl target = this.target;
        final int intValue = (int)o;
        switch (selector) {
            // The mapping is the reverse of ScatterChartSetter: here default writes the series and
            // 0 writes the axis id, so the two selectors can't be shared between the classes.
            default: {
                target.setSerArray(intValue, (CTSurfaceSer)o2);
                break;
            }
            case 0: {
                target.setAxIdArray(intValue, (CTUnsignedInt)o2);
                break;
            }
        }
    }
}
