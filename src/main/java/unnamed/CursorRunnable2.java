/*
 * Captures a cursor, a qualified name and a text at construction and passes all three, when run is
 * called, to Cursor's static p1 (mode 0) or n1 (any other mode).
 */
package unnamed;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorRunnable2 implements Runnable {
    public final byte mode;
    public final Cursor cursor;
    public final QName qname;
    public final String text;

    public CursorRunnable2(Cursor cursor, QName qname, String text, byte mode) {
        this.mode = mode;
        this.cursor = cursor;
        this.qname = qname;
        this.text = text;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0 -> Cursor.p1(cursor, qname, text);
            default -> Cursor.n1(cursor, qname, text);
        }
    }
}
