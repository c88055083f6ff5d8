/*
 * Index-based accessor for a table style's element list. Kind 0 returns the existing element at
 * the boxed index; any other kind inserts a new element at that index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;

public final class TableStyleAccessor implements Function {
    public final byte kind;
    public final CTTableStyleImpl tableStyle;

    public TableStyleAccessor(CTTableStyleImpl tableStyle, byte kind) {
        this.kind = kind;
        this.tableStyle = tableStyle;
    }

    @Override
    public final Object apply(Object indexObject) {
        byte kind = this.kind;
        CTTableStyleImpl tableStyle = this.tableStyle;
        int index = (Integer) indexObject;
        if (kind == 0) return tableStyle.getTableStyleElementArray(index);
        return tableStyle.insertNewTableStyleElement(index);
    }
}
