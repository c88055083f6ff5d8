/*
 * Turns one legend element into a Function from an integer index. Depending on the selector given
 * at construction, it either returns the legend entry at that index or inserts a new legend entry
 * there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;

public final class LegendEntryFunction implements Function {
    public final byte selector;

    public final CTLegendImpl legend;

    public LegendEntryFunction(CTLegendImpl cTLegendImpl, byte selector) {
        this.selector = selector;
        this.legend = cTLegendImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte selector = this.selector;
        CTLegendImpl cTLegendImpl = this.legend;
        int index = ((Integer) obj).intValue();
        // Only selector 0 reads; any other value inserts.
        switch (selector) {
            case 0:
                return cTLegendImpl.getLegendEntryArray(index);
            default:
                return cTLegendImpl.insertNewLegendEntry(index);
        }
    }
}
