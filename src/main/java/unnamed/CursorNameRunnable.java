/*
 * Binds a Cursor and a QName into a no-argument task whose run passes both to one of four static
 * helpers on Cursor. The method code given at construction makes the choice: 0, 1 and 2 pick B1,
 * U1 and s1, and every other code picks e2.
 */
package unnamed;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorNameRunnable implements Runnable {
    public final Cursor cursor;
    public final QName name;
    public final byte method;

    public CursorNameRunnable(Cursor cursor, QName name, byte method) {
        this.method = method;
        this.cursor = cursor;
        this.name = name;
    }

    @Override
    public final void run() {
        byte method = this.method;
        QName name = this.name;
        Cursor cursor = this.cursor;

        switch (method) {
            case 0:
                Cursor.B1(cursor, name);
                break;
            case 1:
                Cursor.U1(cursor, name);
                break;
            case 2:
                Cursor.s1(cursor, name);
                break;
            default:
                Cursor.e2(cursor, name);
                break;
        }
    }
}
