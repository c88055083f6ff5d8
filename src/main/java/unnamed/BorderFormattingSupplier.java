/*
 * Reads one property of a fixed conditional-format BorderFormatting, chosen by the selector byte,
 * and returns it boxed as an Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.cf.BorderFormatting;

/**
 * Supplier for BorderFormatting field access.
 * Provides getters for left, right, top, bottom borders, their colors, and diagonal states.
 */
public final class BorderFormattingSupplier
implements Supplier {
    public final byte type;
    public final BorderFormatting formatting;

    public BorderFormattingSupplier(BorderFormatting formatting, byte type) {
        this.type = type;
        this.formatting = formatting;
    }

    @Override
    public final Object get() {
        // Selectors 0 to 3 give the left, right, top and bottom border styles, and 4 to 7 the
        // colors in the same order. Selector 8 gives the forward diagonal flag, and every other
        // value the backward one. For example, selector 6 returns getTopBorderColor().
        switch (this.type) {
            case 0: {
                return this.formatting.getBorderLeft();
            }
            case 1: {
                return this.formatting.getBorderRight();
            }
            case 2: {
                return this.formatting.getBorderTop();
            }
            case 3: {
                return this.formatting.getBorderBottom();
            }
            case 4: {
                return this.formatting.getLeftBorderColor();
            }
            case 5: {
                return this.formatting.getRightBorderColor();
            }
            case 6: {
                return this.formatting.getTopBorderColor();
            }
            case 7: {
                return this.formatting.getBottomBorderColor();
            }
            case 8: {
                return this.formatting.isForwardDiagonalOn();
            }
        }
        return this.formatting.isBackwardDiagonalOn();
    }
}
