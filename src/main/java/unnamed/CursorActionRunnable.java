/*
 * Defers one of seven static Cursor operations that take a cursor and two strings. All three
 * values are captured at construction so the call can be run later as a plain Runnable.
 */
package unnamed;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorActionRunnable implements Runnable {
    public final byte kind;
    public final Cursor cursor;
    public final String firstArg;
    public final String secondArg;

    public CursorActionRunnable(Cursor cursor, String firstArg, String secondArg, byte type) {
        this.kind = type;
        this.cursor = cursor;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Every case passes the same three values in the same order, cursor then first then
        // second, so the chosen static method is the only thing that differs.
        String second = this.secondArg;
        String first = this.firstArg;
        Cursor cursor = this.cursor;
        switch (this.kind) {
            case 0:
                Cursor.T1(cursor, first, second);
                return;
            case 1:
                Cursor.r1(cursor, first, second);
                return;
            case 2:
                Cursor.v2(cursor, first, second);
                return;
            case 3:
                Cursor.b2(cursor, first, second);
                return;
            case 4:
                Cursor.s2(cursor, first, second);
                return;
            case 5:
                Cursor.V1(cursor, first, second);
                return;
            // Any kind outside 0 to 5 reaches this call, negative byte values included.
            default:
                Cursor.Z1(cursor, first, second);
                return;
        }
    }
}
