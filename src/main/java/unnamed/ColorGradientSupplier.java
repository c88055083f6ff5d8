/*
 * Reads one property of a ColorGradientFormatting record on each get call, chosen by the kind
 * byte. Kinds 0 and 1 return the two boolean flags boxed, kind 2 returns the thresholds, and every
 * other value returns the colours.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.ColorGradientFormatting;

public final class ColorGradientSupplier implements Supplier {
    public final byte kind;
    public final ColorGradientFormatting target;

    public ColorGradientSupplier(ColorGradientFormatting colorGradientFormatting, byte b) {
        this.kind = b;
        this.target = colorGradientFormatting;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return this.target.isClampToCurve();
            case 1:
                return this.target.isAppliesToBackground();
            case 2:
                return this.target.getThresholds();
            default:
                return this.target.getColors();
        }
    }
}
