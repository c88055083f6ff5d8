/*
 * Packs twelve Room database operations into one Function1 on a SQLiteConnection, with queryType
 * choosing the operation. Two long values are captured at construction and bound to the
 * statement's placeholders, mostly as parameters 1 and 2. Each branch prepares its own statement,
 * reads or writes, and closes the statement in a finally block. Depending on the branch, the
 * result is one entity or null, a list, an int count, a changed-row count or Unit.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.entitys.DoubleLinkEntity;
import club.miletor.android.database.fmsdaos.CardDao;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardDaoQuery implements Function1 {
    public final byte queryType;
    public final long first;
    public final long second;

    public CardDaoQuery(byte queryType, long first, long second) {
        this.queryType = queryType;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        SQLiteConnection connection = (SQLiteConnection) obj;
        long first = this.first;
        long second = this.second;
        // Cases 0–10 are handled explicitly, and every other queryType value runs the default
        // update.
        switch (this.queryType) {
            case 0: {
                connection.getClass();
                SQLiteStatement statement = connection.prepare("SELECT * FROM doubleLink_table WHERE doubleLink_from_card_id =? AND doubleLink_to_card_id = ? AND doubleLink_to_id = ? AND doubleLink_from_id = ? ORDER BY doubleLink_create_time DESC");
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    // The link's own from and to ids are fixed at 0, so only card-to-card links
                    // (first to second) match.
                    statement.bindLong(3, 0L);
                    statement.bindLong(4, 0L);
                    // SELECT * gives no fixed column order, so each index is looked up by name,
                    // and a missing column throws.
                    int fromCardIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_from_card_id");
                    int toCardIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_to_card_id");
                    int fromIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_from_id");
                    int toIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_to_id");
                    int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_content");
                    int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_create_time");
                    int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_update_time");
                    DoubleLinkEntity doubleLinkEntity = null;
                    // Only the first row is read, which is the newest link because of the DESC
                    // order; no row gives null.
                    if (statement.step()) {
                        doubleLinkEntity = new DoubleLinkEntity(statement.getLong(fromCardIdIndex), statement.getLong(toCardIdIndex), statement.getLong(fromIdIndex), statement.getLong(toIdIndex), statement.getText(contentIndex), statement.getLong(createTimeIndex), statement.getLong(updateTimeIndex));
                    }
                    return doubleLinkEntity;
                } finally {
                    statement.close();
                }
            }
            case 1: {
                connection.getClass();
                // Timestamps are in milliseconds and are divided by 1000 for 'unixepoch' (5000 ms
                // becomes 5 s). 'localtime' groups by the device's calendar day, and BETWEEN
                // includes both bounds.
                SQLiteStatement statement = connection.prepare("\n        SELECT strftime('%Y-%m-%d', datetime(memory_create_time / 1000, 'unixepoch', 'localtime')) as dateStr, \n               COUNT(DISTINCT card_id) as count \n        FROM card_memory_log_table \n        WHERE memory_create_time BETWEEN ? AND ? \n        GROUP BY dateStr\n    ");
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    ArrayList dayCounts = new ArrayList();
                    while ((statement.step() ? 1 : 0) != 0) {
                        dayCounts.add(new CardDao.LocalDayCount(statement.getText(0), (int) statement.getLong(1)));
                    }
                    return dayCounts;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                connection.getClass();
                // A card counts only if a log with state 1 both starts at or after first and ends
                // at or before second; each card is counted once.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(DISTINCT card_id) FROM card_memory_log_table WHERE memory_start_time >= ? AND memory_end_time <= ?  AND memory_state = 1 ");
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    // COUNT returns one row, so the 0 fallback applies only if step finds no row.
                    return statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                connection.getClass();
                // Moves the management row with id second under parent first; the update time is
                // the current epoch second times 1000, in milliseconds.
                SQLiteStatement statement = connection.prepare("UPDATE docManagement_table SET management_parent_id = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ?");
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                connection.getClass();
                // This matches the state-1 count above except that it counts logs with state -1.
                SQLiteStatement statement = connection.prepare("SELECT COUNT(DISTINCT card_id) FROM card_memory_log_table WHERE memory_start_time >= ? AND memory_end_time <= ? AND memory_state = -1 ");
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    return statement.step() ? (int) statement.getLong(0) : 0;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                connection.getClass();
                SQLiteStatement statement = connection.prepare("DELETE FROM doubleLink_table WHERE doubleLink_from_card_id = ? AND doubleLink_to_card_id =? AND doubleLink_from_id =? AND doubleLink_to_id =?");
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    statement.bindLong(3, 0L);
                    statement.bindLong(4, 0L);
                    statement.step();
                    // Returns the changed-row count that Room's helper reads from the connection
                    // after the delete.
                    return SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
            }
            case 6: {
                connection.getClass();
                // Parameters are bound out of the usual order: placeholder 1 is a fixed 0, first
                // is the exclusive upper bound on next memory time, and second is the parent
                // management id. Rows need a stage above -1 with the 1073741824 bit clear, and a
                // group whose parent is unpaused and has a memory model. The earliest next time
                // comes first.
                SQLiteStatement statement = connection.prepare("SELECT article_Id FROM article_table WHERE article_memory_stage > -1 AND (article_memory_stage & 1073741824 = 0) AND article_next_memory_time IS NOT NULL AND article_next_memory_time > ? AND article_next_memory_time < ? AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id IN (SELECT management_id FROM docManagement_table WHERE management_category = 2 AND management_id = ? AND memory_pause_learning = 0 AND memory_model_id IS NOT NULL))ORDER BY article_next_memory_time ASC");
                try {
                    statement.bindLong(1, 0L);
                    statement.bindLong(2, first);
                    statement.bindLong(3, second);
                    ArrayList articleIds = new ArrayList();
                    while ((statement.step() ? 1 : 0) != 0) {
                        articleIds.add(Long.valueOf(statement.getLong(0)));
                    }
                    return articleIds;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                connection.getClass();
                // Each subquery in the join yields exactly one row, so the join does not multiply
                // rows; start and end times are summed per card over the logs within the range.
                SQLiteStatement statement = connection.prepare("SELECT card_id,SUM(memory_start_time)as start_Time ,SUM(memory_end_time)as end_Time FROM(SELECT COUNT(*) FROM multiple_card_table),(SELECT COUNT(*) FROM article_table), card_memory_log_table WHERE memory_start_time >= ? AND memory_end_time <= ? GROUP BY card_id");
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    ArrayList cardTimes = new ArrayList();
                    while ((statement.step() ? 1 : 0) != 0) {
                        cardTimes.add(new CardDao.MemoryCardTime(statement.getLong(0), statement.getLong(1), statement.getLong(2)));
                    }
                    return cardTimes;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                connection.getClass();
                // first selects the category-2 row whose card_sort picks the ordering, and second
                // is the article group. If no such row exists, the join returns no rows. Each CASE
                // yields NULL unless its card_sort value matches, so only one sort key is active:
                // with card_sort 2, names sort descending after group order and the top flag.
                SQLiteStatement statement = connection.prepare("SELECT article_Id FROM (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? limit 1) as sort, (SELECT * FROM article_table WHERE article_groupId = ?) as cards ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category =3 AND management_id = cards.article_groupId) ASC,article_is_top DESC,CASE WHEN sort.card_sort = 0 THEN article_order END DESC,CASE WHEN sort.card_sort = 1 THEN article_name END ASC,CASE WHEN sort.card_sort = 2 THEN article_name END DESC,CASE WHEN sort.card_sort = 3 THEN article_create_time END ASC,CASE WHEN sort.card_sort = 4 THEN article_create_time END DESC");
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    ArrayList articleIds = new ArrayList();
                    while ((statement.step() ? 1 : 0) != 0) {
                        articleIds.add(Long.valueOf(statement.getLong(0)));
                    }
                    return articleIds;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                connection.getClass();
                // Unlike the local-day grouping above, this groups by UTC day because 'localtime'
                // is absent, and it skips articles whose groupId is 0.
                SQLiteStatement statement = connection.prepare("\n        SELECT strftime('%Y-%m-%d', datetime(article_create_time / 1000, 'unixepoch')) as dateStr, \n               COUNT(article_id) as count \n        FROM article_table \n        WHERE article_groupId != 0 \n          AND article_create_time BETWEEN ? AND ? \n        GROUP BY dateStr\n    ");
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    ArrayList dayCounts = new ArrayList();
                    while ((statement.step() ? 1 : 0) != 0) {
                        dayCounts.add(new CardDao.LocalDayCount(statement.getText(0), (int) statement.getLong(1)));
                    }
                    return dayCounts;
                } finally {
                    statement.close();
                }
            }
            case 10: {
                connection.getClass();
                // Walks from logs in the range to their articles, then to the category-3 groups,
                // then to the parent category-2 rows; IN returns each parent once, with its id and
                // name.
                SQLiteStatement statement = connection.prepare("SELECT management_id,management_name FROM docManagement_table WHERE management_category = 2 AND management_id IN (SELECT management_parent_id FROM docManagement_table WHERE management_category = 3 AND management_id IN (SELECT article_groupId FROM article_table WHERE article_Id IN (SELECT card_id FROM card_memory_log_table WHERE  memory_start_time >= ? AND memory_end_time <= ?)))");
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    ArrayList cardBags = new ArrayList();
                    while ((statement.step() ? 1 : 0) != 0) {
                        cardBags.add(new CardDao.CardBagIdAndName(statement.getLong(0), statement.getText(1)));
                    }
                    return cardBags;
                } finally {
                    statement.close();
                }
            }
            default: {
                connection.getClass();
                // Sets the next memory time of article second to first, masks the stage with a
                // constant and clears the assist flag. Rows with a stage of -1 or lower are not
                // touched, so a 0 result can mean the article was filtered out.
                SQLiteStatement statement = connection.prepare("UPDATE article_table SET article_next_memory_time = ?, article_memory_stage = article_memory_stage & 3221225471, article_memory_is_assist = 0, article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_Id = ? AND article_memory_stage > -1");
                try {
                    statement.bindLong(1, first);
                    statement.bindLong(2, second);
                    statement.step();
                    return SQLiteConnectionUtil.getTotalChangedRows(connection);
                } finally {
                    statement.close();
                }
            }
        }
    }
}
