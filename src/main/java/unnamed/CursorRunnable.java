/*
 * Defers a call on an XmlBeans Cursor. run passes the cursor and the three captured strings, in
 * their stored order, to one of two static Cursor methods chosen by kind.
 */
package unnamed;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorRunnable implements Runnable {
    public final byte kind;
    public final Cursor cursor;
    public final String first;
    public final String second;
    public final String third;

    public CursorRunnable(Cursor cursor, String str, String str2, String str3, byte b) {
        this.kind = b;
        this.cursor = cursor;
        this.first = str;
        this.second = str2;
        this.third = str3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 picks q2; any other value picks E1. The strings are passed unchecked, so a null
        // is forwarded as is.
        switch (this.kind) {
            case 0:
                Cursor.q2(this.cursor, this.first, this.second, this.third);
                return;
            default:
                Cursor.E1(this.cursor, this.first, this.second, this.third);
                return;
        }
    }
}
