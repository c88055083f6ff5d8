package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBubbleChartImpl;

/**
 * Supplier that returns the size of various chart element arrays.
 * Used for BubbleChart axis and series count queries.
 */
public final class BubbleChartSizeSupplier implements Supplier {
    public final byte type;
    public final CTBubbleChartImpl chart;

    public BubbleChartSizeSupplier(CTBubbleChartImpl chart, byte type) {
        this.type = type;
        this.chart = chart;
    }

    @Override
    public final Object get() {
        // Type 0 counts axis ids; any other value counts series. The int count is returned boxed
        // as an Integer.
        switch (this.type) {
            case 0: {
                return this.chart.sizeOfAxIdArray();
            }
        }
        return this.chart.sizeOfSerArray();
    }
}
