package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorValueSupplier implements Supplier {
    public final byte switching_field;
    public final Cursor cursor;
    public final Object value;

    public CursorValueSupplier(Cursor cursor, Object obj, byte b) {
        this.switching_field = b;
        this.cursor = cursor;
        this.value = obj;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // 0, 1 and any other value pick Cursor.m1, K1 and y1, each given the same cursor and
        // value.
        switch (this.switching_field) {
            case 0:
                return Cursor.m1(this.cursor, this.value);
            case 1:
                return Cursor.K1(this.cursor, this.value);
            default:
                return Cursor.y1(this.cursor, this.value);
        }
    }
}
