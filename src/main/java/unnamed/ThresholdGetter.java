/*
 * A supplier bound to one conditional-format threshold that returns one field of it per call. Kind
 * 0 returns the type, kind 1 the formula, and every other byte, including negatives, the value.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.Threshold;

public final class ThresholdGetter implements Supplier {
    public final byte kind;
    public final Threshold threshold;

    public ThresholdGetter(Threshold threshold, byte b) {
        this.kind = b;
        this.threshold = threshold;
    }

    @Override
    public final Object get() {
        byte by = this.kind;
        Threshold threshold = this.threshold;
        if (by != 0) {
            if (by != 1) {
                return threshold.getValue();
            }
            return threshold.getFormula();
        }
        return threshold.getType();
    }
}
