/*
 * Counts the articles whose next memory time falls strictly inside a time window and whose group
 * sits under one given management row, using the SQLite connection passed to invoke. The
 * constructor fixes the window and the parent id, and each invoke prepares, binds, reads one value
 * and closes the statement.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

public final class ArticleMemoryCountQuery implements Function1 {
    public final long startTime;
    public final long endTime;
    public final long managementId;

    public ArticleMemoryCountQuery(long startTime, long endTime, long managementId) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.managementId = managementId;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int count = 0;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        _connection.getClass();
        // Both bounds are exclusive: with startTime 100 and endTime 200, a row at 150 counts but
        // rows at 100 or 200 do not. The parent row must have category 2, a zero pause flag and a
        // non-null model id, and the article's stage must exceed -1 with the bit masked by
        // 1073741824 clear.
        SQLiteStatement _stmt = _connection.prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_memory_stage > -1 AND (article_memory_stage & 1073741824 = 0) AND article_next_memory_time IS NOT NULL AND article_next_memory_time > ? AND article_next_memory_time < ? AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id IN (SELECT management_id FROM docManagement_table WHERE management_category = 2 AND management_id = ? AND memory_pause_learning = 0 AND memory_model_id IS NOT NULL))");
        try {
            _stmt.bindLong(1, this.startTime);
            _stmt.bindLong(2, this.endTime);
            _stmt.bindLong(3, this.managementId);
            // COUNT yields one row, so count is normally set here; if step returns false, 0 is
            // returned.
            if (_stmt.step()) {
                count = (int) _stmt.getLong(0);
            }
            return count;
        } finally {
            _stmt.close();
        }
    }
}
