/*
 * Runs one Room query that loads the docManagement_table rows with a given category and parent id
 * whose management_order lies strictly between two bounds, and maps each row to a
 * DocManagementEntity. The constructor captures the DAO and the four query arguments. invoke takes
 * an open SQLiteConnection, prepares and binds the statement, steps through the rows to build a
 * list, and closes the statement whatever happens. The DAO is used only for its converters, whose
 * static helpers turn stored integers back into Type and the other converted column types.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.Type;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Function1 whose argument must be a SQLiteConnection. invoke returns an ArrayList of
 * DocManagementEntity, which is empty when no row matches.
 */
public final class DocManagementQuery3 implements Function1 {
    /**
     * Read only for its converters field, which invoke requires to be non-null.
     */
    public final FmSystemDao_Impl dao;

    public final Type category;

    public final long parentId;

    /**
     * Exclusive lower bound on management_order. With minOrder 2 and maxOrder 5, only rows whose
     * order is 3 or 4 are returned.
     */
    public final int minOrder;

    /**
     * Exclusive upper bound. Unless it is at least two more than minOrder, no row can match and
     * the result is empty.
     */
    public final int maxOrder;

    public DocManagementQuery3(FmSystemDao_Impl dao, Type type, long parentId, int minOrder, int maxOrder) {
        this.dao = dao;
        this.category = type;
        this.parentId = parentId;
        this.minOrder = minOrder;
        this.maxOrder = maxOrder;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both order comparisons are strict. The four placeholders are bound in this order:
        // category, parent id, lower bound, upper bound.
        final String sql = "SELECT * FROM docManagement_table WHERE management_category = ? AND management_parent_id =? AND ?<management_order AND management_order<?";
        Type category2 = this.category;
        long parentId2 = this.parentId;
        int minOrder2 = this.minOrder;
        int maxOrder2 = this.maxOrder;
        SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
        // Calling getClass on a null connection throws NullPointerException before any statement
        // is prepared.
        sQLiteConnection.getClass();
        SQLiteStatement statementPrepareStatement = sQLiteConnection.prepare(sql);
        final SQLiteStatement sQLiteStatement = statementPrepareStatement;
        // Everything after prepare runs inside try, so the finally block closes the statement even
        // when binding, column lookup or stepping throws.
        try {
            // Throws NullPointerException if the DAO has no converters, even though typeToInt
            // itself is called statically.
            this.dao.converters.getClass();
            // The category is stored as an integer, so it is bound through typeToInt. toType is
            // the matching call used when reading rows back.
            sQLiteStatement.bindLong(1, ConvertersEntity.typeToInt(category2));
            sQLiteStatement.bindLong(2, parentId2);
            sQLiteStatement.bindLong(3, minOrder2);
            sQLiteStatement.bindLong(4, maxOrder2);
            // Column positions are looked up by name, so the mapping does not depend on the column
            // order that SELECT * yields. If a column is missing, getColumnIndexOrThrow throws
            // instead of reading the wrong data.
            int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "management_id");
            int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "management_order");
            int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "management_category");
            int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "management_name");
            int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "cover_image_name");
            int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_default");
            int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "is_rapid_access");
            int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "management_parent_id");
            int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "card_sort");
            int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "card_show_mode");
            int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "card_front_text_size");
            int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "card_back_text_size");
            int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "card_aspect_ratio");
            int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "sign_color");
            int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "memory_model_id");
            int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "learn_card_sum_day");
            int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "learn_remind_time_day");
            int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "learn_update_time_day");
            int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "learn_new_card_order");
            int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "memory_card_order");
            int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "memory_card_count_today");
            int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "memory_count_update_time");
            int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "memory_pause_learning");
            int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "memory_review_order");
            int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "management_create_time");
            int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(sQLiteStatement, "management_update_time");
            ArrayList arrayList = new ArrayList();
            // step returns false once the rows run out, so zero matching rows leave the list empty
            // rather than null.
            while (sQLiteStatement.step()) {
                // Argument order must match the DocManagementEntity constructor. Only
                // cover_image_name, sign_color, memory_model_id and learn_remind_time_day are
                // checked with isNull and may be null; the other columns are read directly.
                // Integer columns are narrowed from long with a cast. The three flag columns
                // become true for any nonzero value. The converted columns go through
                // ConvertersEntity helpers, and card_front_text_size and card_back_text_size both
                // use toCardTextSize.
                arrayList.add(new DocManagementEntity(
                        sQLiteStatement.getLong(columnIndexOrThrow),
                        (int) sQLiteStatement.getLong(columnIndexOrThrow2),
                        ConvertersEntity.toType((int) sQLiteStatement.getLong(columnIndexOrThrow3)),
                        sQLiteStatement.getText(columnIndexOrThrow4),
                        sQLiteStatement.isNull(columnIndexOrThrow5) ? null : sQLiteStatement.getText(columnIndexOrThrow5),
                        (int) sQLiteStatement.getLong(columnIndexOrThrow6) != 0,
                        (int) sQLiteStatement.getLong(columnIndexOrThrow7) != 0,
                        sQLiteStatement.getLong(columnIndexOrThrow8),
                        ConvertersEntity.toCardArrangement((int) sQLiteStatement.getLong(columnIndexOrThrow9)),
                        ConvertersEntity.toCardShowMode((int) sQLiteStatement.getLong(columnIndexOrThrow10)),
                        ConvertersEntity.toCardTextSize((int) sQLiteStatement.getLong(columnIndexOrThrow11)),
                        ConvertersEntity.toCardTextSize((int) sQLiteStatement.getLong(columnIndexOrThrow12)),
                        ConvertersEntity.toCardAspectRatio((int) sQLiteStatement.getLong(columnIndexOrThrow13)),
                        sQLiteStatement.isNull(columnIndexOrThrow14) ? null : Integer.valueOf((int) sQLiteStatement.getLong(columnIndexOrThrow14)),
                        sQLiteStatement.isNull(columnIndexOrThrow15) ? null : Long.valueOf(sQLiteStatement.getLong(columnIndexOrThrow15)),
                        (int) sQLiteStatement.getLong(columnIndexOrThrow16),
                        sQLiteStatement.isNull(columnIndexOrThrow17) ? null : Integer.valueOf((int) sQLiteStatement.getLong(columnIndexOrThrow17)),
                        (int) sQLiteStatement.getLong(columnIndexOrThrow18),
                        ConvertersEntity.toNewCardLearningMode((int) sQLiteStatement.getLong(columnIndexOrThrow19)),
                        ConvertersEntity.toMemoryCardSortMode((int) sQLiteStatement.getLong(columnIndexOrThrow20)),
                        (int) sQLiteStatement.getLong(columnIndexOrThrow21),
                        sQLiteStatement.getLong(columnIndexOrThrow22),
                        (int) sQLiteStatement.getLong(columnIndexOrThrow23) != 0,
                        ConvertersEntity.toCardReviewOrder((int) sQLiteStatement.getLong(columnIndexOrThrow24)),
                        sQLiteStatement.getLong(columnIndexOrThrow25),
                        sQLiteStatement.getLong(columnIndexOrThrow26)
                ));
            }
            // The finally block runs before control reaches the caller, so the statement is
            // already closed when the list is used.
            return arrayList;
        } finally {
            // Only the prepared statement is closed here; the connection stays open for whoever
            // passed it in.
            sQLiteStatement.close();
        }
    }
}
