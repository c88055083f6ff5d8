/*
 * Loads one management row, matched by id and category, from docManagement_table and maps it into
 * a DocManagementEntity, or returns null when no row matches. The kind byte chosen at construction
 * picks between two queries that differ only in LIMIT 1, and any nonzero kind takes the limited
 * one. The category goes in as an integer through ConvertersEntity.typeToInt, and enum columns
 * come back out through its to* converters. Each branch finds column positions by name, steps
 * once, builds at most one entity and closes its statement in finally.
 */
package unnamed;

import club.miletor.android.App.Companion.CardAspectRatio;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.App;
import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.CardArrangement;
import club.miletor.android.database.entitys.CardReviewOrder;
import club.miletor.android.database.entitys.CardShowMode;
import club.miletor.android.database.entitys.CardTextSize;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.MemoryCardSortMode;
import club.miletor.android.database.entitys.NewCardLearningMode;
import club.miletor.android.database.entitys.Type;

import kotlin.jvm.functions.Function1;

/**
 * Used as a Function1 over a SQLiteConnection; the Object it returns is either a
 * DocManagementEntity or null.
 */
public final class DocManagementQuery2 implements Function1 {
    /**
     * Branch selector: 0 runs the unlimited query, every other value runs the LIMIT 1 query.
     */
    public final byte type;
    public final long docId;
    public final FmSystemDao_Impl dao;
    /**
     * Category bound as the second query parameter after conversion to its integer code.
     */
    public final Type docType;

    /**
     * The byte argument is stored in the field named type, while the Type argument is stored in
     * docType.
     */
    public DocManagementQuery2(long docId, FmSystemDao_Impl dao, Type type, byte kind) {
        this.type = kind;
        this.docId = docId;
        this.dao = dao;
        this.docType = type;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                // getClass on the connection throws NullPointerException for a null argument
                // before any SQL is prepared.
                _connection.getClass();
                // Without LIMIT several rows could match, but step is called once, so only the
                // first row returned is mapped and the rest are dropped when the statement closes.
                SQLiteStatement _stmt = _connection.prepare("SELECT * FROM docManagement_table WHERE management_id = ? AND management_category = ?");
                try {
                    _stmt.bindLong(1, this.docId);
                    // Dereferencing the DAO's converter field throws NullPointerException if it is
                    // null; typeToInt itself is then called statically.
                    this.dao.convertersEntity.getClass();
                    _stmt.bindLong(2, ConvertersEntity.typeToInt(this.docType));
                    // Positions are looked up by column name instead of assumed from the SELECT *
                    // order, so a reordered table still maps correctly; a missing column throws
                    // before any row is read.
                    int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_id");
                    int _columnIndexOfDocOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_order");
                    int _columnIndexOfCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_category");
                    int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_name");
                    int _columnIndexOfCoverImageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image_name");
                    int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_default");
                    int _columnIndexOfIsRapidAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_rapid_access");
                    int _columnIndexOfParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_parent_id");
                    int _columnIndexOfSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_sort");
                    int _columnIndexOfCardShowMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_show_mode");
                    int _columnIndexOfFrontTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_front_text_size");
                    int _columnIndexOfBackTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_back_text_size");
                    int _columnIndexOfCardAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_aspect_ratio");
                    int _columnIndexOfSignColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sign_color");
                    int _columnIndexOfModelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_model_id");
                    int _columnIndexOfSumDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_card_sum_day");
                    int _columnIndexOfRemindTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_remind_time_day");
                    int _columnIndexOfUpdateTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_update_time_day");
                    int _columnIndexOfNewCardLearningMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_new_card_order");
                    int _columnIndexOfMemoryCardSortMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_card_order");
                    int _columnIndexOfCardCountToDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_card_count_today");
                    int _columnIndexOfUpdateTimeToDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_count_update_time");
                    int _columnIndexOfIsPauseMemory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_pause_learning");
                    int _columnIndexOfMemoryReviewOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_review_order");
                    int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_create_time");
                    int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_update_time");
                    // Stays null when step finds no row, which is how both an unknown id and a
                    // category mismatch reach the caller.
                    DocManagementEntity _entity = null;
                    if (_stmt.step()) {
                        long id = _stmt.getLong(_columnIndexOfId);
                        // Integer columns are read as long and narrowed with a cast that keeps
                        // only the low 32 bits: a stored 4294967297 would become 1.
                        int docOrder = (int) _stmt.getLong(_columnIndexOfDocOrder);
                        Type category = ConvertersEntity.toType((int) _stmt.getLong(_columnIndexOfCategory));
                        String text = _stmt.getText(_columnIndexOfName);
                        // Nullable columns (cover image, sign color, model id, remind time) are
                        // tested with isNull first so SQL NULL becomes Java null rather than an
                        // empty or zero value.
                        String coverImageName = _stmt.isNull(_columnIndexOfCoverImageName) ? null : _stmt.getText(_columnIndexOfCoverImageName);
                        // Flags are stored as integers and any nonzero value means true: 1 and 2
                        // both give true, only 0 gives false.
                        boolean isDefault = ((int) _stmt.getLong(_columnIndexOfIsDefault)) != 0;
                        boolean isRapidAccess = ((int) _stmt.getLong(_columnIndexOfIsRapidAccess)) != 0;
                        long parentId = _stmt.getLong(_columnIndexOfParentId);
                        // Each enum column passes its integer code through the matching
                        // ConvertersEntity converter.
                        CardArrangement sort = ConvertersEntity.toCardArrangement((int) _stmt.getLong(_columnIndexOfSort));
                        CardShowMode cardShowMode = ConvertersEntity.toCardShowMode((int) _stmt.getLong(_columnIndexOfCardShowMode));
                        CardTextSize frontTextSize = ConvertersEntity.toCardTextSize((int) _stmt.getLong(_columnIndexOfFrontTextSize));
                        CardTextSize backTextSize = ConvertersEntity.toCardTextSize((int) _stmt.getLong(_columnIndexOfBackTextSize));
                        CardAspectRatio cardAspectRatio = ConvertersEntity.toCardAspectRatio((int) _stmt.getLong(_columnIndexOfCardAspectRatio));
                        // Boxed wrappers keep the null distinction: a NULL sign_color yields a
                        // null Integer, while a stored 0 yields Integer 0.
                        Integer signColor = _stmt.isNull(_columnIndexOfSignColor) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfSignColor));
                        Long modelId = _stmt.isNull(_columnIndexOfModelId) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfModelId));
                        int sumDay = (int) _stmt.getLong(_columnIndexOfSumDay);
                        Integer remindTimeDay = _stmt.isNull(_columnIndexOfRemindTimeDay) ? null : Integer.valueOf((int) _stmt.getLong(_columnIndexOfRemindTimeDay));
                        int updateTimeDay = (int) _stmt.getLong(_columnIndexOfUpdateTimeDay);
                        NewCardLearningMode newCardLearningMode = ConvertersEntity.toNewCardLearningMode((int) _stmt.getLong(_columnIndexOfNewCardLearningMode));
                        MemoryCardSortMode memoryCardSortMode = ConvertersEntity.toMemoryCardSortMode((int) _stmt.getLong(_columnIndexOfMemoryCardSortMode));
                        // Argument order must match DocManagementEntity's constructor exactly; the
                        // last six values are read inline: today's card count, its update time,
                        // the pause flag, the review order, and the create and update times.
                        _entity = new DocManagementEntity(id, docOrder, category, text, coverImageName, isDefault, isRapidAccess, parentId, sort, cardShowMode, frontTextSize, backTextSize, cardAspectRatio, signColor, modelId, sumDay, remindTimeDay, updateTimeDay, newCardLearningMode, memoryCardSortMode, (int) _stmt.getLong(_columnIndexOfCardCountToDay), _stmt.getLong(_columnIndexOfUpdateTimeToDay), ((int) _stmt.getLong(_columnIndexOfIsPauseMemory)) != 0, ConvertersEntity.toCardReviewOrder((int) _stmt.getLong(_columnIndexOfMemoryReviewOrder)), _stmt.getLong(_columnIndexOfCreateTime), _stmt.getLong(_columnIndexOfUpdateTime));
                    }
                    // Returned from inside try, so the finally block still closes the statement
                    // after the value is built.
                    return _entity;
                } finally {
                    // Closing in finally releases the prepared statement on every exit, including
                    // a failing column lookup or converter.
                    _stmt.close();
                }
            // Reached by any kind other than 0, negative bytes included.
            default:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                _connection2.getClass();
                // LIMIT 1 caps the result at one row; the mapping below is otherwise the same as
                // the kind 0 branch, so a column change must be made in both.
                SQLiteStatement _stmt2 = _connection2.prepare("SELECT * FROM docManagement_table WHERE management_id = ? AND management_category = ? LIMIT 1");
                try {
                    // Parameters bind in placeholder order: id first, converted category second.
                    _stmt2.bindLong(1, this.docId);
                    this.dao.convertersEntity.getClass();
                    _stmt2.bindLong(2, ConvertersEntity.typeToInt(this.docType));
                    // These lookups all run before stepping, so a schema mismatch throws even when
                    // no row matches.
                    int _columnIndexOfId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "management_id");
                    int _columnIndexOfDocOrder2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "management_order");
                    int _columnIndexOfCategory2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "management_category");
                    int _columnIndexOfName2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "management_name");
                    int _columnIndexOfCoverImageName2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "cover_image_name");
                    int _columnIndexOfIsDefault2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "is_default");
                    int _columnIndexOfIsRapidAccess2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "is_rapid_access");
                    int _columnIndexOfParentId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "management_parent_id");
                    int _columnIndexOfSort2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "card_sort");
                    int _columnIndexOfCardShowMode2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "card_show_mode");
                    int _columnIndexOfFrontTextSize2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "card_front_text_size");
                    int _columnIndexOfBackTextSize2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "card_back_text_size");
                    int _columnIndexOfCardAspectRatio2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "card_aspect_ratio");
                    int _columnIndexOfSignColor2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "sign_color");
                    int _columnIndexOfModelId2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "memory_model_id");
                    int _columnIndexOfSumDay2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "learn_card_sum_day");
                    int _columnIndexOfRemindTimeDay2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "learn_remind_time_day");
                    int _columnIndexOfUpdateTimeDay2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "learn_update_time_day");
                    int _columnIndexOfNewCardLearningMode2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "learn_new_card_order");
                    int _columnIndexOfMemoryCardSortMode2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "memory_card_order");
                    int _columnIndexOfCardCountToDay2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "memory_card_count_today");
                    int _columnIndexOfUpdateTimeToDay2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "memory_count_update_time");
                    int _columnIndexOfIsPauseMemory2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "memory_pause_learning");
                    int _columnIndexOfMemoryReviewOrder2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "memory_review_order");
                    int _columnIndexOfCreateTime2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "management_create_time");
                    int _columnIndexOfUpdateTime2 = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "management_update_time");
                    DocManagementEntity _entity2 = null;
                    // A single step: true yields the one row, false leaves _entity2 null.
                    if (_stmt2.step()) {
                        long id2 = _stmt2.getLong(_columnIndexOfId2);
                        // Same narrowing cast as the first branch, keeping the low 32 bits.
                        int docOrder2 = (int) _stmt2.getLong(_columnIndexOfDocOrder2);
                        Type category2 = ConvertersEntity.toType((int) _stmt2.getLong(_columnIndexOfCategory2));
                        String text2 = _stmt2.getText(_columnIndexOfName2);
                        String coverImageName2 = _stmt2.isNull(_columnIndexOfCoverImageName2) ? null : _stmt2.getText(_columnIndexOfCoverImageName2);
                        // Zero means false and any other value true, as in the first branch.
                        boolean isDefault2 = ((int) _stmt2.getLong(_columnIndexOfIsDefault2)) != 0;
                        boolean isRapidAccess2 = ((int) _stmt2.getLong(_columnIndexOfIsRapidAccess2)) != 0;
                        long parentId2 = _stmt2.getLong(_columnIndexOfParentId2);
                        CardArrangement sort2 = ConvertersEntity.toCardArrangement((int) _stmt2.getLong(_columnIndexOfSort2));
                        CardShowMode cardShowMode2 = ConvertersEntity.toCardShowMode((int) _stmt2.getLong(_columnIndexOfCardShowMode2));
                        CardTextSize frontTextSize2 = ConvertersEntity.toCardTextSize((int) _stmt2.getLong(_columnIndexOfFrontTextSize2));
                        CardTextSize backTextSize2 = ConvertersEntity.toCardTextSize((int) _stmt2.getLong(_columnIndexOfBackTextSize2));
                        CardAspectRatio cardAspectRatio2 = ConvertersEntity.toCardAspectRatio((int) _stmt2.getLong(_columnIndexOfCardAspectRatio2));
                        // NULL stays a null Integer or Long here, distinct from a stored 0.
                        Integer signColor2 = _stmt2.isNull(_columnIndexOfSignColor2) ? null : Integer.valueOf((int) _stmt2.getLong(_columnIndexOfSignColor2));
                        Long modelId2 = _stmt2.isNull(_columnIndexOfModelId2) ? null : Long.valueOf(_stmt2.getLong(_columnIndexOfModelId2));
                        int sumDay2 = (int) _stmt2.getLong(_columnIndexOfSumDay2);
                        Integer remindTimeDay2 = _stmt2.isNull(_columnIndexOfRemindTimeDay2) ? null : Integer.valueOf((int) _stmt2.getLong(_columnIndexOfRemindTimeDay2));
                        int updateTimeDay2 = (int) _stmt2.getLong(_columnIndexOfUpdateTimeDay2);
                        NewCardLearningMode newCardLearningMode2 = ConvertersEntity.toNewCardLearningMode((int) _stmt2.getLong(_columnIndexOfNewCardLearningMode2));
                        MemoryCardSortMode memoryCardSortMode2 = ConvertersEntity.toMemoryCardSortMode((int) _stmt2.getLong(_columnIndexOfMemoryCardSortMode2));
                        // Same constructor argument order as the kind 0 construction.
                        _entity2 = new DocManagementEntity(id2, docOrder2, category2, text2, coverImageName2, isDefault2, isRapidAccess2, parentId2, sort2, cardShowMode2, frontTextSize2, backTextSize2, cardAspectRatio2, signColor2, modelId2, sumDay2, remindTimeDay2, updateTimeDay2, newCardLearningMode2, memoryCardSortMode2, (int) _stmt2.getLong(_columnIndexOfCardCountToDay2), _stmt2.getLong(_columnIndexOfUpdateTimeToDay2), ((int) _stmt2.getLong(_columnIndexOfIsPauseMemory2)) != 0, ConvertersEntity.toCardReviewOrder((int) _stmt2.getLong(_columnIndexOfMemoryReviewOrder2)), _stmt2.getLong(_columnIndexOfCreateTime2), _stmt2.getLong(_columnIndexOfUpdateTime2));
                    }
                    return _entity2;
                } finally {
                    // The statement is closed on every path, as in the first branch.
                    _stmt2.close();
                }
        }
    }
}
