/*
 * Builds the SQLiteOpenHelper for a FrameworkSQLiteOpenHelper each time invoke runs. It reads the
 * owner's context, name and the fields d, f and h, and returns the new helper.
 */
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class a implements Function0 {
    public final FrameworkSQLiteOpenHelper b;

    public a(final FrameworkSQLiteOpenHelper frameworkSQLiteOpenHelper) {
        this.b = frameworkSQLiteOpenHelper;
    }

    @Override
    public final Object invoke() {
        final Context context = this.b.b;
        SQLiteOpenHelper openHelper;
        final String name = this.b.c;
        // A non-null name is resolved to an absolute path under getNoBackupFilesDir only when e is
        // also true; otherwise c is passed through unchanged, null included.
        if (name != null && this.b.e) {
            final File file = new File(Objects.requireNonNull(context.getNoBackupFilesDir()), name);
            openHelper = new FrameworkSQLiteOpenHelper.OpenHelper(context, file.getAbsolutePath(),
                    new FrameworkSQLiteOpenHelper.DBRefHolder(), this.b.d, this.b.f);
        }
        else {
            openHelper = new FrameworkSQLiteOpenHelper.OpenHelper(context, this.b.c,
                    new FrameworkSQLiteOpenHelper.DBRefHolder(), this.b.d, this.b.f);
        }
        // Both branches get the same write-ahead logging setting before the helper is returned.
        openHelper.setWriteAheadLoggingEnabled(this.b.h);
        return openHelper;
    }
}
