/*
 * Bundles many small one-argument callbacks behind a single Function1, with the byte code fixed at
 * construction choosing the branch in invoke. A few branches pick a value from paging load states
 * or coroutine context elements, or configure a JSON builder. Most take an open SQLite connection,
 * prepare one statement, step it and close it in a finally block, so the statement is released
 * even when stepping or reading throws. Codes 16 and 17 instead bind a value to a statement the
 * caller has already prepared.
 */
package unnamed;


import androidx.paging.CombinedLoadStates;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.fmsdaos.ViewData;
import club.miletor.android.utils.JsonUtil;


import java.util.ArrayList;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.serialization.json.JsonBuilder;


public final class MultiQueryFunction implements Function1 {
    /**
     * Never changes after construction, so one instance always runs the same branch. Codes 3 to 7,
     * 10, 11, any code above 28 and negative codes all reach the default query.
     */
    private final byte type;

    public MultiQueryFunction(byte b) {
        this.type = b;
    }

    @Override
    public final Object invoke(Object obj) {
        int i;
        Object result;
        switch (this.type) {
            case 0:
                {
                    CombinedLoadStates combinedLoadStates = (CombinedLoadStates) obj;
                    // Only the refresh load state is passed on; the append and prepend states are
                    // dropped.
                    return combinedLoadStates.getRefresh();
                }
            case 1:
                // Codes 1 and 2 ignore their argument and only return Unit.
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 8:
                {
                    JsonBuilder jsonBuilder = (JsonBuilder) obj;
                    // Installs the app's shared serializers module on the builder, so the Json
                    // instance it produces can encode the types registered there.
                    jsonBuilder.setSerializersModule(JsonUtil.Companion.getSerializersModule());
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    CoroutineContext.Element element = (CoroutineContext.Element) obj;
                    // An element that is not a CoroutineDispatcher yields null instead of a
                    // ClassCastException.
                    return element instanceof CoroutineDispatcher ? (CoroutineDispatcher) element : null;
                }
            case 12:
                {
                    CoroutineContext.Element element = (CoroutineContext.Element) obj;
                    // Same pattern as code 9, but it narrows to the executor-backed dispatcher
                    // type.
                    return element instanceof ExecutorCoroutineDispatcher ? (ExecutorCoroutineDispatcher) element : null;
                }
            case 13:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("DELETE FROM temporary_rapid_table");
                    try {
                        statement.step();
                        // The row count is read from the connection right after the DELETE steps
                        // and before the finally block closes the statement.
                        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                    } finally {
                        statement.close();
                    }
                }
            case 14:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    i = 0;
                    SQLiteStatement statement = connection.prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_groupId != 0 AND article_is_test = ? ");
                    try {
                        // The only placeholder is bound to 1, so only rows whose article_is_test
                        // is 1 are counted.
                        statement.bindLong(1, 1L);
                        if (statement.step()) {
                            // If step returns no row the count stays 0; the long value is cast to
                            // int before it is boxed.
                            i = (int) statement.getLong(0);
                        }
                        return Integer.valueOf(i);
                    } finally {
                        statement.close();
                    }
                }
            case 15:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("SELECT management_id,management_name FROM docManagement_table WHERE management_category = 1 ORDER BY management_order ASC");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            // Each row becomes one ViewData, with the id from column 0 and the
                            // name from column 1, in ascending management_order. No rows gives an
                            // empty list, not null.
                            arrayList.add(new ViewData(statement.getLong(0), statement.getText(1)));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
            case 16:
                {
                    SQLiteStatement statement = (SQLiteStatement) obj;
                    // Binds 1 to parameter index 1 of the caller's statement, so that statement
                    // must declare at least one placeholder.
                    statement.bindLong(1, 1L);
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    SQLiteStatement statement = (SQLiteStatement) obj;
                    // Same as code 16, but it binds 800 instead of 1.
                    statement.bindLong(1, 800L);
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("DELETE FROM temporary_card_table");
                    try {
                        // Clears the whole temporary card table but returns Unit, whereas code 13
                        // returns the changed-row count.
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            case 19:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("SELECT MAX(management_order) FROM docManagement_table WHERE management_category = 1");
                    try {
                        // MAX over no matching rows still yields one row holding NULL, so an empty
                        // category returns null rather than 0. For example, orders 1, 4 and 7 give
                        // 7.
                        if (!statement.step() || statement.isNull(0)) {
                            result = null;
                        } else {
                            result = Integer.valueOf((int) statement.getLong(0));
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            case 20:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("DELETE FROM market_table");
                    try {
                        statement.step();
                        return Unit.INSTANCE;
                    } finally {
                        statement.close();
                    }
                }
            case 21:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    i = 0;
                    SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM memory_table WHERE is_default = 0");
                    try {
                        if (statement.step()) {
                            i = (int) statement.getLong(0);
                        }
                        return Integer.valueOf(i);
                    } finally {
                        statement.close();
                    }
                }
            case 22:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Same as code 19, but for category 4 instead of category 1.
                    SQLiteStatement statement = connection.prepare("SELECT MAX(management_order) FROM docManagement_table WHERE management_category = 4");
                    try {
                        if (!statement.step() || statement.isNull(0)) {
                            result = null;
                        } else {
                            result = Integer.valueOf((int) statement.getLong(0));
                        }
                        return result;
                    } finally {
                        statement.close();
                    }
                }
            case 23:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Kept and returned as a Long, unlike the int counts returned by the other
                    // count queries.
                    long count = 0;
                    SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM article_amdt_table");
                    try {
                        if (statement.step()) {
                            count = statement.getLong(0);
                        }
                        return Long.valueOf(count);
                    } finally {
                        statement.close();
                    }
                }
            case 24:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    i = 0;
                    SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM temporary_card_table WHERE memory_state = -1 ");
                    try {
                        if (statement.step()) {
                            i = (int) statement.getLong(0);
                        }
                        return Integer.valueOf(i);
                    } finally {
                        statement.close();
                    }
                }
            case 25:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    i = 0;
                    // Codes 24 and 25 differ only in the memory_state they match, -1 and 0.
                    SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM temporary_card_table WHERE memory_state = 0 ");
                    try {
                        if (statement.step()) {
                            i = (int) statement.getLong(0);
                        }
                        return Integer.valueOf(i);
                    } finally {
                        statement.close();
                    }
                }
            case 26:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    long sum = 0;
                    // Adds up start_time over every temporary card except those with memory_state
                    // -2; the result stays 0 if step returns no row.
                    SQLiteStatement statement = connection.prepare("SELECT sum(start_time) FROM temporary_card_table WHERE memory_state != -2 ");
                    try {
                        if (statement.step()) {
                            sum = statement.getLong(0);
                        }
                        return Long.valueOf(sum);
                    } finally {
                        statement.close();
                    }
                }
            case 27:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    i = 0;
                    // Counts distinct parent ids of category 3 entries that are the group of at
                    // least one test article. The single placeholder is bound to 1 below.
                    SQLiteStatement statement = connection.prepare("SELECT COUNT(distinct management_parent_id) FROM docManagement_table WHERE management_category = 3 AND management_parent_id != 0 AND management_id IN (SELECT article_groupId FROM article_table WHERE article_is_test = ? AND article_groupId != 0) ");
                    try {
                        statement.bindLong(1, 1L);
                        if (statement.step()) {
                            i = (int) statement.getLong(0);
                        }
                        return Integer.valueOf(i);
                    } finally {
                        statement.close();
                    }
                }
            case 28:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    SQLiteStatement statement = connection.prepare("DELETE FROM article_amdt_table");
                    try {
                        statement.step();
                        // Like code 13, returns the row count read from the connection after this
                        // DELETE.
                        return Integer.valueOf(SQLiteConnectionUtil.getTotalChangedRows(connection));
                    } finally {
                        statement.close();
                    }
                }
            default:
                {
                    SQLiteConnection connection = (SQLiteConnection) obj;
                    // Collects card ids in temporary_Id order, keeping only cards with
                    // memory_state -2 whose id also appears as an article with a non-zero group.
                    // An empty result gives an empty list.
                    SQLiteStatement statement = connection.prepare("SELECT card_Id FROM temporary_card_table WHERE memory_state = -2 AND card_Id IN ( SELECT article_Id FROM article_table WHERE article_groupId != 0 ) ORDER BY temporary_Id ASC");
                    try {
                        ArrayList arrayList = new ArrayList();
                        while (statement.step()) {
                            arrayList.add(Long.valueOf(statement.getLong(0)));
                        }
                        return arrayList;
                    } finally {
                        statement.close();
                    }
                }
        }
    }
}
