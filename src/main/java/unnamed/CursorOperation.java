/*
 * Runs one of seven static Cursor operations on a captured cursor and string value, chosen by the
 * mode byte. Both inputs are fixed at construction, so each run repeats the same call with the
 * same arguments.
 */
package unnamed;

import org.apache.xmlbeans.impl.store.Cursor;

public final class CursorOperation implements Runnable {
    public final byte mode;
    public final Cursor cursor;
    public final String value;

    public CursorOperation(Cursor cursor, String str, byte b) {
        this.mode = b;
        this.cursor = cursor;
        this.value = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Modes 0 to 5 map to x1, j1, N1, t2, c2 and g2 in that order; any other mode calls d2.
        switch (mode) {
            case 0:
                Cursor.x1(this.cursor, this.value);
                return;
            case 1:
                Cursor.j1(this.cursor, this.value);
                return;
            case 2:
                Cursor.N1(this.cursor, this.value);
                return;
            case 3:
                Cursor.t2(this.cursor, this.value);
                return;
            case 4:
                Cursor.c2(this.cursor, this.value);
                return;
            case 5:
                Cursor.g2(this.cursor, this.value);
                return;
            default:
                Cursor.d2(this.cursor, this.value);
                return;
        }
    }
}
