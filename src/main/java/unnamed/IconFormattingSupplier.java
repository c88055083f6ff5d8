/*
 * Reads one setting of an icon multi-state format per get call. Kind 0 gives the icon set, 1 the
 * icon-only flag, 2 the reversed flag, and any other kind the thresholds; the flags come back
 * boxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.IconMultiStateFormatting;

public final class IconFormattingSupplier implements Supplier {
    public final byte kind;
    public final IconMultiStateFormatting formatting;

    public IconFormattingSupplier(IconMultiStateFormatting formatting, byte kind) {
        this.kind = kind;
        this.formatting = formatting;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        var formatting = this.formatting;
        return switch (kind) {
            default -> formatting.getThresholds();
            case 0 -> formatting.getIconSet();
            case 1 -> formatting.isIconOnly();
            case 2 -> formatting.isReversed();
        };
    }
}
