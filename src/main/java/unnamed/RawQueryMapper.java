/*
 * Maps the rows of one raw SQLite query into a list of entity objects, with a byte code fixed at
 * construction choosing which mapping runs. A caller builds the object with the query, the DAO
 * whose converters decode some text and integer columns, and the code, then passes an open
 * SQLiteConnection to invoke. Each mapping prepares the query's SQL, applies its binding function,
 * steps through the rows, builds one object per row and closes the statement in a finally block.
 * Some codes read columns by fixed position and others look them up by name first. The result is a
 * list of ArticleEntity, DocManagementEntity, CardDao.CardWithLog or TemporaryRapidEntity.
 */
package unnamed;

import club.miletor.android.App.Companion.CardAspectRatio;
import androidx.room.RoomRawQuery;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.App;
import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.BackTipsData;
import club.miletor.android.database.entitys.CardArrangement;
import club.miletor.android.database.entitys.CardMemoryStage;
import club.miletor.android.database.entitys.CardReviewOrder;
import club.miletor.android.database.entitys.CardShowMode;
import club.miletor.android.database.entitys.CardTextSize;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.MemoryCardSortMode;
import club.miletor.android.database.entitys.MemoryLogState;
import club.miletor.android.database.entitys.NewCardLearningMode;
import club.miletor.android.database.entitys.TemporaryRapidEntity;
import club.miletor.android.database.entitys.TemporaryRapidType;
import club.miletor.android.database.entitys.Type;
import club.miletor.android.database.fmsdaos.CardDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Runs a raw query on a connection and maps its rows to entities; {@code queryType} selects the mapping.
 */
public final class RawQueryMapper implements Function1 {
    /**
     * Chooses the branch of invoke. Codes 0, 3, 4, 5, 9 and 10 read ArticleEntity rows by
     * position, 1 and 8 read ArticleEntity rows by column name, 2 builds CardWithLog rows, and 6
     * builds TemporaryRapidEntity rows. Code 7 and every value not listed build
     * DocManagementEntity rows. The field is final, so one instance keeps one mapping for its
     * whole life.
     */
    public final byte queryType;
    /**
     * Source of both the SQL text, read through getSql on every call, and the binding function
     * that fills its parameters. Nothing from it is kept between calls, so each invoke starts from
     * a freshly prepared statement.
     */
    public final RoomRawQuery rawQuery;
    /**
     * Supplies the converters object used for decodeBlockTypes, decodeBackTips and toType; every
     * other column conversion goes through static ConvertersEntity methods instead. Only the
     * TemporaryRapidEntity mapping of code 6 never touches it.
     */
    public final FmSystemDao_Impl dao;

    /**
     * Stores the arguments as given, without checks, so a null query only fails once invoke calls
     * getSql on it. With a null dao, each mapping that uses its converters throws on its first
     * row, while a result set with no rows never reaches that point.
     */
    public RawQueryMapper(RoomRawQuery raw, FmSystemDao_Impl dao, byte queryType) {
        this.queryType = queryType;
        this.rawQuery = raw;
        this.dao = dao;
    }

    /**
     * Target of code 4; maps every row by fixed column position into an ArticleEntity. The
     * argument must be an SQLiteConnection or the cast throws ClassCastException, and the result
     * is a List of ArticleEntity returned as Object so that invoke can pass it straight through.
     */
    private final Object queryArticleEntities(Object argv) {
        SQLiteConnection db = (SQLiteConnection) argv;
        SQLiteStatement stmt = db.prepare(this.rawQuery.getSql());
        // The binding function fills the statement's parameters before the first step, because
        // SQLite runs the statement with whatever is bound when stepping starts; skipping this
        // would run the query with unbound parameters.
        this.rawQuery.getBindingFunction().invoke(stmt);
        try {
            // Positions are fixed: 0 id, 1 json, 2 name, 3 cover, 4 back tips, 5 text, 6 image, 7
            // audio, 8 fixed point card, 9 group id, 10 order, 11 to 14 the star, rapid access,
            // top and blur flags, 15 memory stage, 16 next memory time, 17 assist flag, 18 record,
            // 19 annotation, 20 excluded mask colors, 21 test flag, 22 create time and 23 update
            // time. The SQL must select exactly this order, since nothing here checks column
            // names.
            int idx_article_json = 1;
            int idx_article_id = 0;
            // A new list for each call, filled in the order that step returns rows; when nothing
            // matches, the loop body never runs and the caller gets this empty list, not null.
            final List<ArticleEntity> result = new ArrayList<ArticleEntity>();
            while (stmt.step()) {
                final ArticleEntity item;
                long tmpArticleId = stmt.getLong(idx_article_id);
                String _tmp;
                // The json column is tested twice: a NULL cell gives a null string, and that null
                // skips decodeBlockTypes, so the entity gets a null list. For a row whose column 1
                // holds text, that text goes to the converter and its result is stored.
                if (stmt.isNull(idx_article_json)) {
                    _tmp = null;
                } else {
                    _tmp = stmt.getText(idx_article_json);
                }
                List tmpArticleJson;
                if (_tmp == null) {
                    tmpArticleJson = null;
                } else {
                    tmpArticleJson = dao.converters.decodeBlockTypes(_tmp);
                }
                String tmpArticleName;
                // Name at 2, text at 5 and next memory time at 16 are the other cells in this
                // layout checked with isNull; cover, back tips, image, audio, fixed point card and
                // the three encoded columns at 18 to 20 are read with no such test.
                if (stmt.isNull(2)) {
                    tmpArticleName = null;
                } else {
                    tmpArticleName = stmt.getText(2);
                }
                String tmpArticleCover = stmt.getText(3);
                String _tmp_1 = stmt.getText(4);
                // The back tips text from column 4 goes to the DAO's converter on every row, so
                // what BackTipsData each entity holds is decided there.
                BackTipsData tmpArticleBackTips = dao.converters.decodeBackTips(_tmp_1);
                String tmpArticleText;
                if (stmt.isNull(5)) {
                    tmpArticleText = null;
                } else {
                    tmpArticleText = stmt.getText(5);
                }
                String tmpArticleImage = stmt.getText(6);
                String tmpArticleAudio = stmt.getText(7);
                String tmpFixedPointCard = stmt.getText(8);
                long tmpArticleGroupId = stmt.getLong(9);
                // The order is read as a long and narrowed with an int cast that keeps only the
                // low 32 bits; a stored 7 arrives as 7, while a value past the int range would
                // wrap.
                int tmpArticleOrder = (int) stmt.getLong(10);
                // Flags are stored as integers and any non-zero value counts as true: 0 gives
                // false, 1 or 2 give true. The narrowing cast comes first, so a value whose low 32
                // bits are zero, such as 4294967296, reads as false.
                boolean tmpArticleIsStar = ((int) stmt.getLong(11) != 0) ? true : false;
                boolean tmpArticleIsRapidAccess = ((int) stmt.getLong(12) != 0) ? true : false;
                boolean tmpArticleIsTop = ((int) stmt.getLong(13) != 0) ? true : false;
                boolean tmpArticleIsBlur = ((int) stmt.getLong(14) != 0) ? true : false;
                // The stage arrives as an int code and ConvertersEntity.toCardMemoryStage turns it
                // into the enum; how an unknown code maps is decided inside that converter.
                CardMemoryStage tmpArticleMemoryStage = ConvertersEntity.toCardMemoryStage((int) stmt.getLong(15));
                Long tmpArticleNextMemoryTime;
                // A boxed Long, so a NULL cell reaches the entity as null rather than as the 0
                // that SQLite gives when a NULL is read as an integer.
                if (stmt.isNull(16)) {
                    tmpArticleNextMemoryTime = null;
                } else {
                    tmpArticleNextMemoryTime = stmt.getLong(16);
                }
                boolean tmpArticleMemoryIsAssist = ((int) stmt.getLong(17) != 0) ? true : false;
                // Memory records, annotations and excluded mask colors are stored as text in
                // columns 18 to 20 and decoded by static ConvertersEntity methods into two lists
                // and a set for each row.
                List tmpArticleMemoryRecord = ConvertersEntity.decodeMemoryRecords(
                        stmt.getText(18));
                List tmpArticleAnnotation = ConvertersEntity.decodeAnnotations(
                        stmt.getText(19));
                Set tmpArticleExclMaskColor = ConvertersEntity.decodeIntSet(
                        stmt.getText(20));
                boolean tmpArticleIsTest = ((int) stmt.getLong(21) != 0) ? true : false;
                // Both times are read as full longs, with no narrowing, so their values pass
                // through unchanged.
                long tmpArticleCreateTime = stmt.getLong(22);
                long tmpArticleUpdateTime = stmt.getLong(23);
                // The 24 constructor arguments follow column positions 0 to 23 in order; adding or
                // moving a column means changing its position, its local and its place in this
                // argument list together.
                item = new ArticleEntity(tmpArticleId, tmpArticleJson, tmpArticleName,
                        tmpArticleCover, tmpArticleBackTips, tmpArticleText, tmpArticleImage,
                        tmpArticleAudio, tmpFixedPointCard, tmpArticleGroupId, tmpArticleOrder,
                        tmpArticleIsStar, tmpArticleIsRapidAccess, tmpArticleIsTop, tmpArticleIsBlur,
                        tmpArticleMemoryStage, tmpArticleNextMemoryTime, tmpArticleMemoryIsAssist,
                        tmpArticleMemoryRecord, tmpArticleAnnotation, tmpArticleExclMaskColor,
                        tmpArticleIsTest, tmpArticleCreateTime, tmpArticleUpdateTime);
                result.add(item);
            }
            // The list is returned from inside try, so the finally block still runs and closes the
            // statement before the caller receives the list.
            return result;
        } finally {
            // Closing in finally releases the prepared statement whether the loop ends normally or
            // a read or a converter throws partway through; the statement is local to this call,
            // so nothing else holds it afterwards.
            stmt.close();
        }
    }

    /**
     * Target of code 5; reads the same 24-column positional layout as queryArticleEntities, step
     * for step, so a change to that layout has to be made here too, and in codes 0, 3, 9 and 10.
     */
    private final Object queryArticleEntitiesIndexed(Object argv) {
        SQLiteConnection db = (SQLiteConnection) argv;
        SQLiteStatement stmt = db.prepare(this.rawQuery.getSql());
        // Binding runs once per call, after prepare and before the first step; the while loop then
        // reads every row produced under those same bound values.
        this.rawQuery.getBindingFunction().invoke(stmt);
        try {
            // Only id and json get named locals; the other positions are literal numbers, so
            // column 1 must stay the json column for the null test and the decode below to apply
            // to the right cell.
            int idx_article_json = 1;
            int idx_article_id = 0;
            final List<ArticleEntity> result = new ArrayList<ArticleEntity>();
            // step returns false once the rows run out, which ends the loop; a query matching
            // nothing returns an empty list.
            while (stmt.step()) {
                final ArticleEntity item;
                long tmpArticleId = stmt.getLong(idx_article_id);
                String _tmp;
                if (stmt.isNull(idx_article_json)) {
                    _tmp = null;
                } else {
                    _tmp = stmt.getText(idx_article_json);
                }
                List tmpArticleJson;
                if (_tmp == null) {
                    tmpArticleJson = null;
                } else {
                    // Reached only when column 1 held text, so decodeBlockTypes is never handed
                    // null from this mapping.
                    tmpArticleJson = dao.converters.decodeBlockTypes(_tmp);
                }
                String tmpArticleName;
                if (stmt.isNull(2)) {
                    tmpArticleName = null;
                } else {
                    tmpArticleName = stmt.getText(2);
                }
                String tmpArticleCover = stmt.getText(3);
                String _tmp_1 = stmt.getText(4);
                // Column 4 is decoded on every row with no null test first, the same as in the
                // other positional mappings.
                BackTipsData tmpArticleBackTips = dao.converters.decodeBackTips(_tmp_1);
                String tmpArticleText;
                if (stmt.isNull(5)) {
                    tmpArticleText = null;
                } else {
                    tmpArticleText = stmt.getText(5);
                }
                String tmpArticleImage = stmt.getText(6);
                String tmpArticleAudio = stmt.getText(7);
                String tmpFixedPointCard = stmt.getText(8);
                long tmpArticleGroupId = stmt.getLong(9);
                int tmpArticleOrder = (int) stmt.getLong(10);
                boolean tmpArticleIsStar = ((int) stmt.getLong(11) != 0) ? true : false;
                boolean tmpArticleIsRapidAccess = ((int) stmt.getLong(12) != 0) ? true : false;
                boolean tmpArticleIsTop = ((int) stmt.getLong(13) != 0) ? true : false;
                boolean tmpArticleIsBlur = ((int) stmt.getLong(14) != 0) ? true : false;
                // The stage code from column 15 is narrowed to int before
                // ConvertersEntity.toCardMemoryStage turns it into the enum.
                CardMemoryStage tmpArticleMemoryStage = ConvertersEntity.toCardMemoryStage((int) stmt.getLong(15));
                Long tmpArticleNextMemoryTime;
                // A NULL next memory time stays null in the boxed Long; any stored number, 0
                // included, is kept as that number.
                if (stmt.isNull(16)) {
                    tmpArticleNextMemoryTime = null;
                } else {
                    tmpArticleNextMemoryTime = stmt.getLong(16);
                }
                boolean tmpArticleMemoryIsAssist = ((int) stmt.getLong(17) != 0) ? true : false;
                List tmpArticleMemoryRecord = ConvertersEntity.decodeMemoryRecords(
                        stmt.getText(18));
                List tmpArticleAnnotation = ConvertersEntity.decodeAnnotations(
                        stmt.getText(19));
                Set tmpArticleExclMaskColor = ConvertersEntity.decodeIntSet(
                        stmt.getText(20));
                // Position 21 follows the same non-zero rule as the other flags: 0 gives false, 1
                // gives true.
                boolean tmpArticleIsTest = ((int) stmt.getLong(21) != 0) ? true : false;
                long tmpArticleCreateTime = stmt.getLong(22);
                long tmpArticleUpdateTime = stmt.getLong(23);
                // Arguments are in column order 0 to 23, matching the layout listed in
                // queryArticleEntities.
                item = new ArticleEntity(tmpArticleId, tmpArticleJson, tmpArticleName,
                        tmpArticleCover, tmpArticleBackTips, tmpArticleText, tmpArticleImage,
                        tmpArticleAudio, tmpFixedPointCard, tmpArticleGroupId, tmpArticleOrder,
                        tmpArticleIsStar, tmpArticleIsRapidAccess, tmpArticleIsTop, tmpArticleIsBlur,
                        tmpArticleMemoryStage, tmpArticleNextMemoryTime, tmpArticleMemoryIsAssist,
                        tmpArticleMemoryRecord, tmpArticleAnnotation, tmpArticleExclMaskColor,
                        tmpArticleIsTest, tmpArticleCreateTime, tmpArticleUpdateTime);
                result.add(item);
            }
            // Returned inside try, so the statement is closed by the finally block before the
            // caller sees the list.
            return result;
        } finally {
            stmt.close();
        }
    }

    /**
     * Target of code 7; maps each row into a DocManagementEntity with 26 fields located by column
     * name. Unlike the positional article mappings, the SELECT may list these columns in any order
     * and may carry extra ones, but a missing name makes getColumnIndexOrThrow throw before any
     * row is read, even for a query that would return nothing.
     */
    private final Object queryDocManagements(Object argv) {
        SQLiteConnection db = (SQLiteConnection) argv;
        SQLiteStatement stmt = db.prepare(this.rawQuery.getSql());
        this.rawQuery.getBindingFunction().invoke(stmt);
        try {
            // Each index comes from SQLiteStatementUtil.getColumnIndexOrThrow once per call, before the first step,
            // and the loop reuses it for every row.
            final int idx_management_id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "management_id");
            final int idx_management_order = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "management_order");
            final int idx_management_category = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "management_category");
            final int idx_management_name = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "management_name");
            final int idx_cover_image_name = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "cover_image_name");
            final int idx_is_default = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_default");
            final int idx_is_rapid_access = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "is_rapid_access");
            final int idx_management_parent_id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "management_parent_id");
            final int idx_card_sort = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "card_sort");
            final int idx_card_show_mode = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "card_show_mode");
            final int idx_card_front_text_size = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "card_front_text_size");
            final int idx_card_back_text_size = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "card_back_text_size");
            final int idx_card_aspect_ratio = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "card_aspect_ratio");
            final int idx_sign_color = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "sign_color");
            final int idx_memory_model_id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "memory_model_id");
            final int idx_learn_card_sum_day = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "learn_card_sum_day");
            final int idx_learn_remind_time_day = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "learn_remind_time_day");
            final int idx_learn_update_time_day = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "learn_update_time_day");
            final int idx_learn_new_card_order = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "learn_new_card_order");
            final int idx_memory_card_order = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "memory_card_order");
            final int idx_memory_card_count_today = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "memory_card_count_today");
            final int idx_memory_count_update_time = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "memory_count_update_time");
            final int idx_memory_pause_learning = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "memory_pause_learning");
            final int idx_memory_review_order = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "memory_review_order");
            final int idx_management_create_time = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "management_create_time");
            final int idx_management_update_time = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "management_update_time");
            // A new list for each call, filled in row order; an empty result returns it empty
            // rather than null.
            final List<DocManagementEntity> result_flow = new ArrayList<DocManagementEntity>();
            while (stmt.step()) {
                final DocManagementEntity item;
                long tmpManagementId = stmt.getLong(idx_management_id);
                int tmpManagementOrder = (int) stmt.getLong(idx_management_order);
                // The category int code goes through dao.converters.toType, an instance converter
                // on the DAO, whereas the setting enums below go through static ConvertersEntity
                // methods.
                int _tmp = (int) stmt.getLong(idx_management_category);
                Type tmpManagementCategory = dao.converters.toType(_tmp);
                // The management name is read with no isNull test, unlike the cover image name
                // just after it.
                String tmpManagementName = stmt.getText(idx_management_name);
                String tmpCoverImageName;
                // A NULL cover image name stays null in the entity; a stored name is kept as text.
                if (stmt.isNull(idx_cover_image_name)) {
                    tmpCoverImageName = null;
                } else {
                    tmpCoverImageName = stmt.getText(idx_cover_image_name);
                }
                // Both flags follow the non-zero rule: 0 gives false, 1 gives true, after the
                // value is narrowed to int.
                boolean tmpIsDefault = ((int) stmt.getLong(idx_is_default) != 0) ? true : false;
                boolean tmpIsRapidAccess = ((int) stmt.getLong(idx_is_rapid_access) != 0) ? true : false;
                // The parent id is read as a full long with no null test, so a NULL cell would
                // arrive as SQLite's integer reading of NULL, which is 0.
                long tmpManagementParentId = stmt.getLong(idx_management_parent_id);
                // Card sort, show mode, both text sizes and aspect ratio are each stored as an int
                // code and converted by a static ConvertersEntity method; front and back sizes
                // share toCardTextSize, so equal codes in the two columns give equal CardTextSize
                // values.
                CardArrangement tmpCardSort = ConvertersEntity.toCardArrangement((int) stmt.getLong(idx_card_sort));
                CardShowMode tmpCardShowMode = ConvertersEntity.toCardShowMode((int) stmt.getLong(idx_card_show_mode));
                CardTextSize tmpCardFrontTextSize = ConvertersEntity.toCardTextSize((int) stmt.getLong(idx_card_front_text_size));
                CardTextSize tmpCardBackTextSize = ConvertersEntity.toCardTextSize((int) stmt.getLong(idx_card_back_text_size));
                CardAspectRatio tmpCardAspectRatio = ConvertersEntity.toCardAspectRatio((int) stmt.getLong(idx_card_aspect_ratio));
                // Kept as a boxed Integer so a NULL sign color stays null; a stored 5 becomes 5.
                Integer tmpSignColor;
                if (stmt.isNull(idx_sign_color)) {
                    tmpSignColor = null;
                } else {
                    tmpSignColor = (int) stmt.getLong(idx_sign_color);
                }
                // A NULL memory model id stays null in the boxed Long rather than becoming 0, so 0
                // and absent remain distinct.
                Long tmpMemoryModelId;
                if (stmt.isNull(idx_memory_model_id)) {
                    tmpMemoryModelId = null;
                } else {
                    tmpMemoryModelId = stmt.getLong(idx_memory_model_id);
                }
                // Read as a plain int with no null test, narrowed from the long that getLong
                // returns.
                int tmpLearnCardSumDay = (int) stmt.getLong(idx_learn_card_sum_day);
                // The reminder time may be NULL and then stays null; any stored number is narrowed
                // to int and boxed.
                Integer tmpLearnRemindTimeDay;
                if (stmt.isNull(idx_learn_remind_time_day)) {
                    tmpLearnRemindTimeDay = null;
                } else {
                    tmpLearnRemindTimeDay = (int) stmt.getLong(idx_learn_remind_time_day);
                }
                int tmpLearnUpdateTimeDay = (int) stmt.getLong(idx_learn_update_time_day);
                // New card order and memory card order are int codes converted by their own static
                // ConvertersEntity methods.
                NewCardLearningMode tmpLearnNewCardOrder = ConvertersEntity.toNewCardLearningMode((int) stmt.getLong(idx_learn_new_card_order));
                MemoryCardSortMode tmpMemoryCardOrder = ConvertersEntity.toMemoryCardSortMode((int) stmt.getLong(idx_memory_card_order));
                int tmpMemoryCardCountToday = (int) stmt.getLong(idx_memory_card_count_today);
                // The count update time is kept as a full long, unlike the count before it, which
                // is narrowed to int.
                long tmpMemoryCountUpdateTime = stmt.getLong(idx_memory_count_update_time);
                // Same non-zero rule as the other flags: a stored 0 gives false and 1 gives true.
                boolean tmpMemoryPauseLearning = ((int) stmt.getLong(idx_memory_pause_learning) != 0) ? true : false;
                // The review order code goes through ConvertersEntity.toCardReviewOrder like the
                // other setting enums.
                CardReviewOrder tmpMemoryReviewOrder = ConvertersEntity.toCardReviewOrder((int) stmt.getLong(idx_memory_review_order));
                long tmpManagementCreateTime = stmt.getLong(idx_management_create_time);
                long tmpManagementUpdateTime = stmt.getLong(idx_management_update_time);
                // The 26 constructor arguments follow the order of the index lookups above; adding
                // a column means a new lookup, a new local and a new argument in matching places.
                item = new DocManagementEntity(tmpManagementId, tmpManagementOrder, tmpManagementCategory,
                        tmpManagementName, tmpCoverImageName, tmpIsDefault, tmpIsRapidAccess,
                        tmpManagementParentId, tmpCardSort, tmpCardShowMode, tmpCardFrontTextSize,
                        tmpCardBackTextSize, tmpCardAspectRatio, tmpSignColor, tmpMemoryModelId,
                        tmpLearnCardSumDay, tmpLearnRemindTimeDay, tmpLearnUpdateTimeDay,
                        tmpLearnNewCardOrder, tmpMemoryCardOrder, tmpMemoryCardCountToday,
                        tmpMemoryCountUpdateTime, tmpMemoryPauseLearning, tmpMemoryReviewOrder,
                        tmpManagementCreateTime, tmpManagementUpdateTime);
                result_flow.add(item);
            }
            // Returned inside try, so the finally block closes the statement before the caller
            // gets the list.
            return result_flow;
        } finally {
            stmt.close();
        }
    }

    /**
     * Target of code 8; builds ArticleEntity rows like the positional mappings but finds each of
     * the 24 columns by name, so a SELECT may order them differently. It looks up the same names
     * as case 1 of invoke.
     */
    private final Object queryArticlesByColumnName(Object argv) {
        SQLiteConnection db = (SQLiteConnection) argv;
        SQLiteStatement stmt = db.prepare(this.rawQuery.getSql());
        this.rawQuery.getBindingFunction().invoke(stmt);
        try {
            // All 24 lookups run before the first step and throw at once if any named column is
            // absent from the statement's result columns; the names are passed exactly as written
            // here.
            int idx_article_id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_Id");
            int idx_article_json = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_json");
            int idx_article_name = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_name");
            int idx_article_cover = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_cover");
            int idx_article_back_tips = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_back_tips");
            int idx_article_text = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_text");
            int idx_article_image = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_image");
            int idx_article_audio = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_audio");
            int idx_fixed_point_card = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "fixed_point_card");
            int idx_article_groupid = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_groupId");
            int idx_article_order = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_order");
            int idx_article_is_star = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_is_star");
            int idx_article_is_rapid_access = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_is_rapid_access");
            int idx_article_is_top = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_is_top");
            int idx_article_is_blur = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_is_blur");
            int idx_article_memory_stage = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_memory_stage");
            int idx_article_next_memory_time = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_next_memory_time");
            int idx_article_memory_is_assist = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_memory_is_assist");
            int idx_article_memory_record = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_memory_record");
            int idx_article_annotation = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_annotation");
            int idx_article_excl_mask_color = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_excl_mask_color");
            int idx_article_is_test = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_is_test");
            int idx_article_create_time = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_create_time");
            int idx_article_update_time = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "article_update_time");
            final List<ArticleEntity> result_list = new ArrayList<ArticleEntity>();
            while (stmt.step()) {
                final ArticleEntity item;
                // From here the mapping matches the positional one field for field, only with
                // looked-up indices in place of fixed numbers.
                long tmpArticleId = stmt.getLong(idx_article_id);
                String _tmp;
                // A NULL json cell leaves the string null, and that null skips decodeBlockTypes so
                // the entity gets a null list.
                if (stmt.isNull(idx_article_json)) {
                    _tmp = null;
                } else {
                    _tmp = stmt.getText(idx_article_json);
                }
                List tmpArticleJson;
                if (_tmp == null) {
                    tmpArticleJson = null;
                } else {
                    tmpArticleJson = dao.converters.decodeBlockTypes(_tmp);
                }
                String tmpArticleName;
                // Name, text and next memory time are the cells tested with isNull; the rest are
                // read directly.
                if (stmt.isNull(idx_article_name)) {
                    tmpArticleName = null;
                } else {
                    tmpArticleName = stmt.getText(idx_article_name);
                }
                String tmpArticleCover = stmt.getText(idx_article_cover);
                String _tmp_1 = stmt.getText(idx_article_back_tips);
                // Back tips text is decoded by the DAO's converter for each row, with no null test
                // first.
                BackTipsData tmpArticleBackTips = dao.converters.decodeBackTips(_tmp_1);
                String tmpArticleText;
                if (stmt.isNull(idx_article_text)) {
                    tmpArticleText = null;
                } else {
                    tmpArticleText = stmt.getText(idx_article_text);
                }
                String tmpArticleImage = stmt.getText(idx_article_image);
                String tmpArticleAudio = stmt.getText(idx_article_audio);
                String tmpFixedPointCard = stmt.getText(idx_fixed_point_card);
                long tmpArticleGroupId = stmt.getLong(idx_article_groupid);
                // The order is narrowed to int, keeping its low 32 bits.
                int tmpArticleOrder = (int) stmt.getLong(idx_article_order);
                boolean tmpArticleIsStar = ((int) stmt.getLong(idx_article_is_star) != 0) ? true : false;
                boolean tmpArticleIsRapidAccess = ((int) stmt.getLong(idx_article_is_rapid_access) != 0) ? true : false;
                boolean tmpArticleIsTop = ((int) stmt.getLong(idx_article_is_top) != 0) ? true : false;
                boolean tmpArticleIsBlur = ((int) stmt.getLong(idx_article_is_blur) != 0) ? true : false;
                // The stage code is narrowed to int and converted by
                // ConvertersEntity.toCardMemoryStage.
                CardMemoryStage tmpArticleMemoryStage = ConvertersEntity.toCardMemoryStage((int) stmt.getLong(idx_article_memory_stage));
                Long tmpArticleNextMemoryTime;
                if (stmt.isNull(idx_article_next_memory_time)) {
                    tmpArticleNextMemoryTime = null;
                } else {
                    tmpArticleNextMemoryTime = stmt.getLong(idx_article_next_memory_time);
                }
                boolean tmpArticleMemoryIsAssist = ((int) stmt.getLong(idx_article_memory_is_assist) != 0) ? true : false;
                // Record, annotation and excluded mask color text each go to a static
                // ConvertersEntity decoder, read with no null test.
                List tmpArticleMemoryRecord = ConvertersEntity.decodeMemoryRecords(
                        stmt.getText(idx_article_memory_record));
                List tmpArticleAnnotation = ConvertersEntity.decodeAnnotations(
                        stmt.getText(idx_article_annotation));
                Set tmpArticleExclMaskColor = ConvertersEntity.decodeIntSet(
                        stmt.getText(idx_article_excl_mask_color));
                boolean tmpArticleIsTest = ((int) stmt.getLong(idx_article_is_test) != 0) ? true : false;
                long tmpArticleCreateTime = stmt.getLong(idx_article_create_time);
                long tmpArticleUpdateTime = stmt.getLong(idx_article_update_time);
                // Argument order is that of the entity constructor, not of the SELECT, since each
                // value came from a named column.
                item = new ArticleEntity(tmpArticleId, tmpArticleJson, tmpArticleName,
                        tmpArticleCover, tmpArticleBackTips, tmpArticleText, tmpArticleImage,
                        tmpArticleAudio, tmpFixedPointCard, tmpArticleGroupId, tmpArticleOrder,
                        tmpArticleIsStar, tmpArticleIsRapidAccess, tmpArticleIsTop, tmpArticleIsBlur,
                        tmpArticleMemoryStage, tmpArticleNextMemoryTime, tmpArticleMemoryIsAssist,
                        tmpArticleMemoryRecord, tmpArticleAnnotation, tmpArticleExclMaskColor,
                        tmpArticleIsTest, tmpArticleCreateTime, tmpArticleUpdateTime);
                result_list.add(item);
            }
            // Returned inside try, so the finally block closes the statement before the caller
            // sees the list.
            return result_list;
        } finally {
            stmt.close();
        }
    }

    /**
     * Target of code 9; another positional mapping over the same 24-column layout as
     * queryArticleEntities, so the SELECT it runs must put the columns in that exact order.
     */
    private final Object queryArticleEntitiesFromIndex(Object argv) {
        SQLiteConnection db = (SQLiteConnection) argv;
        SQLiteStatement stmt = db.prepare(this.rawQuery.getSql());
        // Parameters are bound after prepare and before the first step, once per call.
        this.rawQuery.getBindingFunction().invoke(stmt);
        try {
            int idx_article_json = 1;
            int idx_article_id = 0;
            final List<ArticleEntity> result = new ArrayList<ArticleEntity>();
            // A query with no rows ends the loop at once and returns the empty list.
            while (stmt.step()) {
                final ArticleEntity item;
                long tmpArticleId = stmt.getLong(idx_article_id);
                String _tmp;
                // A NULL json cell yields a null list without calling decodeBlockTypes; text is
                // decoded.
                if (stmt.isNull(idx_article_json)) {
                    _tmp = null;
                } else {
                    _tmp = stmt.getText(idx_article_json);
                }
                List tmpArticleJson;
                if (_tmp == null) {
                    tmpArticleJson = null;
                } else {
                    tmpArticleJson = dao.converters.decodeBlockTypes(_tmp);
                }
                String tmpArticleName;
                if (stmt.isNull(2)) {
                    tmpArticleName = null;
                } else {
                    tmpArticleName = stmt.getText(2);
                }
                String tmpArticleCover = stmt.getText(3);
                String _tmp_1 = stmt.getText(4);
                // Back tips are decoded on every row through the DAO's converter.
                BackTipsData tmpArticleBackTips = dao.converters.decodeBackTips(_tmp_1);
                String tmpArticleText;
                if (stmt.isNull(5)) {
                    tmpArticleText = null;
                } else {
                    tmpArticleText = stmt.getText(5);
                }
                String tmpArticleImage = stmt.getText(6);
                String tmpArticleAudio = stmt.getText(7);
                String tmpFixedPointCard = stmt.getText(8);
                long tmpArticleGroupId = stmt.getLong(9);
                int tmpArticleOrder = (int) stmt.getLong(10);
                // Flags at positions 11 to 14 give true for any non-zero value after narrowing to
                // int.
                boolean tmpArticleIsStar = ((int) stmt.getLong(11) != 0) ? true : false;
                boolean tmpArticleIsRapidAccess = ((int) stmt.getLong(12) != 0) ? true : false;
                boolean tmpArticleIsTop = ((int) stmt.getLong(13) != 0) ? true : false;
                boolean tmpArticleIsBlur = ((int) stmt.getLong(14) != 0) ? true : false;
                CardMemoryStage tmpArticleMemoryStage = ConvertersEntity.toCardMemoryStage((int) stmt.getLong(15));
                Long tmpArticleNextMemoryTime;
                if (stmt.isNull(16)) {
                    tmpArticleNextMemoryTime = null;
                } else {
                    tmpArticleNextMemoryTime = stmt.getLong(16);
                }
                boolean tmpArticleMemoryIsAssist = ((int) stmt.getLong(17) != 0) ? true : false;
                List tmpArticleMemoryRecord = ConvertersEntity.decodeMemoryRecords(
                        stmt.getText(18));
                List tmpArticleAnnotation = ConvertersEntity.decodeAnnotations(
                        stmt.getText(19));
                Set tmpArticleExclMaskColor = ConvertersEntity.decodeIntSet(
                        stmt.getText(20));
                boolean tmpArticleIsTest = ((int) stmt.getLong(21) != 0) ? true : false;
                long tmpArticleCreateTime = stmt.getLong(22);
                long tmpArticleUpdateTime = stmt.getLong(23);
                // Arguments follow positions 0 to 23 in order.
                item = new ArticleEntity(tmpArticleId, tmpArticleJson, tmpArticleName,
                        tmpArticleCover, tmpArticleBackTips, tmpArticleText, tmpArticleImage,
                        tmpArticleAudio, tmpFixedPointCard, tmpArticleGroupId, tmpArticleOrder,
                        tmpArticleIsStar, tmpArticleIsRapidAccess, tmpArticleIsTop, tmpArticleIsBlur,
                        tmpArticleMemoryStage, tmpArticleNextMemoryTime, tmpArticleMemoryIsAssist,
                        tmpArticleMemoryRecord, tmpArticleAnnotation, tmpArticleExclMaskColor,
                        tmpArticleIsTest, tmpArticleCreateTime, tmpArticleUpdateTime);
                result.add(item);
            }
            return result;
        } finally {
            // The statement is closed whether mapping finished or threw.
            stmt.close();
        }
    }

    /**
     * Target of code 10; the last of the positional mappings over the 24-column ArticleEntity
     * layout, read exactly as in queryArticleEntities.
     */
    private final Object queryArticleEntitiesPlain(Object argv) {
        SQLiteConnection db = (SQLiteConnection) argv;
        SQLiteStatement stmt = db.prepare(this.rawQuery.getSql());
        // Bound once before stepping; every row comes from that one execution.
        this.rawQuery.getBindingFunction().invoke(stmt);
        try {
            int idx_article_json = 1;
            int idx_article_id = 0;
            final List<ArticleEntity> result = new ArrayList<ArticleEntity>();
            // No rows means an empty list, never null.
            while (stmt.step()) {
                final ArticleEntity item;
                long tmpArticleId = stmt.getLong(idx_article_id);
                String _tmp;
                // Column 1 NULL leaves the json list null; text goes through decodeBlockTypes.
                if (stmt.isNull(idx_article_json)) {
                    _tmp = null;
                } else {
                    _tmp = stmt.getText(idx_article_json);
                }
                List tmpArticleJson;
                if (_tmp == null) {
                    tmpArticleJson = null;
                } else {
                    tmpArticleJson = dao.converters.decodeBlockTypes(_tmp);
                }
                String tmpArticleName;
                if (stmt.isNull(2)) {
                    tmpArticleName = null;
                } else {
                    tmpArticleName = stmt.getText(2);
                }
                String tmpArticleCover = stmt.getText(3);
                String _tmp_1 = stmt.getText(4);
                BackTipsData tmpArticleBackTips = dao.converters.decodeBackTips(_tmp_1);
                String tmpArticleText;
                if (stmt.isNull(5)) {
                    tmpArticleText = null;
                } else {
                    tmpArticleText = stmt.getText(5);
                }
                String tmpArticleImage = stmt.getText(6);
                String tmpArticleAudio = stmt.getText(7);
                String tmpFixedPointCard = stmt.getText(8);
                long tmpArticleGroupId = stmt.getLong(9);
                // Position 10 is narrowed to int for the order.
                int tmpArticleOrder = (int) stmt.getLong(10);
                boolean tmpArticleIsStar = ((int) stmt.getLong(11) != 0) ? true : false;
                boolean tmpArticleIsRapidAccess = ((int) stmt.getLong(12) != 0) ? true : false;
                boolean tmpArticleIsTop = ((int) stmt.getLong(13) != 0) ? true : false;
                boolean tmpArticleIsBlur = ((int) stmt.getLong(14) != 0) ? true : false;
                CardMemoryStage tmpArticleMemoryStage = ConvertersEntity.toCardMemoryStage((int) stmt.getLong(15));
                Long tmpArticleNextMemoryTime;
                // A NULL at position 16 becomes a null Long rather than 0.
                if (stmt.isNull(16)) {
                    tmpArticleNextMemoryTime = null;
                } else {
                    tmpArticleNextMemoryTime = stmt.getLong(16);
                }
                boolean tmpArticleMemoryIsAssist = ((int) stmt.getLong(17) != 0) ? true : false;
                List tmpArticleMemoryRecord = ConvertersEntity.decodeMemoryRecords(
                        stmt.getText(18));
                List tmpArticleAnnotation = ConvertersEntity.decodeAnnotations(
                        stmt.getText(19));
                Set tmpArticleExclMaskColor = ConvertersEntity.decodeIntSet(
                        stmt.getText(20));
                boolean tmpArticleIsTest = ((int) stmt.getLong(21) != 0) ? true : false;
                long tmpArticleCreateTime = stmt.getLong(22);
                long tmpArticleUpdateTime = stmt.getLong(23);
                // Arguments follow positions 0 to 23 in order.
                item = new ArticleEntity(tmpArticleId, tmpArticleJson, tmpArticleName,
                        tmpArticleCover, tmpArticleBackTips, tmpArticleText, tmpArticleImage,
                        tmpArticleAudio, tmpFixedPointCard, tmpArticleGroupId, tmpArticleOrder,
                        tmpArticleIsStar, tmpArticleIsRapidAccess, tmpArticleIsTop, tmpArticleIsBlur,
                        tmpArticleMemoryStage, tmpArticleNextMemoryTime, tmpArticleMemoryIsAssist,
                        tmpArticleMemoryRecord, tmpArticleAnnotation, tmpArticleExclMaskColor,
                        tmpArticleIsTest, tmpArticleCreateTime, tmpArticleUpdateTime);
                result.add(item);
            }
            return result;
        } finally {
            // Closed in finally so the statement is released even when a converter throws.
            stmt.close();
        }
    }

    /**
     * Entry point of Function1: the argument must be the SQLiteConnection to query on, and the
     * return value is a List whose element type depends on queryType. Codes 4, 5 and 7 to 10 hand
     * the connection to a private method, while codes 0 to 3, 6 and every unlisted value are
     * mapped inline below.
     */
    @Override
    public final Object invoke(Object obj) {
        // The switch has no break statements: every branch either returns its list from inside try
        // or returns a delegate's result, so control never falls from one case into the next. A
        // new case that did not return would run straight into the following one.
        switch (this.queryType) {
            // Code 0 maps ArticleEntity rows inline by position, with the same 24-column layout as
            // queryArticleEntities, 0 id through 23 update time.
            case (byte) 0:
                // Locals declared under any case label share the whole switch block's scope in
                // Java, which is why later cases use suffixed names such as db0, stmt0 and
                // idx_article_id0; reusing a name declared in an earlier case would not compile.
                SQLiteConnection db = (SQLiteConnection) obj;
                SQLiteStatement stmt = db.prepare(this.rawQuery.getSql());
                this.rawQuery.getBindingFunction().invoke(stmt);
                try {
                    int idx_article_json = 1;
                    int idx_article_id = 0;
                    final List<ArticleEntity> result = new ArrayList<ArticleEntity>();
                    // Each step advances one row; when none is left the loop ends and the list,
                    // possibly empty, is returned.
                    while (stmt.step()) {
                        final ArticleEntity item;
                        long tmpArticleId = stmt.getLong(idx_article_id);
                        String _tmp;
                        // Same two-step null handling as the other article mappings: NULL gives a
                        // null list, and text is decoded by decodeBlockTypes.
                        if (stmt.isNull(idx_article_json)) {
                            _tmp = null;
                        } else {
                            _tmp = stmt.getText(idx_article_json);
                        }
                        List tmpArticleJson;
                        if (_tmp == null) {
                            tmpArticleJson = null;
                        } else {
                            tmpArticleJson = dao.converters.decodeBlockTypes(_tmp);
                        }
                        String tmpArticleName;
                        if (stmt.isNull(2)) {
                            tmpArticleName = null;
                        } else {
                            tmpArticleName = stmt.getText(2);
                        }
                        String tmpArticleCover = stmt.getText(3);
                        String _tmp_1 = stmt.getText(4);
                        BackTipsData tmpArticleBackTips = dao.converters.decodeBackTips(_tmp_1);
                        String tmpArticleText;
                        if (stmt.isNull(5)) {
                            tmpArticleText = null;
                        } else {
                            tmpArticleText = stmt.getText(5);
                        }
                        String tmpArticleImage = stmt.getText(6);
                        String tmpArticleAudio = stmt.getText(7);
                        String tmpFixedPointCard = stmt.getText(8);
                        long tmpArticleGroupId = stmt.getLong(9);
                        int tmpArticleOrder = (int) stmt.getLong(10);
                        // Flag columns 11 to 14 become true for any non-zero int, so 1 gives true
                        // and 0 gives false.
                        boolean tmpArticleIsStar = ((int) stmt.getLong(11) != 0) ? true : false;
                        boolean tmpArticleIsRapidAccess = ((int) stmt.getLong(12) != 0) ? true : false;
                        boolean tmpArticleIsTop = ((int) stmt.getLong(13) != 0) ? true : false;
                        boolean tmpArticleIsBlur = ((int) stmt.getLong(14) != 0) ? true : false;
                        CardMemoryStage tmpArticleMemoryStage = ConvertersEntity.toCardMemoryStage((int) stmt.getLong(15));
                        Long tmpArticleNextMemoryTime;
                        if (stmt.isNull(16)) {
                            tmpArticleNextMemoryTime = null;
                        } else {
                            tmpArticleNextMemoryTime = stmt.getLong(16);
                        }
                        boolean tmpArticleMemoryIsAssist = ((int) stmt.getLong(17) != 0) ? true : false;
                        List tmpArticleMemoryRecord = ConvertersEntity.decodeMemoryRecords(
                                stmt.getText(18));
                        List tmpArticleAnnotation = ConvertersEntity.decodeAnnotations(
                                stmt.getText(19));
                        Set tmpArticleExclMaskColor = ConvertersEntity.decodeIntSet(
                                stmt.getText(20));
                        boolean tmpArticleIsTest = ((int) stmt.getLong(21) != 0) ? true : false;
                        long tmpArticleCreateTime = stmt.getLong(22);
                        long tmpArticleUpdateTime = stmt.getLong(23);
                        // Arguments follow positions 0 to 23 in order.
                        item = new ArticleEntity(tmpArticleId, tmpArticleJson, tmpArticleName, tmpArticleCover, tmpArticleBackTips, tmpArticleText, tmpArticleImage, tmpArticleAudio, tmpFixedPointCard, tmpArticleGroupId, tmpArticleOrder, tmpArticleIsStar, tmpArticleIsRapidAccess, tmpArticleIsTop, tmpArticleIsBlur, tmpArticleMemoryStage, tmpArticleNextMemoryTime, tmpArticleMemoryIsAssist, tmpArticleMemoryRecord, tmpArticleAnnotation, tmpArticleExclMaskColor, tmpArticleIsTest, tmpArticleCreateTime, tmpArticleUpdateTime);
                        result.add(item);
                    }
                    // Returning here ends the switch; the finally block below closes the statement
                    // first.
                    return result;
                } finally {
                    stmt.close();
                }
            // Code 1 maps ArticleEntity rows by column name, looking up the same 24 names as
            // queryArticlesByColumnName.
            case (byte) 1:
                SQLiteConnection db0 = (SQLiteConnection) obj;
                SQLiteStatement stmt0 = db0.prepare(this.rawQuery.getSql());
                this.rawQuery.getBindingFunction().invoke(stmt0);
                try {
                    // Every lookup runs before the first step, so a SELECT missing any of these
                    // names throws here even when it would have matched no rows.
                    int idx_article_id0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_Id");
                    int idx_article_json0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_json");
                    int idx_article_name0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_name");
                    int idx_article_cover0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_cover");
                    int idx_article_back_tips0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_back_tips");
                    int idx_article_text0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_text");
                    int idx_article_image0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_image");
                    int idx_article_audio0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_audio");
                    int idx_fixed_point_card0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "fixed_point_card");
                    int idx_article_groupid0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_groupId");
                    int idx_article_order0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_order");
                    int idx_article_is_star0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_is_star");
                    int idx_article_is_rapid_access0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_is_rapid_access");
                    int idx_article_is_top0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_is_top");
                    int idx_article_is_blur0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_is_blur");
                    int idx_article_memory_stage0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_memory_stage");
                    int idx_article_next_memory_time0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_next_memory_time");
                    int idx_article_memory_is_assist0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_memory_is_assist");
                    int idx_article_memory_record0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_memory_record");
                    int idx_article_annotation0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_annotation");
                    int idx_article_excl_mask_color0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_excl_mask_color");
                    int idx_article_is_test0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_is_test");
                    int idx_article_create_time0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_create_time");
                    int idx_article_update_time0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt0, "article_update_time");
                    final List<ArticleEntity> result0 = new ArrayList<ArticleEntity>();
                    while (stmt0.step()) {
                        final ArticleEntity item0;
                        long tmpArticleId0 = stmt0.getLong(idx_article_id0);
                        String _tmp0;
                        if (stmt0.isNull(idx_article_json0)) {
                            _tmp0 = null;
                        } else {
                            _tmp0 = stmt0.getText(idx_article_json0);
                        }
                        List tmpArticleJson0;
                        // A null json string means no decodeBlockTypes call and a null list in the
                        // entity.
                        if (_tmp0 == null) {
                            tmpArticleJson0 = null;
                        } else {
                            tmpArticleJson0 = dao.converters.decodeBlockTypes(_tmp0);
                        }
                        String tmpArticleName0;
                        if (stmt0.isNull(idx_article_name0)) {
                            tmpArticleName0 = null;
                        } else {
                            tmpArticleName0 = stmt0.getText(idx_article_name0);
                        }
                        String tmpArticleCover0 = stmt0.getText(idx_article_cover0);
                        String _tmp_10 = stmt0.getText(idx_article_back_tips0);
                        // Back tips text goes through the DAO's converter on every row.
                        BackTipsData tmpArticleBackTips0 = dao.converters.decodeBackTips(_tmp_10);
                        String tmpArticleText0;
                        if (stmt0.isNull(idx_article_text0)) {
                            tmpArticleText0 = null;
                        } else {
                            tmpArticleText0 = stmt0.getText(idx_article_text0);
                        }
                        String tmpArticleImage0 = stmt0.getText(idx_article_image0);
                        String tmpArticleAudio0 = stmt0.getText(idx_article_audio0);
                        String tmpFixedPointCard0 = stmt0.getText(idx_fixed_point_card0);
                        long tmpArticleGroupId0 = stmt0.getLong(idx_article_groupid0);
                        int tmpArticleOrder0 = (int) stmt0.getLong(idx_article_order0);
                        boolean tmpArticleIsStar0 = ((int) stmt0.getLong(idx_article_is_star0) != 0) ? true : false;
                        boolean tmpArticleIsRapidAccess0 = ((int) stmt0.getLong(idx_article_is_rapid_access0) != 0) ? true : false;
                        boolean tmpArticleIsTop0 = ((int) stmt0.getLong(idx_article_is_top0) != 0) ? true : false;
                        boolean tmpArticleIsBlur0 = ((int) stmt0.getLong(idx_article_is_blur0) != 0) ? true : false;
                        final CardMemoryStage tmpArticleMemoryStage0 = ConvertersEntity.toCardMemoryStage((int) stmt0.getLong(idx_article_memory_stage0));
                        final Long tmpArticleNextMemoryTime0;
                        // A NULL next memory time reaches the entity as null.
                        if (stmt0.isNull(idx_article_next_memory_time0)) {
                            tmpArticleNextMemoryTime0 = null;
                        } else {
                            tmpArticleNextMemoryTime0 = stmt0.getLong(idx_article_next_memory_time0);
                        }
                        boolean tmpArticleMemoryIsAssist0 = ((int) stmt0.getLong(idx_article_memory_is_assist0) != 0) ? true : false;
                        // The three encoded text columns are decoded by static ConvertersEntity
                        // methods.
                        List tmpArticleMemoryRecord0 = ConvertersEntity.decodeMemoryRecords(
                                stmt0.getText(idx_article_memory_record0)
                        );
                        List tmpArticleAnnotation0 = ConvertersEntity.decodeAnnotations(
                                stmt0.getText(idx_article_annotation0)
                        );
                        Set tmpArticleExclMaskColor0 = ConvertersEntity.decodeIntSet(
                                stmt0.getText(idx_article_excl_mask_color0)
                        );
                        boolean tmpArticleIsTest0 = ((int) stmt0.getLong(idx_article_is_test0) != 0) ? true : false;
                        long tmpArticleCreateTime0 = stmt0.getLong(idx_article_create_time0);
                        long tmpArticleUpdateTime0 = stmt0.getLong(idx_article_update_time0);
                        // Argument order follows the entity constructor, since each value was read
                        // from a named column.
                        item0 = new ArticleEntity(tmpArticleId0, tmpArticleJson0, tmpArticleName0, tmpArticleCover0, tmpArticleBackTips0, tmpArticleText0, tmpArticleImage0, tmpArticleAudio0, tmpFixedPointCard0, tmpArticleGroupId0, tmpArticleOrder0, tmpArticleIsStar0, tmpArticleIsRapidAccess0, tmpArticleIsTop0, tmpArticleIsBlur0, tmpArticleMemoryStage0, tmpArticleNextMemoryTime0, tmpArticleMemoryIsAssist0, tmpArticleMemoryRecord0, tmpArticleAnnotation0, tmpArticleExclMaskColor0, tmpArticleIsTest0, tmpArticleCreateTime0, tmpArticleUpdateTime0);
                        result0.add(item0);
                    }
                    return result0;
                } finally {
                    // Closed in finally, whether the loop completed or threw.
                    stmt0.close();
                }
            // Code 2 builds CardDao.CardWithLog rows from ten named columns: six article columns,
            // memory_start_time, memory_end_time, memory_state and article_create_time. It decodes
            // only the back tips through the DAO and converts the state inline rather than through
            // a converter.
            case (byte) 2:
                SQLiteConnection db2 = (SQLiteConnection) obj;
                SQLiteStatement stmt2 = db2.prepare(this.rawQuery.getSql());
                this.rawQuery.getBindingFunction().invoke(stmt2);
                try {
                    // The ten lookups run before the first step; a missing name throws before any
                    // row is read.
                    int idx_article_id2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "article_Id");
                    int idx_article_name2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "article_name");
                    int idx_article_back_tips2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "article_back_tips");
                    int idx_article_text2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "article_text");
                    int idx_article_cover2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "article_cover");
                    int idx_article_is_star2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "article_is_star");
                    int idx_memory_start_time = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "memory_start_time");
                    int idx_memory_end_time = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "memory_end_time");
                    int idx_memory_state = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "memory_state");
                    int idx_article_create_time2 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt2, "article_create_time");
                    final List<CardDao.CardWithLog> result2 = new ArrayList<CardDao.CardWithLog>();
                    while (stmt2.step()) {
                        final CardDao.CardWithLog item2;
                        long tmpArticleId2 = stmt2.getLong(idx_article_id2);
                        String tmpArticleName2;
                        // Name and text are the two cells here tested with isNull; a NULL in
                        // either reaches the CardWithLog as null.
                        if (stmt2.isNull(idx_article_name2)) {
                            tmpArticleName2 = null;
                        } else {
                            tmpArticleName2 = stmt2.getText(idx_article_name2);
                        }
                        // Back tips text is read with no null test and decoded by the DAO's
                        // converter.
                        final String _tmp1 = stmt2.getText(idx_article_back_tips2);
                        final BackTipsData tmpArticleBackTips2 = dao.converters.decodeBackTips(_tmp1);
                        String tmpArticleText2;
                        if (stmt2.isNull(idx_article_text2)) {
                            tmpArticleText2 = null;
                        } else {
                            tmpArticleText2 = stmt2.getText(idx_article_text2);
                        }
                        String tmpArticleCover2 = stmt2.getText(idx_article_cover2);
                        // Non-zero rule again: 0 gives false, 1 gives true.
                        boolean tmpArticleIsStar2 = ((int) stmt2.getLong(idx_article_is_star2) != 0) ? true : false;
                        // Both memory times are read as full longs with no null test.
                        long tmpMemoryStartTime = stmt2.getLong(idx_memory_start_time);
                        long tmpMemoryEndTime = stmt2.getLong(idx_memory_end_time);
                        // Tracing the nested test: -1 fails the first comparison and gives FORGET;
                        // 0 passes it, fails the second and gives OTHER; 1 passes two and fails
                        // the third, giving REMEMBER; 2 passes all three and gives OTHER. The code
                        // is narrowed to int before these comparisons.
                        final int _tmp_2 = (int) stmt2.getLong(idx_memory_state);
                        // -1 means forgotten, 1 remembered, anything else other
                        final MemoryLogState tmpMemoryState = _tmp_2 != -1
                                ? _tmp_2 != 0 ? _tmp_2 != 1 ? MemoryLogState.OTHER : MemoryLogState.REMEMBER
                                : MemoryLogState.OTHER : MemoryLogState.FORGET;
                        // The article create time is carried as a full long.
                        long tmpArticleCreateTime2 = stmt2.getLong(idx_article_create_time2);
                        // Ten arguments in the order the CardWithLog constructor takes them.
                        item2 = new CardDao.CardWithLog(tmpArticleId2, tmpArticleName2, tmpArticleBackTips2, tmpArticleText2, tmpArticleCover2, tmpArticleIsStar2, tmpMemoryStartTime, tmpMemoryEndTime, tmpMemoryState, tmpArticleCreateTime2);
                        result2.add(item2);
                    }
                    // Returned inside try; the finally block closes the statement first.
                    return result2;
                } finally {
                    stmt2.close();
                }
            // Code 3 is another inline positional ArticleEntity mapping with the same 24-column
            // layout as code 0.
            case (byte) 3:
                SQLiteConnection db3 = (SQLiteConnection) obj;
                SQLiteStatement stmt3 = db3.prepare(this.rawQuery.getSql());
                this.rawQuery.getBindingFunction().invoke(stmt3);
                try {
                    // Position 1 is json and position 0 is id, as in every positional mapping
                    // here.
                    int idx_article_json2 = 1;
                    int idx_article_id3 = 0;
                    final List<ArticleEntity> result3 = new ArrayList<ArticleEntity>();
                    while (stmt3.step()) {
                        final ArticleEntity item3;
                        long tmpArticleId3 = stmt3.getLong(idx_article_id3);
                        String _tmp2;
                        // A NULL json cell leaves the list null; text is decoded by
                        // decodeBlockTypes.
                        if (stmt3.isNull(idx_article_json2)) {
                            _tmp2 = null;
                        } else {
                            _tmp2 = stmt3.getText(idx_article_json2);
                        }
                        List tmpArticleJson2;
                        if (_tmp2 == null) {
                            tmpArticleJson2 = null;
                        } else {
                            tmpArticleJson2 = dao.converters.decodeBlockTypes(_tmp2);
                        }
                        String tmpArticleName3;
                        if (stmt3.isNull(2)) {
                            tmpArticleName3 = null;
                        } else {
                            tmpArticleName3 = stmt3.getText(2);
                        }
                        String tmpArticleCover3 = stmt3.getText(3);
                        String _tmp3 = stmt3.getText(4);
                        BackTipsData tmpArticleBackTips3 = dao.converters.decodeBackTips(_tmp3);
                        String tmpArticleText3;
                        if (stmt3.isNull(5)) {
                            tmpArticleText3 = null;
                        } else {
                            tmpArticleText3 = stmt3.getText(5);
                        }
                        String tmpArticleImage3 = stmt3.getText(6);
                        String tmpArticleAudio3 = stmt3.getText(7);
                        String tmpFixedPointCard3 = stmt3.getText(8);
                        long tmpArticleGroupId3 = stmt3.getLong(9);
                        int tmpArticleOrder3 = (int) stmt3.getLong(10);
                        // Flags at 11 to 14 become true for any non-zero int.
                        boolean tmpArticleIsStar3 = ((int) stmt3.getLong(11) != 0) ? true : false;
                        boolean tmpArticleIsRapidAccess3 = ((int) stmt3.getLong(12) != 0) ? true : false;
                        boolean tmpArticleIsTop3 = ((int) stmt3.getLong(13) != 0) ? true : false;
                        boolean tmpArticleIsBlur3 = ((int) stmt3.getLong(14) != 0) ? true : false;
                        CardMemoryStage tmpArticleMemoryStage3 = ConvertersEntity.toCardMemoryStage((int) stmt3.getLong(15));
                        Long tmpArticleNextMemoryTime3;
                        if (stmt3.isNull(16)) {
                            tmpArticleNextMemoryTime3 = null;
                        } else {
                            tmpArticleNextMemoryTime3 = stmt3.getLong(16);
                        }
                        boolean tmpArticleMemoryIsAssist3 = ((int) stmt3.getLong(17) != 0) ? true : false;
                        List tmpArticleMemoryRecord3 = ConvertersEntity.decodeMemoryRecords(
                                stmt3.getText(18));
                        List tmpArticleAnnotation3 = ConvertersEntity.decodeAnnotations(
                                stmt3.getText(19));
                        Set tmpArticleExclMaskColor3 = ConvertersEntity.decodeIntSet(
                                stmt3.getText(20));
                        boolean tmpArticleIsTest3 = ((int) stmt3.getLong(21) != 0) ? true : false;
                        long tmpArticleCreateTime3 = stmt3.getLong(22);
                        long tmpArticleUpdateTime3 = stmt3.getLong(23);
                        // Arguments follow positions 0 to 23 in order.
                        item3 = new ArticleEntity(tmpArticleId3, tmpArticleJson2, tmpArticleName3,
                                tmpArticleCover3, tmpArticleBackTips3, tmpArticleText3, tmpArticleImage3,
                                tmpArticleAudio3, tmpFixedPointCard3, tmpArticleGroupId3, tmpArticleOrder3,
                                tmpArticleIsStar3, tmpArticleIsRapidAccess3, tmpArticleIsTop3, tmpArticleIsBlur3,
                                tmpArticleMemoryStage3, tmpArticleNextMemoryTime3, tmpArticleMemoryIsAssist3,
                                tmpArticleMemoryRecord3, tmpArticleAnnotation3, tmpArticleExclMaskColor3,
                                tmpArticleIsTest3, tmpArticleCreateTime3, tmpArticleUpdateTime3);
                        result3.add(item3);
                    }
                    return result3;
                } finally {
                    // Closed in finally so the statement is released on both normal and failing
                    // exits.
                    stmt3.close();
                }
            // Code 4, and code 5 below, hand the connection to positional article mappers and
            // return their list unchanged.
            case 4:
                return queryArticleEntities(obj);
            case 5:
                return queryArticleEntitiesIndexed(obj);
            // Code 6 builds TemporaryRapidEntity rows from four named columns; it is the only
            // mapping that never uses the DAO's converters.
            case 6:
                SQLiteConnection db4 = (SQLiteConnection) obj;
                SQLiteStatement stmt4 = db4.prepare(this.rawQuery.getSql());
                this.rawQuery.getBindingFunction().invoke(stmt4);
                try {
                    // Lookups run before the first step, so a missing id, rapid_access_id,
                    // rapid_access_type or article_create_time column throws before any row is
                    // read.
                    int idx_id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt4, "id");
                    int idx_rapid_access_id = SQLiteStatementUtil.getColumnIndexOrThrow(stmt4, "rapid_access_id");
                    int idx_rapid_access_type = SQLiteStatementUtil.getColumnIndexOrThrow(stmt4, "rapid_access_type");
                    int idx_article_create_time4 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt4, "article_create_time");
                    final List<TemporaryRapidEntity> result4 = new ArrayList<TemporaryRapidEntity>();
                    while (stmt4.step()) {
                        final TemporaryRapidEntity item4;
                        // Both ids are read as full longs with no null test.
                        long tmpId = stmt4.getLong(idx_id);
                        long tmpRapidAccessId = stmt4.getLong(idx_rapid_access_id);
                        // The type is narrowed to int before the comparison, so only its low 32
                        // bits count: a stored 1 gives CARD_BAG and 0 gives CARD.
                        final int _tmp4 = (int) stmt4.getLong(idx_rapid_access_type);
                        // 0 is a single card, anything else a card bag
                        final TemporaryRapidType tmpRapidAccessType = _tmp4 == 0 ? TemporaryRapidType.CARD : TemporaryRapidType.CARD_BAG;
                        // The entity's time comes from a column named article_create_time, looked
                        // up above by that name.
                        long tmpArticleCreateTime4 = stmt4.getLong(idx_article_create_time4);
                        // Four arguments: id, rapid access id, type and create time.
                        item4 = new TemporaryRapidEntity(tmpId, tmpRapidAccessId, tmpRapidAccessType, tmpArticleCreateTime4);
                        result4.add(item4);
                    }
                    return result4;
                } finally {
                    // Closed in finally whether mapping completed or threw.
                    stmt4.close();
                }
            // Code 7 delegates to queryDocManagements, which maps the same 26 named columns as the
            // default branch.
            case 7:
                return queryDocManagements(obj);
            // Code 8 delegates to the name-based article mapper.
            case 8:
                return queryArticlesByColumnName(obj);
            // Codes 9 and 10 delegate to the last two positional article mappers.
            case 9:
                return queryArticleEntitiesFromIndex(obj);
            case 10:
                return queryArticleEntitiesPlain(obj);
            // Any code not listed, such as 11, 127 or -1, lands here and maps DocManagementEntity
            // rows by column name, the same fields code 7 produces through queryDocManagements.
            default:
                SQLiteConnection db5 = (SQLiteConnection) obj;
                SQLiteStatement stmt5 = db5.prepare(this.rawQuery.getSql());
                this.rawQuery.getBindingFunction().invoke(stmt5);
                try {
                    // All 26 lookups run before stepping; a SELECT missing any of these names
                    // throws here before any row is read.
                    int idx_management_id0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "management_id");
                    int idx_management_order0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "management_order");
                    int idx_management_category0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "management_category");
                    int idx_management_name0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "management_name");
                    int idx_cover_image_name0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "cover_image_name");
                    int idx_is_default0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "is_default");
                    int idx_is_rapid_access0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "is_rapid_access");
                    int idx_management_parent_id0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "management_parent_id");
                    int idx_card_sort0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "card_sort");
                    int idx_card_show_mode0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "card_show_mode");
                    int idx_card_front_text_size0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "card_front_text_size");
                    int idx_card_back_text_size0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "card_back_text_size");
                    int idx_card_aspect_ratio0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "card_aspect_ratio");
                    int idx_sign_color0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "sign_color");
                    int idx_memory_model_id0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "memory_model_id");
                    int idx_learn_card_sum_day0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "learn_card_sum_day");
                    int idx_learn_remind_time_day0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "learn_remind_time_day");
                    int idx_learn_update_time_day0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "learn_update_time_day");
                    int idx_learn_new_card_order0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "learn_new_card_order");
                    int idx_memory_card_order0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "memory_card_order");
                    int idx_memory_card_count_today0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "memory_card_count_today");
                    int idx_memory_count_update_time0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "memory_count_update_time");
                    int idx_memory_pause_learning0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "memory_pause_learning");
                    int idx_memory_review_order0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "memory_review_order");
                    int idx_management_create_time0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "management_create_time");
                    int idx_management_update_time0 = SQLiteStatementUtil.getColumnIndexOrThrow(stmt5, "management_update_time");
                    // A new list for each call; with no rows it is returned empty.
                    final List<DocManagementEntity> result5 = new ArrayList<DocManagementEntity>();
                    while (stmt5.step()) {
                        final DocManagementEntity item5;
                        long tmpManagementId0 = stmt5.getLong(idx_management_id0);
                        int tmpManagementOrder0 = (int) stmt5.getLong(idx_management_order0);
                        // The category code is narrowed to int and converted by the DAO's toType,
                        // the one instance converter in this mapping.
                        int _tmp5 = (int) stmt5.getLong(idx_management_category0);
                        Type tmpManagementCategory0 = dao.converters.toType(_tmp5);
                        String tmpManagementName0 = stmt5.getText(idx_management_name0);
                        String tmpCoverImageName0;
                        // A NULL cover image name stays null; the management name above has no
                        // such test.
                        if (stmt5.isNull(idx_cover_image_name0)) {
                            tmpCoverImageName0 = null;
                        } else {
                            tmpCoverImageName0 = stmt5.getText(idx_cover_image_name0);
                        }
                        boolean tmpIsDefault0 = ((int) stmt5.getLong(idx_is_default0) != 0) ? true : false;
                        boolean tmpIsRapidAccess0 = ((int) stmt5.getLong(idx_is_rapid_access0) != 0) ? true : false;
                        long tmpManagementParentId0 = stmt5.getLong(idx_management_parent_id0);
                        CardArrangement tmpCardSort0 = ConvertersEntity.toCardArrangement((int) stmt5.getLong(idx_card_sort0));
                        CardShowMode tmpCardShowMode0 = ConvertersEntity.toCardShowMode((int) stmt5.getLong(idx_card_show_mode0));
                        CardTextSize tmpCardFrontTextSize0 = ConvertersEntity.toCardTextSize((int) stmt5.getLong(idx_card_front_text_size0));
                        CardTextSize tmpCardBackTextSize0 = ConvertersEntity.toCardTextSize((int) stmt5.getLong(idx_card_back_text_size0));
                        CardAspectRatio tmpCardAspectRatio0 = ConvertersEntity.toCardAspectRatio((int) stmt5.getLong(idx_card_aspect_ratio0));
                        Integer tmpSignColor0;
                        // Sign color, memory model id and reminder time are the nullable cells
                        // here, each kept boxed so that NULL stays null.
                        if (stmt5.isNull(idx_sign_color0)) {
                            tmpSignColor0 = null;
                        } else {
                            tmpSignColor0 = (int) stmt5.getLong(idx_sign_color0);
                        }
                        Long tmpMemoryModelId0;
                        if (stmt5.isNull(idx_memory_model_id0)) {
                            tmpMemoryModelId0 = null;
                        } else {
                            tmpMemoryModelId0 = stmt5.getLong(idx_memory_model_id0);
                        }
                        int tmpLearnCardSumDay0 = (int) stmt5.getLong(idx_learn_card_sum_day0);
                        Integer tmpLearnRemindTimeDay0;
                        if (stmt5.isNull(idx_learn_remind_time_day0)) {
                            tmpLearnRemindTimeDay0 = null;
                        } else {
                            tmpLearnRemindTimeDay0 = (int) stmt5.getLong(idx_learn_remind_time_day0);
                        }
                        int tmpLearnUpdateTimeDay0 = (int) stmt5.getLong(idx_learn_update_time_day0);
                        NewCardLearningMode tmpLearnNewCardOrder0 = ConvertersEntity.toNewCardLearningMode((int) stmt5.getLong(idx_learn_new_card_order0));
                        MemoryCardSortMode tmpMemoryCardOrder0 = ConvertersEntity.toMemoryCardSortMode((int) stmt5.getLong(idx_memory_card_order0));
                        int tmpMemoryCardCountToday0 = (int) stmt5.getLong(idx_memory_card_count_today0);
                        long tmpMemoryCountUpdateTime0 = stmt5.getLong(idx_memory_count_update_time0);
                        boolean tmpMemoryPauseLearning0 = ((int) stmt5.getLong(idx_memory_pause_learning0) != 0) ? true : false;
                        CardReviewOrder tmpMemoryReviewOrder0 = ConvertersEntity.toCardReviewOrder((int) stmt5.getLong(idx_memory_review_order0));
                        long tmpManagementCreateTime0 = stmt5.getLong(idx_management_create_time0);
                        long tmpManagementUpdateTime0 = stmt5.getLong(idx_management_update_time0);
                        // The 26 arguments follow the order of the lookups above.
                        item5 = new DocManagementEntity(tmpManagementId0, tmpManagementOrder0, tmpManagementCategory0, tmpManagementName0, tmpCoverImageName0, tmpIsDefault0, tmpIsRapidAccess0, tmpManagementParentId0, tmpCardSort0, tmpCardShowMode0, tmpCardFrontTextSize0, tmpCardBackTextSize0, tmpCardAspectRatio0, tmpSignColor0, tmpMemoryModelId0, tmpLearnCardSumDay0, tmpLearnRemindTimeDay0, tmpLearnUpdateTimeDay0, tmpLearnNewCardOrder0, tmpMemoryCardOrder0, tmpMemoryCardCountToday0, tmpMemoryCountUpdateTime0, tmpMemoryPauseLearning0, tmpMemoryReviewOrder0, tmpManagementCreateTime0, tmpManagementUpdateTime0);
                        result5.add(item5);
                    }
                    // Returned inside try, so the finally block closes the statement before the
                    // caller receives the list.
                    return result5;
                } finally {
                    stmt5.close();
                }
        }
    }
}
