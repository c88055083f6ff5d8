/*
 * Sets one indexed element of a captured CTScatterSerImpl. The first argument is unboxed as the
 * index and the second is stored there: as a data point for kind 0, or as error bars for any other
 * kind.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTErrBars;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;

public final class ScatterSerArraySetter implements BiConsumer {
    public final byte kind;
    public final CTScatterSerImpl series;

    public ScatterSerArraySetter(CTScatterSerImpl cTScatterSerImpl, byte b) {
        this.kind = b;
        this.series = cTScatterSerImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // intValue is evaluated first, so a null index throws NullPointerException before
                // the second argument is cast; a value of the wrong type then fails its cast
                // before the setter runs.
                this.series.setDPtArray(((Integer) obj).intValue(), (CTDPt) obj2);
                break;
            default:
                this.series.setErrBarsArray(((Integer) obj).intValue(), (CTErrBars) obj2);
                break;
        }
    }
}
