/*
 * Holds a cursor, a string and a kind byte, and on each get() passes the cursor and string to one
 * of five static Cursor methods chosen by kind, returning that method's result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorSupplier2 implements Supplier {
    public final byte kind;
    public final Cursor cursor;
    public final String value;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return Cursor.D1(this.cursor, this.value);
            case 1:
                return Cursor.n2(this.cursor, this.value);
            case 2:
                return Cursor.v1(this.cursor, this.value);
            case 3:
                return Cursor.r2(this.cursor, this.value);
            // Kind 4 and every value outside 0 to 3, negatives included, end here.
            default:
                return Cursor.A2(this.cursor, this.value);
        }
    }

    public CursorSupplier2(Cursor cursor, String str, byte kind) {
        this.kind = kind;
        this.cursor = cursor;
        this.value = str;
    }
}
