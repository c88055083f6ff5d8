/*
 * Holds a Cursor, a value and start and end ints so that a Supplier can later pass them to one of
 * three static Cursor helpers, chosen by kind.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorSupplier implements Supplier {
    public final byte kind;
    public final Cursor cursor;
    public final int end;
    public final int start;
    public final Object value;

    public CursorSupplier(Cursor cursor, Object value, int start, int end, byte kind) {
        this.kind = kind;
        this.cursor = cursor;
        this.value = value;
        this.start = start;
        this.end = end;
    }

    @Override
    public final Object get() {
        // value must be a char[] for kinds 0 and 1 and a Cursor for any other kind, or the cast
        // throws ClassCastException.
        switch (this.kind) {
            case 0:
                return Cursor.h2(this.cursor, (char[]) this.value, this.start, this.end);
            case 1:
                return Cursor.k1(this.cursor, (char[]) this.value, this.start, this.end);
            default:
                return Cursor.A1(this.cursor, (Cursor) this.value, this.start, this.end);
        }
    }
}
