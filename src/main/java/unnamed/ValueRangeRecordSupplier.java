/*
 * Reads one value-range setting from a chart record as a Supplier, chosen by opcode. Opcodes 0 to
 * 3 give the axis minimum, maximum, major and minor increments, 4 the category-axis crossing, and
 * any other byte the options field, each boxed for the Object result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.chart.ValueRangeRecord;

public final class ValueRangeRecordSupplier implements Supplier {
    public final ValueRangeRecord target;
    public final byte opcode;

    public ValueRangeRecordSupplier(ValueRangeRecord target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object get() {
        switch (opcode) {
            case 0: return target.getMinimumAxisValue();
            case 1: return target.getMaximumAxisValue();
            case 2: return target.getMajorIncrement();
            case 3: return target.getMinorIncrement();
            case 4: return target.getCategoryAxisCross();
            default: return target.getOptions();
        }
    }
}
