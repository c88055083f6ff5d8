/*
 * Maps an index to a row of a DrawingML table: key 0 returns the existing row at that index, and
 * any other key inserts a new row there, moving later rows up by one, and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;

public final class TableRowAccessor implements Function {
    public final byte key;
    public final CTTableImpl target;

    public TableRowAccessor(CTTableImpl target, byte key) {
        this.key = key;
        this.target = target;
    }

    @Override
    public Object apply(Object index) {
        CTTableImpl table = target;
        int i = (Integer) index;
        switch (key) {
            case 0:
                return table.getTrArray(i);
            default:
                return table.insertNewTr(i);
        }
    }
}
