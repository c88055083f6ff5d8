/*
 * Removes one indexed child of a CTLineSerImpl chart series when given an Integer index. Kind 0
 * removes the dPt element at that index, and any other kind removes the trendline there.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLineSerImpl;

public final class LineSerTrimmer implements Consumer {
    public final byte kind;
    public final CTLineSerImpl series;

    public LineSerTrimmer(CTLineSerImpl cTLineSerImpl, byte b) {
        this.kind = b;
        this.series = cTLineSerImpl;
    }

    @Override
    public final void accept(Object obj) {
        CTLineSerImpl cTLineSerImpl = this.series;
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                cTLineSerImpl.removeDPt(intValue);
                return;
            default:
                cTLineSerImpl.removeTrendline(intValue);
                return;
        }
    }
}
