/*
 * Sets one indexed element of a captured CTSurfaceChartImpl from a BiConsumer call. The first
 * argument is the Integer index and the second is the value: an axis id for kind 0, or a surface
 * series for any other kind.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTSurfaceSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;

public final class SurfaceChartSetter2 implements BiConsumer {
    public final byte kind;
    public final CTSurfaceChartImpl chart;

    public SurfaceChartSetter2(CTSurfaceChartImpl cTSurfaceChartImpl, byte b) {
        this.kind = b;
        this.chart = cTSurfaceChartImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The index is unboxed first, so a null index throws NullPointerException; a value
                // of the wrong class fails its cast before the setter is reached.
                this.chart.setAxIdArray(((Integer) obj).intValue(), (CTUnsignedInt) obj2);
                break;
            default:
                this.chart.setSerArray(((Integer) obj).intValue(), (CTSurfaceSer) obj2);
                break;
        }
    }
}
