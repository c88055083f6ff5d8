/*
 * Defers a call on an XML store cursor until get() is invoked. The cursor and two strings are
 * captured at construction and handed, in that order, to Cursor.J1 for type 0 or to Cursor.z1 for
 * any other type. The helper's result is returned unchanged.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorSupplier3 implements Supplier {
    public final byte type;
    public final Cursor cursor;
    public final String first;
    public final String second;

    public CursorSupplier3(Cursor cursor, String str, String str2, byte type) {
        this.type = type;
        this.cursor = cursor;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object get() {
        String second = this.second;
        String first = this.first;
        Cursor cursor = this.cursor;
        switch (this.type) {
            case 0:
                return Cursor.J1(cursor, first, second);
            default:
                return Cursor.z1(cursor, first, second);
        }
    }
}
