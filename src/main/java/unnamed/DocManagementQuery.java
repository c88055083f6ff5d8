/*
 * Reads and repairs the display order of docManagement rows of one category, as a callback that
 * Room passes a connection to. Kind 0 finds the rows whose management_order value is shared with
 * another row of the same category and maps them to DocManagementEntity objects. Every other kind
 * runs that kind-0 query through the DAO's database first. If any clash comes back, it reloads the
 * category's entries, renumbers them and passes the renumbered list to FmSystemDaoStatementRunner
 * for writing. So the repair kind depends on a kind-0 instance of this same class as its check.
 */
package unnamed;

import club.miletor.android.App.Companion.CardAspectRatio;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.App;
import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.CardArrangement;
import club.miletor.android.database.entitys.CardShowMode;
import club.miletor.android.database.entitys.CardTextSize;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.Type;
import club.miletor.android.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DocManagementQuery implements Function1 {
    /**
     * Chooses the branch in invoke: 0 runs the duplicate-order query, and every other value runs
     * the check-and-renumber pass.
     */
    public final byte kind;
    public final FmSystemDao_Impl dao;
    /**
     * Category being checked; the query binds it as its single parameter, after converting it to
     * its integer code.
     */
    public final Type type;

    public DocManagementQuery(FmSystemDao_Impl dao, Type type, byte b) {
        this.kind = b;
        this.dao = dao;
        this.type = type;
    }

    @Override
    public final Object invoke(Object obj) {
        Type type = this.type;
        FmSystemDao_Impl dao = this.dao;
        switch (this.kind) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) obj;
                // Throws NullPointerException here if no connection was passed, before any
                // statement is prepared.
                connection.getClass();
                // GROUP BY management_order with HAVING COUNT(*)>1 gives one row for each order
                // value used more than once in the category. Because the query uses SELECT *,
                // SQLite fills the other columns from one row of each group. An empty result
                // therefore means every order in the category is distinct.
                String sql = "SELECT * FROM docManagement_table  WHERE management_category =? GROUP BY management_order HAVING COUNT(*)>1";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    // Null-checks the converters object; typeToInt then turns the category into
                    // the integer stored in management_category.
                    dao.__converters.getClass();
                    statement.bindLong(1, ConvertersEntity.typeToInt(type));
                    // Columns are found by name, so the mapping below does not depend on the
                    // table's column order, and an absent column throws instead of reading the
                    // wrong one.
                    int idColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
                    int orderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
                    int categoryColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
                    int nameColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
                    int coverImageColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
                    int isDefaultColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
                    int isRapidAccessColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
                    int parentIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
                    int cardSortColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
                    int cardShowModeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
                    int frontTextSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
                    int backTextSizeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
                    int aspectRatioColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
                    int signColorColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
                    int memoryModelIdColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
                    int learnCardSumDayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
                    int learnRemindTimeDayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
                    int learnUpdateTimeDayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
                    int learnNewCardOrderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
                    int memoryCardOrderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
                    int memoryCardCountTodayColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
                    int memoryCountUpdateTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
                    int memoryPauseLearningColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
                    int memoryReviewOrderColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
                    int createTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
                    int updateTimeColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
                    ArrayList arrayList = new ArrayList();
                    // Each step() call moves to the next result row and returns false after the
                    // last one, so the list stays empty when no order is duplicated.
                    while (statement.step()) {
                        long id = statement.getLong(idColumn);
                        // Integer columns are read as long and narrowed with a cast, so a stored
                        // value outside the int range would wrap.
                        int order = (int) statement.getLong(orderColumn);
                        Type category = ConvertersEntity.toType((int) statement.getLong(categoryColumn));
                        String name = statement.getText(nameColumn);
                        // Only cover_image_name, sign_color, memory_model_id and
                        // learn_remind_time_day are tested with isNull and can become null; the
                        // other columns are read directly.
                        String coverImageName = statement.isNull(coverImageColumn) ? null : statement.getText(coverImageColumn);
                        // Flags are stored as integers: any nonzero value reads as true and 0
                        // reads as false.
                        boolean isDefault = ((int) statement.getLong(isDefaultColumn)) != 0;
                        boolean isRapidAccess = ((int) statement.getLong(isRapidAccessColumn)) != 0;
                        long parentId = statement.getLong(parentIdColumn);
                        CardArrangement cardArrangement = ConvertersEntity.toCardArrangement((int) statement.getLong(cardSortColumn));
                        CardShowMode cardShowMode = ConvertersEntity.toCardShowMode((int) statement.getLong(cardShowModeColumn));
                        CardTextSize frontTextSize = ConvertersEntity.toCardTextSize((int) statement.getLong(frontTextSizeColumn));
                        CardTextSize backTextSize = ConvertersEntity.toCardTextSize((int) statement.getLong(backTextSizeColumn));
                        CardAspectRatio cardAspectRatio = ConvertersEntity.toCardAspectRatio((int) statement.getLong(aspectRatioColumn));
                        Integer signColor = statement.isNull(signColorColumn) ? null : Integer.valueOf((int) statement.getLong(signColorColumn));
                        Long memoryModelId = statement.isNull(memoryModelIdColumn) ? null : Long.valueOf(statement.getLong(memoryModelIdColumn));
                        int learnCardSumDay = (int) statement.getLong(learnCardSumDayColumn);
                        Integer learnRemindTimeDay = statement.isNull(learnRemindTimeDayColumn) ? null : Integer.valueOf((int) statement.getLong(learnRemindTimeDayColumn));
                        int learnUpdateTimeDay = (int) statement.getLong(learnUpdateTimeDayColumn);
                        // Arguments are positional and must follow the order of
                        // DocManagementEntity's constructor; the trailing ones are read straight
                        // from the remaining columns, and the enum-like ones are converted by
                        // ConvertersEntity.
                        arrayList.add(new DocManagementEntity(id, order, category, name, coverImageName, isDefault, isRapidAccess, parentId, cardArrangement, cardShowMode, frontTextSize, backTextSize, cardAspectRatio, signColor, memoryModelId, learnCardSumDay, learnRemindTimeDay, learnUpdateTimeDay, ConvertersEntity.toNewCardLearningMode((int) statement.getLong(learnNewCardOrderColumn)), ConvertersEntity.toMemoryCardSortMode((int) statement.getLong(memoryCardOrderColumn)), (int) statement.getLong(memoryCardCountTodayColumn), statement.getLong(memoryCountUpdateTimeColumn), ((int) statement.getLong(memoryPauseLearningColumn)) != 0, ConvertersEntity.toCardReviewOrder((int) statement.getLong(memoryReviewOrderColumn)), statement.getLong(createTimeColumn), statement.getLong(updateTimeColumn)));
                    }
                    return arrayList;
                } finally {
                    // Runs both on the normal return and when mapping throws, so the prepared
                    // statement is always released.
                    statement.close();
                }
            // Every kind other than 0 ends up here; the connection argument is only null-checked,
            // and both the reads and the write go through the DAO's RoomDatabase.
            default:
                ((SQLiteConnection) obj).getClass();
                RoomDatabase roomDatabase = dao.__db;
                // Duplicate orders found: renumber all entries by their position
                if (!((Collection) (List) DBUtil.performBlocking(roomDatabase, true, false, new DocManagementQuery(dao, type, (byte) 0))).isEmpty()) {
                    ArrayList updatedList = new ArrayList();
                    // The category's entries, in the sequence getDocManagementsByType returns
                    // them; the new orders below follow that sequence.
                    List listByType = dao.getDocManagementsByType(type, null);
                    int size = listByType.size();
                    // Each entry's order becomes its index in the list from getDocManagementsByType, so
                    // orders run from 0 to size-1 with no gaps. For example, orders 2, 2, 5 become
                    // 0, 1, 2, kept in whatever sequence getDocManagementsByType returns. Every copy also
                    // gets a fresh update time.
                    for (int i = 0; i < size; i++) {
                        updatedList.add(i, DocPositionMover.withOrder((DocManagementEntity) listByType.get(i), i, TimeUtil.currentTimeMillis()));
                    }
                    // Sends the renumbered copies to FmSystemDaoStatementRunner kind 0 through
                    // performBlocking as a writable call inside a transaction; the check above ran
                    // read-only and outside a transaction.
                    DBUtil.performBlocking(roomDatabase, false, true, new FmSystemDaoStatementRunner(dao, updatedList, (byte) 0));
                }
                // Returns Unit whether or not any row was rewritten, so the caller cannot tell
                // whether duplicates were found.
                return Unit.INSTANCE;
        }
    }
}
