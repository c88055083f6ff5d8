/*
 * Gives a CTColumnsImpl a Function form keyed by an int index: mode 0 returns the column at that
 * index, any other mode inserts a new column there, and a non-Integer argument fails the cast.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTColumnsImpl;

public final class CTColumnsFunction implements Function {
    public final byte mode;
    public final CTColumnsImpl columns;

    public CTColumnsFunction(CTColumnsImpl impl, byte mode) {
        this.mode = mode;
        this.columns = impl;
    }

    @Override
    public Object apply(Object o) {
        return switch (mode) {
            case 0 -> columns.getColArray((int) o);
            default -> columns.insertNewCol((int) o);
        };
    }
}
