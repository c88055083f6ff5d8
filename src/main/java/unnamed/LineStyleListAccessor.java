/*
 * Maps an Integer index to a line-properties entry of a line-style list element: kind 0 reads the
 * existing entry at that index, while any other kind inserts a new entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTLineStyleListImpl;

public final class LineStyleListAccessor implements Function {

    public final byte kind;
    public final CTLineStyleListImpl target;

    public LineStyleListAccessor(CTLineStyleListImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object index) {
        byte kind = this.kind;
        CTLineStyleListImpl target = this.target;
        int intValue = ((Integer) index).intValue();
        switch (kind) {
            case 0:
                return target.getLnArray(intValue);
            default:
                return target.insertNewLn(intValue);
        }
    }
}
