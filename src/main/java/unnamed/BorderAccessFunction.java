/*
 * Wraps a borders element as a Function from an Integer index to a border entry. Kind 0 reads the
 * entry already at that index, and any other kind inserts a new entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBordersImpl;

public final class BorderAccessFunction implements Function {
    public final byte kind;
    public final CTBordersImpl borders;

    public BorderAccessFunction(CTBordersImpl borders, byte kind) {
        this.kind = kind;
        this.borders = borders;
    }

    @Override
    public final Object apply(Object o) {
        byte kind = this.kind;
        CTBordersImpl borders = this.borders;
        int index = (Integer) o;
        return switch (kind) {
            default -> borders.insertNewBorder(index);
            case 0 -> borders.getBorderArray(index);
        };
    }
}
