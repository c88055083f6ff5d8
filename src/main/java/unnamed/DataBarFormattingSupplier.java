package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.DataBarFormatting;

public final class DataBarFormattingSupplier implements Supplier {
    public final byte switching_field;
    public final DataBarFormatting formatting;

    public DataBarFormattingSupplier(DataBarFormatting dataBarFormatting, byte b) {
        this.switching_field = b;
        this.formatting = dataBarFormatting;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Case 0 delegates to DataBarFormatting.a. Case 1 gives the color, 2 and 3 the boxed
        // percent bounds, 4 the minimum threshold, and any other value the maximum.
        switch (this.switching_field) {
            case 0:
                return DataBarFormatting.a(this.formatting);
            case 1:
                return this.formatting.getColor();
            case 2:
                return Byte.valueOf(this.formatting.getPercentMin());
            case 3:
                return Byte.valueOf(this.formatting.getPercentMax());
            case 4:
                return this.formatting.getThresholdMin();
            default:
                return this.formatting.getThresholdMax();
        }
    }
}
