/*
 * Stores the arguments of one of two deferred static calls in shared fields so that get can make
 * the call later. Each constructor fixes the selector and what the generic fields hold: the Cursor
 * constructor sets 0 and stores a cursor, a QName and an int, and the enum constructor sets 1 and
 * stores an int, an enum array and one enum.
 */
package unnamed;

import java.io.Serializable;
import java.util.function.Supplier;

import javax.xml.namespace.QName;

import org.apache.poi.util.GenericRecordUtil;
import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorOrRecordSupplier implements Supplier {
    public final byte selector;

    public final int value;

    /**
     * This holds the Cursor for selector 0 or the Enum array for selector 1, and get casts it back
     * to match.
     */
    public final Object subject;

    /**
     * It is typed as Serializable because it holds either a QName or an Enum, and both implement
     * that interface.
     */
    public final Serializable argument;

    public CursorOrRecordSupplier(Cursor cursor, QName qName, int i) {
        this.selector = (byte) 0;
        this.subject = cursor;
        this.argument = qName;
        this.value = i;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return Cursor.f2((Cursor) this.subject, (QName) this.argument, this.value);
            default:
                return GenericRecordUtil.b(this.value, (Enum[]) this.subject, (Enum) this.argument);
        }
    }

    public CursorOrRecordSupplier(int i, Enum[] enumArr, Enum enumValue) {
        this.selector = (byte) 1;
        this.value = i;
        this.subject = enumArr;
        this.argument = enumValue;
    }
}
