/*
 * Runs one statement against an SQLite connection passed to invoke, using the id and number fixed
 * at construction as parameters, with the opcode choosing the statement. Opcodes 0 and 1 select up
 * to number ids of articles at memory stage 0 with no next memory time, taken from the groups
 * under one card bag, in the bag's configured order or at random. Opcode 2 and the default write a
 * daily value on the bag and return a changed-row count. Opcode 3 sets one article's order and
 * returns Unit. Each branch prepares its own statement and closes it in a finally block.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs one of the card queries or updates on a connection, chosen by opcode. */
public final class SqliteQueryFunction implements Function1 {
    public final byte opcode;
    /**
     * Serves as the LIMIT for opcodes 0 and 1 and as the value written by opcodes 2, 3 and the
     * default. It is widened to long for binding.
     */
    public final int number;
    /**
     * Bound as the card bag's management_id, and also as its groups' parent id, for opcodes 0 to 2
     * and the default. Opcode 3 binds it as the article_Id instead.
     */
    public final long id;

    public SqliteQueryFunction(int number, long id, byte opcode) {
        this.opcode = opcode;
        this.number = number;
        this.id = id;
    }

    /**
     * Takes the same values as the other constructor with the parameters swapped. The stored
     * fields do not depend on which constructor was used.
     */
    public SqliteQueryFunction(long id, int number, byte opcode) {
        this.opcode = opcode;
        this.id = id;
        this.number = number;
    }

    @Override
    public final Object invoke(Object value) {
        switch (opcode) {
            case 0:
                SQLiteConnection orderedConnection = (SQLiteConnection) value;
                // getClass() forces a NullPointerException on a null connection before anything is
                // prepared.
                orderedConnection.getClass();
                // The cross join pairs the bag's learn_new_card_order and card_sort with every
                // eligible article, so a missing bag row yields an empty list. Groups are ordered
                // by management_order first. Each CASE term is NULL unless its condition matches,
                // so only the one matching key sorts articles within a group. Example:
                // learn_new_card_order 0 with card_sort 1 sorts by name ascending, and
                // learn_new_card_order 3 sorts by newest creation time whatever card_sort holds.
                SQLiteStatement orderedStmt = orderedConnection.prepare("SELECT article_Id FROM (SELECT learn_new_card_order, card_sort FROM docManagement_table WHERE management_id = ? AND management_category = 2 ) as cardBag, (SELECT * FROM article_table WHERE article_memory_stage = 0 AND article_next_memory_time IS NULL AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id = ? )) as cards ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category = 3 AND management_id = cards.article_groupId ) ASC, CASE WHEN cardBag.learn_new_card_order = 0 AND cardBag.card_sort = 0 THEN article_order END DESC,CASE WHEN cardBag.learn_new_card_order = 0 AND cardBag.card_sort = 1 THEN article_name END ASC,CASE WHEN cardBag.learn_new_card_order = 0 AND cardBag.card_sort = 2 THEN article_name END DESC,CASE WHEN ((cardBag.learn_new_card_order = 0 AND cardBag.card_sort = 4) OR (cardBag.learn_new_card_order = 3)) THEN article_create_time END DESC,CASE WHEN ((cardBag.learn_new_card_order = 0 AND cardBag.card_sort = 3) OR (cardBag.learn_new_card_order = 2)) THEN article_create_time END ASC,CASE WHEN (cardBag.learn_new_card_order = 1 AND cardBag.card_sort = 0) THEN article_order END ASC,CASE WHEN (cardBag.learn_new_card_order = 1 AND cardBag.card_sort = 1) THEN article_name END DESC,CASE WHEN (cardBag.learn_new_card_order = 1 AND cardBag.card_sort = 2) THEN article_name END ASC,CASE WHEN (cardBag.learn_new_card_order = 1 AND cardBag.card_sort = 3) THEN article_create_time END DESC,CASE WHEN (cardBag.learn_new_card_order = 1 AND cardBag.card_sort = 4) THEN article_create_time END ASC LIMIT ?");

                try {
                    // The first two placeholders both take the id, as the bag's management_id and
                    // as the parent id of its groups.
                    orderedStmt.bindLong(1, this.id);
                    orderedStmt.bindLong(2, this.id);
                    // SQLite treats a negative LIMIT as no limit, so a negative number returns
                    // every eligible article.
                    orderedStmt.bindLong(3, this.number);
                    ArrayList result = new ArrayList<>();

                    // step returns true once for each result row. Column 0 is article_Id, and the
                    // ids are collected in query order.
                    while (orderedStmt.step()) {
                        Long articleId = orderedStmt.getLong(0);
                        result.add(articleId);
                    }

                    return result;
                } finally {
                    // Closing in finally releases the statement even if binding or stepping
                    // throws. The connection stays open for the caller.
                    orderedStmt.close();
                }
            case 1:
                SQLiteConnection randomConnection = (SQLiteConnection) value;
                randomConnection.getClass();
                // Selects the same eligible set as opcode 0, shuffled by RANDOM(), so repeated
                // calls may return different ids in a different order.
                SQLiteStatement randomStmt = randomConnection.prepare("SELECT article_Id FROM (SELECT learn_new_card_order, card_sort FROM docManagement_table WHERE management_id = ? AND management_category = 2 ) as cardBag, (SELECT * FROM article_table WHERE article_memory_stage = 0 AND article_next_memory_time IS NULL AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id = ? )) as cards ORDER BY RANDOM() LIMIT ?");

                try {
                    randomStmt.bindLong(1, this.id);
                    randomStmt.bindLong(2, this.id);
                    randomStmt.bindLong(3, this.number);
                    ArrayList result = new ArrayList<>();

                    while (randomStmt.step()) {
                        Long articleId = randomStmt.getLong(0);
                        result.add(articleId);
                    }

                    return result;
                } finally {
                    randomStmt.close();
                }
            case 2:
                SQLiteConnection dayConnection = (SQLiteConnection) value;
                dayConnection.getClass();
                // STRFTIME('%s', 'now') gives whole Unix seconds, so the millisecond timestamp
                // written to management_update_time always ends in three zeros.
                SQLiteStatement dayStmt = dayConnection.prepare("UPDATE docManagement_table SET learn_update_time_day = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ? AND management_category = 2");

                int dayChangedRows;
                try {
                    dayStmt.bindLong(1, (long) this.number);
                    dayStmt.bindLong(2, this.id);
                    dayStmt.step();
                    // The count is read right after step and before the statement closes, so it
                    // follows this update.
                    dayChangedRows = SQLiteConnectionUtil.getTotalChangedRows(dayConnection);
                } finally {
                    dayStmt.close();
                }

                return dayChangedRows;
            case 3:
                SQLiteConnection orderConnection = (SQLiteConnection) value;
                orderConnection.getClass();
                // The article_groupId != 0 condition keeps articles outside any group from being
                // reordered. This branch returns Unit, so callers cannot tell whether a row
                // matched.
                SQLiteStatement orderStmt = orderConnection.prepare("UPDATE article_table SET article_order =?, article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_Id=? AND article_groupId != 0");

                try {
                    orderStmt.bindLong(1, (long) this.number);
                    orderStmt.bindLong(2, this.id);
                    orderStmt.step();
                } finally {
                    orderStmt.close();
                }

                return Unit.INSTANCE;
            default:
                SQLiteConnection sumConnection = (SQLiteConnection) value;
                sumConnection.getClass();
                // Follows the same pattern as opcode 2 but writes learn_card_sum_day. Every opcode
                // other than 0 to 3 lands here.
                SQLiteStatement sumStmt = sumConnection.prepare("UPDATE docManagement_table SET learn_card_sum_day = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ? AND management_category =2");

                int sumChangedRows;
                try {
                    sumStmt.bindLong(1, (long) this.number);
                    sumStmt.bindLong(2, this.id);
                    sumStmt.step();
                    sumChangedRows = SQLiteConnectionUtil.getTotalChangedRows(sumConnection);
                } finally {
                    sumStmt.close();
                }

                return sumChangedRows;
        }
    }
}
