/*
 * Reads one field of a chart FontBasisRecord each time get() runs and boxes it. Mode 0 reads the x
 * basis, 1 the y basis, 2 the height basis, 3 the scale, and any other value the font table index.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.FontBasisRecord;

public final class FontBasisSupplier implements Supplier {
    public final byte mode;

    public final FontBasisRecord target;

    public FontBasisSupplier(FontBasisRecord target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object get() {
        byte mode = this.mode;
        FontBasisRecord task = this.target;
        switch (mode){
            case 0: return task.getXBasis();
            case 1: return task.getYBasis();
            case 2: return task.getHeightBasis();
            case 3: return task.getScale();
            default: return task.getIndexToFontTable();
        }
    }
}
