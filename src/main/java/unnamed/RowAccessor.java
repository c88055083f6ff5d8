/*
 * Function from an Integer index to a c element of a spreadsheet row bean: kind 0 returns the
 * existing one at that index, and any other kind inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;

public final class RowAccessor implements Function {
    public final byte kind;

    public final CTRowImpl impl;

    public RowAccessor(CTRowImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public Object apply(Object arg) {
        int index = (Integer) arg;

        switch (kind) {
            case 0:
                return impl.getCArray(index);
            default:
                return impl.insertNewC(index);
        }
    }
}
