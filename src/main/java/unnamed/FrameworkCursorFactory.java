/*
 * Lets a DatabaseCursorFactory serve as the framework's SQLiteDatabase.CursorFactory, so the
 * framework database can create cursors through it.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class FrameworkCursorFactory implements SQLiteDatabase.CursorFactory {
    public final DatabaseCursorFactory wrappedCursorFactory;

    public FrameworkCursorFactory(DatabaseCursorFactory databaseCursorFactory) {
        this.wrappedCursorFactory = databaseCursorFactory;
    }

    @Override // android.database.sqlite.SQLiteDatabase.CursorFactory
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // Reading the field makes sure FrameworkSQLiteDatabase is initialized.
        String[] ignored = FrameworkSQLiteDatabase.c;
        // All four framework arguments pass through unchanged, and the delegate's result is cast
        // to Cursor.
        return (Cursor) this.wrappedCursorFactory.newCursor(database, driver, editTable, query);
    }
}
