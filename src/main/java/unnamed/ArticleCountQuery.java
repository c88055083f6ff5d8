/*
 * Counts rows of article_table on the given SQLite connection: all rows when the flag is true,
 * otherwise only rows whose article_groupId is nonzero.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class ArticleCountQuery implements Function1
{
    public final boolean flag;

    public ArticleCountQuery(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object p) {
        String sql = "SELECT COUNT(*) FROM article_table WHERE ? OR article_groupId != 0";
        SQLiteStatement statement = ((SQLiteConnection)p).prepare(sql);

        int count;
        try {
            // Binding 1 makes the left OR operand true for every row; binding 0 leaves only the
            // article_groupId test to decide.
            statement.bindLong(1, (long)(flag ? 1 : 0));
            // If step() yields no row, the count falls back to 0.
            count = statement.step() ? (int)statement.getLong(0) : 0;
        } finally {
            statement.close();
        }

        return count;
    }
}
