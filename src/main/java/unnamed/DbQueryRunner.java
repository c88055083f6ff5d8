/*
 * Runs one of nine fixed read queries against a SQLite connection and turns the rows into entity
 * objects. The class acts as a one-argument Kotlin function whose argument is the connection. The
 * constructor fixes which query runs by storing a byte selector next to the dao, whose converters
 * rebuild typed values from stored integers and text. Each query method prepares its statement,
 * looks up every column index by name before reading rows, and builds either one entity (or null)
 * or a list; it then closes the statement in a finally block. One query passes over its statement
 * twice so the dao can fill an article list for each management row before the result objects are
 * built.
 */
package unnamed;

import androidx.collection.LongSparseArray;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.App;
import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleAmdtEntity;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.BackTipsData;
import club.miletor.android.database.entitys.CardArrangement;
import club.miletor.android.database.entitys.CardMemoryStage;
import club.miletor.android.database.entitys.CardReviewOrder;
import club.miletor.android.database.entitys.CardShowMode;
import club.miletor.android.database.entitys.CardTextSize;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.CustomMemoryEntity;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.LadleWithArticle;
import club.miletor.android.database.entitys.MemoryCardSortMode;
import club.miletor.android.database.entitys.NewCardLearningMode;
import club.miletor.android.database.entitys.Type;
import club.miletor.android.database.fmsdaos.ViewData;
import club.miletor.android.filesystem.memory.peermemory.InterFacePeerMemory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Both fields are final and there is no other state, so an instance can be invoked more than once.
 * Each call prepares, uses and closes its own statement, so nothing carries over between calls.
 */
public final class DbQueryRunner implements Function1 {
    public final byte queryIndex;
    /**
     * Supplies the converters that rebuild enums and decoded lists from stored values, plus the
     * relationship fetch used by the two-pass ladle query. It is only read here and never
     * reassigned.
     */
    public final FmSystemDao_Impl dao;

    /**
     * Stores both arguments without checking them. A null dao surfaces only when a query reaches a
     * line that reads from it; for example, an empty memory_table never touches the dao at all.
     */
    public DbQueryRunner(FmSystemDao_Impl dao, byte queryIndex) {
        this.queryIndex = queryIndex;
        this.dao = dao;
    }

    /**
     * Casts the argument to SQLiteConnection and dispatches on queryIndex. The returned Object is
     * a DocManagementEntity or null, an ArticleAmdtEntity or null, or an ArrayList of entities,
     * depending on the case. An argument that is not a connection fails the cast inside the try
     * and is rethrown like any other failure.
     */
    @Override
    public final Object invoke(Object o) {
        try {
            SQLiteConnection connection = (SQLiteConnection) o;
            // Example: a queryIndex of 3 runs queryCustomMemories, while 9 or -1 run
            // queryDefaultTodoCategory because the default branch catches every value not listed.
            switch (queryIndex) {
                case 0: return queryDefaultDocCategory(connection);
                case 1: return queryRapidAccessArticles(connection);
                case 2: return queryLadleWithArticles(connection);
                case 3: return queryCustomMemories(connection);
                case 4: return queryDirectoryData(connection);
                case 5: return queryRapidAccessDocManagements(connection);
                case 6: return queryViewDataList(connection);
                case 7: return queryLatestArticleAmdt(connection);
                default: return queryDefaultTodoCategory(connection);
            }
        } catch (Throwable e) {
            // sneakyThrow never returns normally. The leading throw only tells the compiler that
            // this branch ends. The original Throwable, checked or unchecked, propagates
            // unwrapped, keeping its own type and stack trace.
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows any Throwable without declaring it. The cast to T is erased at runtime, so the
     * original object is what gets thrown. Because T is inferred as RuntimeException at the call
     * site, invoke needs no throws clause. The RuntimeException return type is never actually
     * produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns the first docManagement_table row with management_category 2 and is_default 1 as a
     * DocManagementEntity, or null when no row matches. LIMIT 1 together with a single step means
     * any further matching rows are neither read nor reported.
     */
    private Object queryDefaultDocCategory(SQLiteConnection connection) {
        // The statement is prepared before the try, so a failing prepare leaves nothing to close.
        // Once prepare succeeds, the finally block owns the statement.
        SQLiteStatement statement = connection.prepare("SELECT * FROM docManagement_table WHERE management_category = 2 AND is_default = 1 LIMIT 1");
        try {
            // All 26 column positions are looked up by name before stepping. A renamed or missing
            // column therefore fails here, before any entity is half built. The row code below
            // never depends on the column order that SELECT * happens to produce.
            int columnIndexOfManagementId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
            int columnIndexOfManagementOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
            int columnIndexOfManagementCategory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
            int columnIndexOfManagementName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
            int columnIndexOfCoverImageName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
            int columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
            int columnIndexOfIsRapidAccess = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
            int columnIndexOfManagementParentId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
            int columnIndexOfCardSort = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
            int columnIndexOfCardShowMode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
            int columnIndexOfCardFrontTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
            int columnIndexOfCardBackTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
            int columnIndexOfCardAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
            int columnIndexOfSignColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
            int columnIndexOfMemoryModelId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
            int columnIndexOfLearnCardSumDay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
            int columnIndexOfLearnRemindTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
            int columnIndexOfLearnUpdateTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
            int columnIndexOfLearnNewCardOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
            int columnIndexOfMemoryCardOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
            int columnIndexOfMemoryCardCountToday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
            int columnIndexOfMemoryCountUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
            int columnIndexOfMemoryPauseLearning = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
            int columnIndexOfMemoryReviewOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
            int columnIndexOfManagementCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
            int columnIndexOfManagementUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
            final DocManagementEntity _result;
            // step is called once. True means the first matching row is current and its columns
            // can be read. False means nothing matched, and the method returns null instead of
            // throwing.
            if (statement.step()) {
                final long _tmpManagementId;
                _tmpManagementId = statement.getLong(columnIndexOfManagementId);
                final int _tmpManagementOrder;
                // The (int) cast keeps only the low 32 bits of the stored 64-bit value. For
                // example, 4294967297 reads back as 1, while values inside the int range pass
                // unchanged. Every int field in these readers is narrowed the same way.
                _tmpManagementOrder = (int)(statement.getLong(columnIndexOfManagementOrder));
                final int _tmpCategory;
                _tmpCategory = (int)(statement.getLong(columnIndexOfManagementCategory));
                final Type _tmpManagementCategory;
                // toType turns the raw category integer into the Type object passed to the entity.
                // The WHERE clause has already restricted this row's stored category to 2.
                _tmpManagementCategory = this.dao.converters.toType(_tmpCategory);
                final String _tmpManagementName;
                _tmpManagementName = statement.getText(columnIndexOfManagementName);
                final String _tmpCoverImageName;
                // cover_image_name is nullable. The isNull check keeps a stored NULL as Java null
                // instead of reading it as text, so an empty string and a missing cover stay
                // distinct.
                if (statement.isNull(columnIndexOfCoverImageName)) {
                    _tmpCoverImageName = null;
                } else {
                    _tmpCoverImageName = statement.getText(columnIndexOfCoverImageName);
                }
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = (int)(statement.getLong(columnIndexOfIsDefault));
                // SQLite has no boolean type, so flags are stored as integers and any nonzero
                // value counts as true. Both 1 and 5 become true; only 0 becomes false. Because
                // the cast to int happens first, a stored 4294967296 truncates to 0 and yields
                // false.
                _tmpIsDefault = _tmp != 0;
                final boolean _tmpIsRapidAccess;
                final int _tmp_1;
                _tmp_1 = (int)(statement.getLong(columnIndexOfIsRapidAccess));
                _tmpIsRapidAccess = _tmp_1 != 0;
                final long _tmpManagementParentId;
                // management_parent_id is read as a primitive long with no null check, so the
                // entity always receives a plain number for the parent.
                _tmpManagementParentId = statement.getLong(columnIndexOfManagementParentId);
                final CardArrangement _tmpCardArrangement;
                final int _tmp_2;
                _tmp_2 = (int)(statement.getLong(columnIndexOfCardSort));
                // Each enum-like setting follows the same pattern: read as long, narrow to int,
                // then map through a converter method. The front and back text sizes further down
                // share toCardTextSize, so the two columns use one encoding.
                _tmpCardArrangement = this.dao.converters.toCardArrangement(_tmp_2);
                final CardShowMode _tmpCardShowMode;
                final int _tmp_3;
                _tmp_3 = (int)(statement.getLong(columnIndexOfCardShowMode));
                _tmpCardShowMode = this.dao.converters.toCardShowMode(_tmp_3);
                final CardTextSize _tmpCardFrontTextSize;
                final int _tmp_4;
                _tmp_4 = (int)(statement.getLong(columnIndexOfCardFrontTextSize));
                _tmpCardFrontTextSize = this.dao.converters.toCardTextSize(_tmp_4);
                final CardTextSize _tmpCardBackTextSize;
                final int _tmp_5;
                _tmp_5 = (int)(statement.getLong(columnIndexOfCardBackTextSize));
                _tmpCardBackTextSize = this.dao.converters.toCardTextSize(_tmp_5);
                final App.Companion.CardAspectRatio _tmpCardAspectRatio;
                final int _tmp_6;
                _tmp_6 = (int)(statement.getLong(columnIndexOfCardAspectRatio));
                _tmpCardAspectRatio = this.dao.converters.toCardAspectRatio(_tmp_6);
                final Integer _tmpSignColor;
                // Nullable integer columns use boxed types. A NULL becomes a null Integer;
                // otherwise the narrowed int is autoboxed. This keeps a stored 0 and a stored NULL
                // distinct for sign_color and learn_remind_time_day.
                if (statement.isNull(columnIndexOfSignColor)) {
                    _tmpSignColor = null;
                } else {
                    final int _tmp_7;
                    _tmp_7 = (int)(statement.getLong(columnIndexOfSignColor));
                    _tmpSignColor = _tmp_7;
                }
                final Long _tmpMemoryModelId;
                if (statement.isNull(columnIndexOfMemoryModelId)) {
                    _tmpMemoryModelId = null;
                } else {
                    // memory_model_id is boxed to Long without narrowing, so a present id keeps
                    // its full 64-bit value; a NULL stays null.
                    _tmpMemoryModelId = statement.getLong(columnIndexOfMemoryModelId);
                }
                final int _tmpLearnCardSumDay;
                _tmpLearnCardSumDay = (int)(statement.getLong(columnIndexOfLearnCardSumDay));
                final Integer _tmpLearnRemindTimeDay;
                if (statement.isNull(columnIndexOfLearnRemindTimeDay)) {
                    _tmpLearnRemindTimeDay = null;
                } else {
                    final int _tmp_8;
                    _tmp_8 = (int)(statement.getLong(columnIndexOfLearnRemindTimeDay));
                    _tmpLearnRemindTimeDay = _tmp_8;
                }
                final int _tmpLearnUpdateTimeDay;
                _tmpLearnUpdateTimeDay = (int)(statement.getLong(columnIndexOfLearnUpdateTimeDay));
                final NewCardLearningMode _tmpNewCardLearningMode;
                final int _tmp_9;
                _tmp_9 = (int)(statement.getLong(columnIndexOfLearnNewCardOrder));
                _tmpNewCardLearningMode = this.dao.converters.toNewCardLearningMode(_tmp_9);
                final MemoryCardSortMode _tmpMemoryCardSortMode;
                final int _tmp_10;
                _tmp_10 = (int)(statement.getLong(columnIndexOfMemoryCardOrder));
                _tmpMemoryCardSortMode = this.dao.converters.toMemoryCardSortMode(_tmp_10);
                final int _tmpMemoryCardCountToday;
                _tmpMemoryCardCountToday = (int)(statement.getLong(columnIndexOfMemoryCardCountToday));
                final long _tmpMemoryCountUpdateTime;
                // Time columns, such as memory_count_update_time and the create and update times,
                // are kept as full longs. Only the counters and coded settings are narrowed to
                // int.
                _tmpMemoryCountUpdateTime = statement.getLong(columnIndexOfMemoryCountUpdateTime);
                final boolean _tmpMemoryPauseLearning;
                final int _tmp_11;
                _tmp_11 = (int)(statement.getLong(columnIndexOfMemoryPauseLearning));
                _tmpMemoryPauseLearning = _tmp_11 != 0;
                final CardReviewOrder _tmpCardReviewOrder;
                final int _tmp_12;
                _tmp_12 = (int)(statement.getLong(columnIndexOfMemoryReviewOrder));
                _tmpCardReviewOrder = this.dao.converters.toCardReviewOrder(_tmp_12);
                final long _tmpManagementCreateTime;
                _tmpManagementCreateTime = statement.getLong(columnIndexOfManagementCreateTime);
                final long _tmpManagementUpdateTime;
                _tmpManagementUpdateTime = statement.getLong(columnIndexOfManagementUpdateTime);
                // The constructor arguments follow the entity's parameter order, not the column
                // order. A new column needs both an index lookup above and a matching argument
                // here, in the right position.
                _result = new DocManagementEntity(_tmpManagementId,_tmpManagementOrder,_tmpManagementCategory,_tmpManagementName,_tmpCoverImageName,_tmpIsDefault,_tmpIsRapidAccess,_tmpManagementParentId,_tmpCardArrangement,_tmpCardShowMode,_tmpCardFrontTextSize,_tmpCardBackTextSize,_tmpCardAspectRatio,_tmpSignColor,_tmpMemoryModelId,_tmpLearnCardSumDay,_tmpLearnRemindTimeDay,_tmpLearnUpdateTimeDay,_tmpNewCardLearningMode,_tmpMemoryCardSortMode,_tmpMemoryCardCountToday,_tmpMemoryCountUpdateTime,_tmpMemoryPauseLearning,_tmpCardReviewOrder,_tmpManagementCreateTime,_tmpManagementUpdateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing in finally runs on the null return, on the normal return, and when a lookup
            // or converter throws. The prepared statement is therefore released on every path out
            // of the method.
            statement.close();
        }
    }

    /**
     * Finds the default category-3 row whose parent is the default category-2 row. It maps fields
     * exactly as queryDefaultDocCategory does and returns null when either level is missing.
     */
    private Object queryDefaultTodoCategory(SQLiteConnection connection) {
        // The inner SELECT yields the id of the first default category-2 row. If there is none, it
        // yields NULL, and management_parent_id = NULL is never true in SQL, so the outer query
        // returns no row. Example: if the default category-2 row has id 7 and a category-3 row has
        // parent 7 and is_default 1, that category-3 row is returned.
        final SQLiteStatement statement = connection.prepare("SELECT * FROM docManagement_table WHERE management_parent_id = (SELECT management_id FROM docManagement_table WHERE management_category =2 AND is_default = 1 LIMIT 1) AND management_category =3 AND is_default = 1 LIMIT 1");
        try {
            // These are the same 26 lookups the other DocManagementEntity readers perform. The
            // columns selected by * must still include every name, or getColumnIndexOrThrow fails
            // before the first step.
            final int columnIndexOfManagementId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
            final int columnIndexOfManagementOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
            final int columnIndexOfManagementCategory = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
            final int columnIndexOfManagementName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
            final int columnIndexOfCoverImageName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
            final int columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
            final int columnIndexOfIsRapidAccess = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
            final int columnIndexOfManagementParentId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
            final int columnIndexOfCardSort = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
            final int columnIndexOfCardShowMode = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
            final int columnIndexOfCardFrontTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
            final int columnIndexOfCardBackTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
            final int columnIndexOfCardAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
            final int columnIndexOfSignColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
            final int columnIndexOfMemoryModelId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
            final int columnIndexOfLearnCardSumDay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
            final int columnIndexOfLearnRemindTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
            final int columnIndexOfLearnUpdateTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
            final int columnIndexOfLearnNewCardOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
            final int columnIndexOfMemoryCardOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
            final int columnIndexOfMemoryCardCountToday = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
            final int columnIndexOfMemoryCountUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
            final int columnIndexOfMemoryPauseLearning = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
            final int columnIndexOfMemoryReviewOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
            final int columnIndexOfManagementCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
            final int columnIndexOfManagementUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
            final DocManagementEntity _result;
            // Only the first match is read, because of LIMIT 1 and the single step. A false step
            // leaves the result null.
            if (statement.step()) {
                final long _tmpManagementId = statement.getLong(columnIndexOfManagementId);
                final int _tmpManagementOrder = (int)(statement.getLong(columnIndexOfManagementOrder));
                final int _tmpCategory = (int)(statement.getLong(columnIndexOfManagementCategory));
                // For a returned row, the category handed to toType is always 3, because the outer
                // WHERE compares management_category with 3.
                final Type _tmpManagementCategory = this.dao.converters.toType(_tmpCategory);
                final String _tmpManagementName = statement.getText(columnIndexOfManagementName);
                final String _tmpCoverImageName;
                if (statement.isNull(columnIndexOfCoverImageName)) {
                    _tmpCoverImageName = null;
                } else {
                    _tmpCoverImageName = statement.getText(columnIndexOfCoverImageName);
                }
                final boolean _tmpIsDefault;
                final int _tmp = (int)(statement.getLong(columnIndexOfIsDefault));
                _tmpIsDefault = _tmp != 0;
                final boolean _tmpIsRapidAccess;
                final int _tmp_1 = (int)(statement.getLong(columnIndexOfIsRapidAccess));
                _tmpIsRapidAccess = _tmp_1 != 0;
                // For a returned row, management_parent_id equals the id found by the subquery,
                // since the outer filter required them to be equal.
                final long _tmpManagementParentId = statement.getLong(columnIndexOfManagementParentId);
                final CardArrangement _tmpCardArrangement;
                final int _tmp_2 = (int)(statement.getLong(columnIndexOfCardSort));
                _tmpCardArrangement = this.dao.converters.toCardArrangement(_tmp_2);
                final CardShowMode _tmpCardShowMode;
                final int _tmp_3 = (int)(statement.getLong(columnIndexOfCardShowMode));
                _tmpCardShowMode = this.dao.converters.toCardShowMode(_tmp_3);
                final CardTextSize _tmpCardFrontTextSize;
                final int _tmp_4 = (int)(statement.getLong(columnIndexOfCardFrontTextSize));
                _tmpCardFrontTextSize = this.dao.converters.toCardTextSize(_tmp_4);
                final CardTextSize _tmpCardBackTextSize;
                final int _tmp_5 = (int)(statement.getLong(columnIndexOfCardBackTextSize));
                _tmpCardBackTextSize = this.dao.converters.toCardTextSize(_tmp_5);
                final App.Companion.CardAspectRatio _tmpCardAspectRatio;
                final int _tmp_6 = (int)(statement.getLong(columnIndexOfCardAspectRatio));
                _tmpCardAspectRatio = this.dao.converters.toCardAspectRatio(_tmp_6);
                final Integer _tmpSignColor;
                if (statement.isNull(columnIndexOfSignColor)) {
                    _tmpSignColor = null;
                } else {
                    final int _tmp_7 = (int)(statement.getLong(columnIndexOfSignColor));
                    _tmpSignColor = _tmp_7;
                }
                final Long _tmpMemoryModelId;
                if (statement.isNull(columnIndexOfMemoryModelId)) {
                    _tmpMemoryModelId = null;
                } else {
                    _tmpMemoryModelId = statement.getLong(columnIndexOfMemoryModelId);
                }
                final int _tmpLearnCardSumDay = (int)(statement.getLong(columnIndexOfLearnCardSumDay));
                final Integer _tmpLearnRemindTimeDay;
                // learn_remind_time_day keeps NULL as null. learn_card_sum_day and
                // learn_update_time_day, by contrast, are read directly as ints.
                if (statement.isNull(columnIndexOfLearnRemindTimeDay)) {
                    _tmpLearnRemindTimeDay = null;
                } else {
                    final int _tmp_8 = (int)(statement.getLong(columnIndexOfLearnRemindTimeDay));
                    _tmpLearnRemindTimeDay = _tmp_8;
                }
                final int _tmpLearnUpdateTimeDay = (int)(statement.getLong(columnIndexOfLearnUpdateTimeDay));
                final NewCardLearningMode _tmpNewCardLearningMode;
                final int _tmp_9 = (int)(statement.getLong(columnIndexOfLearnNewCardOrder));
                _tmpNewCardLearningMode = this.dao.converters.toNewCardLearningMode(_tmp_9);
                final MemoryCardSortMode _tmpMemoryCardSortMode;
                final int _tmp_10 = (int)(statement.getLong(columnIndexOfMemoryCardOrder));
                _tmpMemoryCardSortMode = this.dao.converters.toMemoryCardSortMode(_tmp_10);
                final int _tmpMemoryCardCountToday = (int)(statement.getLong(columnIndexOfMemoryCardCountToday));
                final long _tmpMemoryCountUpdateTime = statement.getLong(columnIndexOfMemoryCountUpdateTime);
                final boolean _tmpMemoryPauseLearning;
                final int _tmp_11 = (int)(statement.getLong(columnIndexOfMemoryPauseLearning));
                // memory_pause_learning follows the nonzero-is-true rule, so a stored 1 yields
                // true and a stored 0 yields false.
                _tmpMemoryPauseLearning = _tmp_11 != 0;
                final CardReviewOrder _tmpCardReviewOrder;
                final int _tmp_12 = (int)(statement.getLong(columnIndexOfMemoryReviewOrder));
                _tmpCardReviewOrder = this.dao.converters.toCardReviewOrder(_tmp_12);
                final long _tmpManagementCreateTime = statement.getLong(columnIndexOfManagementCreateTime);
                final long _tmpManagementUpdateTime = statement.getLong(columnIndexOfManagementUpdateTime);
                // Five readers in this class build DocManagementEntity with the same 26 arguments
                // in the same order. A change to that constructor must be repeated in each of
                // them.
                _result = new DocManagementEntity(_tmpManagementId,_tmpManagementOrder,_tmpManagementCategory,_tmpManagementName,_tmpCoverImageName,_tmpIsDefault,_tmpIsRapidAccess,_tmpManagementParentId,_tmpCardArrangement,_tmpCardShowMode,_tmpCardFrontTextSize,_tmpCardBackTextSize,_tmpCardAspectRatio,_tmpSignColor,_tmpMemoryModelId,_tmpLearnCardSumDay,_tmpLearnRemindTimeDay,_tmpLearnUpdateTimeDay,_tmpNewCardLearningMode,_tmpMemoryCardSortMode,_tmpMemoryCardCountToday,_tmpMemoryCountUpdateTime,_tmpMemoryPauseLearning,_tmpCardReviewOrder,_tmpManagementCreateTime,_tmpManagementUpdateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Released on every exit, including the path where the default category-2 row or its
            // child is missing.
            statement.close();
        }
    }

    /**
     * Returns every category-2 row flagged is_rapid_access, as a list ordered by management_order
     * ascending. An empty table or no flagged rows gives an empty list, never null.
     */
    private Object queryRapidAccessDocManagements(final SQLiteConnection connection) {
        // Rows with equal management_order come back in an order this SQL does not fix. Ties are
        // therefore not stable across calls.
        final String _sql = "SELECT * FROM docManagement_table WHERE management_category = 2 AND is_rapid_access = 1 ORDER BY management_order ASC";
        final SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            final int _columnIndexOfManagementId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_id");
            final int _columnIndexOfManagementOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_order");
            final int _columnIndexOfManagementCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_category");
            final int _columnIndexOfManagementName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_name");
            final int _columnIndexOfCoverImageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image_name");
            final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_default");
            final int _columnIndexOfIsRapidAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_rapid_access");
            final int _columnIndexOfManagementParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_parent_id");
            final int _columnIndexOfCardSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_sort");
            final int _columnIndexOfCardShowMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_show_mode");
            final int _columnIndexOfCardFrontTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_front_text_size");
            final int _columnIndexOfCardBackTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_back_text_size");
            final int _columnIndexOfCardAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_aspect_ratio");
            final int _columnIndexOfSignColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sign_color");
            final int _columnIndexOfMemoryModelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_model_id");
            final int _columnIndexOfLearnCardSumDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_card_sum_day");
            final int _columnIndexOfLearnRemindTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_remind_time_day");
            final int _columnIndexOfLearnUpdateTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_update_time_day");
            final int _columnIndexOfLearnNewCardOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_new_card_order");
            final int _columnIndexOfMemoryCardOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_card_order");
            final int _columnIndexOfMemoryCardCountToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_card_count_today");
            final int _columnIndexOfMemoryCountUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_count_update_time");
            final int _columnIndexOfMemoryPauseLearning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_pause_learning");
            final int _columnIndexOfMemoryReviewOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_review_order");
            final int _columnIndexOfManagementCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_create_time");
            final int _columnIndexOfManagementUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_update_time");
            // The list is created before the loop, so zero matches still return an empty, mutable
            // ArrayList rather than null.
            final java.util.ArrayList<DocManagementEntity> _result = new java.util.ArrayList<DocManagementEntity>();
            // Each step advances to the next row, and false ends the loop. Every iteration builds
            // a fresh entity from the current row only; nothing is carried over from the previous
            // row.
            while (_stmt.step()) {
                final DocManagementEntity _item;
                final long _tmpManagementId;
                _tmpManagementId = _stmt.getLong(_columnIndexOfManagementId);
                final int _tmpManagementOrder;
                _tmpManagementOrder = (int)(_stmt.getLong(_columnIndexOfManagementOrder));
                final int _tmpCategory;
                _tmpCategory = (int)(_stmt.getLong(_columnIndexOfManagementCategory));
                final Type _tmpManagementCategory;
                _tmpManagementCategory = this.dao.converters.toType(_tmpCategory);
                final String _tmpManagementName;
                _tmpManagementName = _stmt.getText(_columnIndexOfManagementName);
                final String _tmpCoverImageName;
                if (_stmt.isNull(_columnIndexOfCoverImageName)) {
                    _tmpCoverImageName = null;
                } else {
                    _tmpCoverImageName = _stmt.getText(_columnIndexOfCoverImageName);
                }
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = (int)(_stmt.getLong(_columnIndexOfIsDefault));
                _tmpIsDefault = _tmp != 0;
                final boolean _tmpIsRapidAccess;
                final int _tmp_1;
                _tmp_1 = (int)(_stmt.getLong(_columnIndexOfIsRapidAccess));
                // A row passes the WHERE only with is_rapid_access equal to 1, so this field is
                // true for every item in the result.
                _tmpIsRapidAccess = _tmp_1 != 0;
                final long _tmpManagementParentId;
                _tmpManagementParentId = _stmt.getLong(_columnIndexOfManagementParentId);
                final CardArrangement _tmpCardArrangement;
                final int _tmp_2;
                _tmp_2 = (int)(_stmt.getLong(_columnIndexOfCardSort));
                _tmpCardArrangement = this.dao.converters.toCardArrangement(_tmp_2);
                final CardShowMode _tmpCardShowMode;
                final int _tmp_3;
                _tmp_3 = (int)(_stmt.getLong(_columnIndexOfCardShowMode));
                _tmpCardShowMode = this.dao.converters.toCardShowMode(_tmp_3);
                final CardTextSize _tmpCardFrontTextSize;
                final int _tmp_4;
                _tmp_4 = (int)(_stmt.getLong(_columnIndexOfCardFrontTextSize));
                _tmpCardFrontTextSize = this.dao.converters.toCardTextSize(_tmp_4);
                final CardTextSize _tmpCardBackTextSize;
                final int _tmp_5;
                _tmp_5 = (int)(_stmt.getLong(_columnIndexOfCardBackTextSize));
                _tmpCardBackTextSize = this.dao.converters.toCardTextSize(_tmp_5);
                final App.Companion.CardAspectRatio _tmpCardAspectRatio;
                final int _tmp_6;
                _tmp_6 = (int)(_stmt.getLong(_columnIndexOfCardAspectRatio));
                _tmpCardAspectRatio = this.dao.converters.toCardAspectRatio(_tmp_6);
                final Integer _tmpSignColor;
                if (_stmt.isNull(_columnIndexOfSignColor)) {
                    _tmpSignColor = null;
                } else {
                    final int _tmp_7;
                    _tmp_7 = (int)(_stmt.getLong(_columnIndexOfSignColor));
                    _tmpSignColor = _tmp_7;
                }
                final Long _tmpMemoryModelId;
                if (_stmt.isNull(_columnIndexOfMemoryModelId)) {
                    _tmpMemoryModelId = null;
                } else {
                    _tmpMemoryModelId = _stmt.getLong(_columnIndexOfMemoryModelId);
                }
                final int _tmpLearnCardSumDay;
                _tmpLearnCardSumDay = (int)(_stmt.getLong(_columnIndexOfLearnCardSumDay));
                final Integer _tmpLearnRemindTimeDay;
                if (_stmt.isNull(_columnIndexOfLearnRemindTimeDay)) {
                    _tmpLearnRemindTimeDay = null;
                } else {
                    final int _tmp_8;
                    _tmp_8 = (int)(_stmt.getLong(_columnIndexOfLearnRemindTimeDay));
                    _tmpLearnRemindTimeDay = _tmp_8;
                }
                final int _tmpLearnUpdateTimeDay;
                _tmpLearnUpdateTimeDay = (int)(_stmt.getLong(_columnIndexOfLearnUpdateTimeDay));
                final NewCardLearningMode _tmpNewCardLearningMode;
                final int _tmp_9;
                _tmp_9 = (int)(_stmt.getLong(_columnIndexOfLearnNewCardOrder));
                _tmpNewCardLearningMode = this.dao.converters.toNewCardLearningMode(_tmp_9);
                final MemoryCardSortMode _tmpMemoryCardSortMode;
                final int _tmp_10;
                _tmp_10 = (int)(_stmt.getLong(_columnIndexOfMemoryCardOrder));
                _tmpMemoryCardSortMode = this.dao.converters.toMemoryCardSortMode(_tmp_10);
                final int _tmpMemoryCardCountToday;
                _tmpMemoryCardCountToday = (int)(_stmt.getLong(_columnIndexOfMemoryCardCountToday));
                final long _tmpMemoryCountUpdateTime;
                _tmpMemoryCountUpdateTime = _stmt.getLong(_columnIndexOfMemoryCountUpdateTime);
                final boolean _tmpMemoryPauseLearning;
                final int _tmp_11;
                _tmp_11 = (int)(_stmt.getLong(_columnIndexOfMemoryPauseLearning));
                _tmpMemoryPauseLearning = _tmp_11 != 0;
                final CardReviewOrder _tmpCardReviewOrder;
                final int _tmp_12;
                _tmp_12 = (int)(_stmt.getLong(_columnIndexOfMemoryReviewOrder));
                _tmpCardReviewOrder = this.dao.converters.toCardReviewOrder(_tmp_12);
                final long _tmpManagementCreateTime;
                _tmpManagementCreateTime = _stmt.getLong(_columnIndexOfManagementCreateTime);
                final long _tmpManagementUpdateTime;
                _tmpManagementUpdateTime = _stmt.getLong(_columnIndexOfManagementUpdateTime);
                _item = new DocManagementEntity(_tmpManagementId,_tmpManagementOrder,_tmpManagementCategory,_tmpManagementName,_tmpCoverImageName,_tmpIsDefault,_tmpIsRapidAccess,_tmpManagementParentId,_tmpCardArrangement,_tmpCardShowMode,_tmpCardFrontTextSize,_tmpCardBackTextSize,_tmpCardAspectRatio,_tmpSignColor,_tmpMemoryModelId,_tmpLearnCardSumDay,_tmpLearnRemindTimeDay,_tmpLearnUpdateTimeDay,_tmpNewCardLearningMode,_tmpMemoryCardSortMode,_tmpMemoryCardCountToday,_tmpMemoryCountUpdateTime,_tmpMemoryPauseLearning,_tmpCardReviewOrder,_tmpManagementCreateTime,_tmpManagementUpdateTime);
                // Items are appended in step order, so the list keeps the ascending
                // management_order from the SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing after the loop and on any exception releases the statement, however many
            // rows were read.
            _stmt.close();
        }
    }

    /**
     * Returns each category-4 row paired with its article list, as LadleWithArticle objects
     * ordered by management_order. The same statement is stepped twice. The first pass collects
     * ids, the dao fetch runs on the map, and the second pass builds the parents and attaches the
     * lists. The statement must be reset between the passes.
     */
    private Object queryLadleWithArticles(final SQLiteConnection connection) {
        final String _sql = "SELECT * FROM docManagement_table WHERE management_category = 4 ORDER BY management_order ASC ";
        final SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            final int _columnIndexOfManagementId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_id");
            final int _columnIndexOfManagementOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_order");
            final int _columnIndexOfManagementCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_category");
            final int _columnIndexOfManagementName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_name");
            final int _columnIndexOfCoverImageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image_name");
            final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_default");
            final int _columnIndexOfIsRapidAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_rapid_access");
            final int _columnIndexOfManagementParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_parent_id");
            final int _columnIndexOfCardSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_sort");
            final int _columnIndexOfCardShowMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_show_mode");
            final int _columnIndexOfCardFrontTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_front_text_size");
            final int _columnIndexOfCardBackTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_back_text_size");
            final int _columnIndexOfCardAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_aspect_ratio");
            final int _columnIndexOfSignColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sign_color");
            final int _columnIndexOfMemoryModelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_model_id");
            final int _columnIndexOfLearnCardSumDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_card_sum_day");
            final int _columnIndexOfLearnRemindTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_remind_time_day");
            final int _columnIndexOfLearnUpdateTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_update_time_day");
            final int _columnIndexOfLearnNewCardOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_new_card_order");
            final int _columnIndexOfMemoryCardOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_card_order");
            final int _columnIndexOfMemoryCardCountToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_card_count_today");
            final int _columnIndexOfMemoryCountUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_count_update_time");
            final int _columnIndexOfMemoryPauseLearning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_pause_learning");
            final int _columnIndexOfMemoryReviewOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_review_order");
            final int _columnIndexOfManagementCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_create_time");
            final int _columnIndexOfManagementUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_update_time");
            // First pass: an empty article list per management id, filled by the dao before the second pass.
            final LongSparseArray _collectionArticle = new LongSparseArray();
            while (_stmt.step()) {
                final long _tmpKey;
                _tmpKey = _stmt.getLong(_columnIndexOfManagementId);
                // indexOfKey returns a negative number when the id is absent. The check keeps an
                // existing list if an id repeats, so two rows with the same id would share one
                // list instead of the second replacing the first.
                if (_collectionArticle.indexOfKey(_tmpKey) < 0) {
                    _collectionArticle.put(_tmpKey, new ArrayList<ArticleEntity>());
                }
            }
            // reset rewinds the statement to before its first row, so the second loop sees the
            // same rows from the start. The column indexes resolved above stay valid because the
            // same statement is reused.
            _stmt.reset();
            // The fetch receives the same connection and the map, which already holds an empty
            // list for every id. It runs before any parent is built, so each LadleWithArticle
            // below gets its list as the fetch left it.
            this.dao.__fetchRelationshipCardManagementAsclubMiletorAndroidDatabaseEntitysArticleEntity(connection, _collectionArticle);
            final java.util.ArrayList<LadleWithArticle> _result = new java.util.ArrayList<LadleWithArticle>();
            // The second pass walks the rows in the same management_order as the first. The result
            // order therefore matches the order of the keys collected earlier.
            while (_stmt.step()) {
                final LadleWithArticle _item;
                final DocManagementEntity _tmpParent;
                final long _tmpManagementId;
                _tmpManagementId = _stmt.getLong(_columnIndexOfManagementId);
                final int _tmpManagementOrder;
                _tmpManagementOrder = (int)(_stmt.getLong(_columnIndexOfManagementOrder));
                final int _tmpCategory;
                _tmpCategory = (int)(_stmt.getLong(_columnIndexOfManagementCategory));
                final Type _tmpManagementCategory;
                _tmpManagementCategory = this.dao.converters.toType(_tmpCategory);
                final String _tmpManagementName;
                _tmpManagementName = _stmt.getText(_columnIndexOfManagementName);
                final String _tmpCoverImageName;
                if (_stmt.isNull(_columnIndexOfCoverImageName)) {
                    _tmpCoverImageName = null;
                } else {
                    _tmpCoverImageName = _stmt.getText(_columnIndexOfCoverImageName);
                }
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = (int)(_stmt.getLong(_columnIndexOfIsDefault));
                _tmpIsDefault = _tmp != 0;
                final boolean _tmpIsRapidAccess;
                final int _tmp_1;
                _tmp_1 = (int)(_stmt.getLong(_columnIndexOfIsRapidAccess));
                _tmpIsRapidAccess = _tmp_1 != 0;
                final long _tmpManagementParentId;
                _tmpManagementParentId = _stmt.getLong(_columnIndexOfManagementParentId);
                final CardArrangement _tmpCardArrangement;
                final int _tmp_2;
                _tmp_2 = (int)(_stmt.getLong(_columnIndexOfCardSort));
                _tmpCardArrangement = this.dao.converters.toCardArrangement(_tmp_2);
                final CardShowMode _tmpCardShowMode;
                final int _tmp_3;
                _tmp_3 = (int)(_stmt.getLong(_columnIndexOfCardShowMode));
                _tmpCardShowMode = this.dao.converters.toCardShowMode(_tmp_3);
                final CardTextSize _tmpCardFrontTextSize;
                final int _tmp_4;
                _tmp_4 = (int)(_stmt.getLong(_columnIndexOfCardFrontTextSize));
                _tmpCardFrontTextSize = this.dao.converters.toCardTextSize(_tmp_4);
                final CardTextSize _tmpCardBackTextSize;
                final int _tmp_5;
                _tmp_5 = (int)(_stmt.getLong(_columnIndexOfCardBackTextSize));
                _tmpCardBackTextSize = this.dao.converters.toCardTextSize(_tmp_5);
                final App.Companion.CardAspectRatio _tmpCardAspectRatio;
                final int _tmp_6;
                _tmp_6 = (int)(_stmt.getLong(_columnIndexOfCardAspectRatio));
                _tmpCardAspectRatio = this.dao.converters.toCardAspectRatio(_tmp_6);
                final Integer _tmpSignColor;
                if (_stmt.isNull(_columnIndexOfSignColor)) {
                    _tmpSignColor = null;
                } else {
                    final int _tmp_7;
                    _tmp_7 = (int)(_stmt.getLong(_columnIndexOfSignColor));
                    _tmpSignColor = _tmp_7;
                }
                final Long _tmpMemoryModelId;
                if (_stmt.isNull(_columnIndexOfMemoryModelId)) {
                    _tmpMemoryModelId = null;
                } else {
                    _tmpMemoryModelId = _stmt.getLong(_columnIndexOfMemoryModelId);
                }
                final int _tmpLearnCardSumDay;
                _tmpLearnCardSumDay = (int)(_stmt.getLong(_columnIndexOfLearnCardSumDay));
                final Integer _tmpLearnRemindTimeDay;
                if (_stmt.isNull(_columnIndexOfLearnRemindTimeDay)) {
                    _tmpLearnRemindTimeDay = null;
                } else {
                    final int _tmp_8;
                    _tmp_8 = (int)(_stmt.getLong(_columnIndexOfLearnRemindTimeDay));
                    _tmpLearnRemindTimeDay = _tmp_8;
                }
                final int _tmpLearnUpdateTimeDay;
                _tmpLearnUpdateTimeDay = (int)(_stmt.getLong(_columnIndexOfLearnUpdateTimeDay));
                final NewCardLearningMode _tmpNewCardLearningMode;
                final int _tmp_9;
                _tmp_9 = (int)(_stmt.getLong(_columnIndexOfLearnNewCardOrder));
                _tmpNewCardLearningMode = this.dao.converters.toNewCardLearningMode(_tmp_9);
                final MemoryCardSortMode _tmpMemoryCardSortMode;
                final int _tmp_10;
                _tmp_10 = (int)(_stmt.getLong(_columnIndexOfMemoryCardOrder));
                _tmpMemoryCardSortMode = this.dao.converters.toMemoryCardSortMode(_tmp_10);
                final int _tmpMemoryCardCountToday;
                _tmpMemoryCardCountToday = (int)(_stmt.getLong(_columnIndexOfMemoryCardCountToday));
                final long _tmpMemoryCountUpdateTime;
                _tmpMemoryCountUpdateTime = _stmt.getLong(_columnIndexOfMemoryCountUpdateTime);
                final boolean _tmpMemoryPauseLearning;
                final int _tmp_11;
                _tmp_11 = (int)(_stmt.getLong(_columnIndexOfMemoryPauseLearning));
                _tmpMemoryPauseLearning = _tmp_11 != 0;
                final CardReviewOrder _tmpCardReviewOrder;
                final int _tmp_12;
                _tmp_12 = (int)(_stmt.getLong(_columnIndexOfMemoryReviewOrder));
                _tmpCardReviewOrder = this.dao.converters.toCardReviewOrder(_tmp_12);
                final long _tmpManagementCreateTime;
                _tmpManagementCreateTime = _stmt.getLong(_columnIndexOfManagementCreateTime);
                final long _tmpManagementUpdateTime;
                _tmpManagementUpdateTime = _stmt.getLong(_columnIndexOfManagementUpdateTime);
                _tmpParent = new DocManagementEntity(_tmpManagementId,_tmpManagementOrder,_tmpManagementCategory,_tmpManagementName,_tmpCoverImageName,_tmpIsDefault,_tmpIsRapidAccess,_tmpManagementParentId,_tmpCardArrangement,_tmpCardShowMode,_tmpCardFrontTextSize,_tmpCardBackTextSize,_tmpCardAspectRatio,_tmpSignColor,_tmpMemoryModelId,_tmpLearnCardSumDay,_tmpLearnRemindTimeDay,_tmpLearnUpdateTimeDay,_tmpNewCardLearningMode,_tmpMemoryCardSortMode,_tmpMemoryCardCountToday,_tmpMemoryCountUpdateTime,_tmpMemoryPauseLearning,_tmpCardReviewOrder,_tmpManagementCreateTime,_tmpManagementUpdateTime);
                final List _tmpChildrenCollection;
                final long _tmpKey_1;
                // The id is read again from the current row to look up its children. This gives
                // the same key the first pass stored for that row.
                _tmpKey_1 = _stmt.getLong(_columnIndexOfManagementId);
                final Object _tmp_13 = _collectionArticle.get(_tmpKey_1);
                // A missing entry throws IllegalStateException rather than pairing a parent with
                // null. Since the first pass puts a list for every id it steps over, this fires
                // only when the map holds no key for a row seen in this pass.
                if (_tmp_13 == null) {
                    throw new IllegalStateException("Required value was null.");
                } else {
                    // The cast is unchecked. The object handed to LadleWithArticle is the same
                    // list instance held in the map under this id.
                    _tmpChildrenCollection = (List) _tmp_13;
                }
                _item = new LadleWithArticle(_tmpParent,_tmpChildrenCollection);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Released even if the relationship fetch or the missing-entry check throws between
            // the passes.
            _stmt.close();
        }
    }

    /**
     * Returns every row whose management_category is 1 or 2, mapped like the other readers and
     * ordered by management_order. The parameter is typed Object and cast on use. invoke passes it
     * the already cast connection, so the cast holds on that path.
     */
    private Object queryDirectoryData(Object _connection) {
        // Rows of the two categories are interleaved by management_order, not grouped by category.
        // For example, orders 1 (category 2), 2 (category 1) and 3 (category 2) come back in
        // exactly that order.
        final String _sql = "SELECT * FROM docManagement_table WHERE management_category = 1 or management_category =2 ORDER BY management_order ASC";
        final SQLiteStatement _stmt = ((SQLiteConnection)_connection).prepare(_sql);
        try {
            final int _columnIndexOfManagementId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_id");
            final int _columnIndexOfManagementOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_order");
            final int _columnIndexOfManagementCategory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_category");
            final int _columnIndexOfManagementName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_name");
            final int _columnIndexOfCoverImageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cover_image_name");
            final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_default");
            final int _columnIndexOfIsRapidAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_rapid_access");
            final int _columnIndexOfManagementParentId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_parent_id");
            final int _columnIndexOfCardSort = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_sort");
            final int _columnIndexOfCardShowMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_show_mode");
            final int _columnIndexOfCardFrontTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_front_text_size");
            final int _columnIndexOfCardBackTextSize = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_back_text_size");
            final int _columnIndexOfCardAspectRatio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_aspect_ratio");
            final int _columnIndexOfSignColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sign_color");
            final int _columnIndexOfMemoryModelId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_model_id");
            final int _columnIndexOfLearnCardSumDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_card_sum_day");
            final int _columnIndexOfLearnRemindTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_remind_time_day");
            final int _columnIndexOfLearnUpdateTimeDay = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_update_time_day");
            final int _columnIndexOfLearnNewCardOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "learn_new_card_order");
            final int _columnIndexOfMemoryCardOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_card_order");
            final int _columnIndexOfMemoryCardCountToday = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_card_count_today");
            final int _columnIndexOfMemoryCountUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_count_update_time");
            final int _columnIndexOfMemoryPauseLearning = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_pause_learning");
            final int _columnIndexOfMemoryReviewOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_review_order");
            final int _columnIndexOfManagementCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_create_time");
            final int _columnIndexOfManagementUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_update_time");
            // An empty result is an empty ArrayList, so callers can iterate without a null check.
            final java.util.ArrayList<DocManagementEntity> _result = new java.util.ArrayList<DocManagementEntity>();
            // Each step yields one row; the loop ends when step returns false after the last
            // matching row.
            while (_stmt.step()) {
                final DocManagementEntity _item;
                final long _tmpManagementId;
                _tmpManagementId = _stmt.getLong(_columnIndexOfManagementId);
                final int _tmpManagementOrder;
                _tmpManagementOrder = (int)(_stmt.getLong(_columnIndexOfManagementOrder));
                final int _tmpCategory;
                _tmpCategory = (int)(_stmt.getLong(_columnIndexOfManagementCategory));
                final Type _tmpManagementCategory;
                // Unlike the single-category readers, this Type may come from either stored
                // category 1 or 2, so the entity's category distinguishes the two kinds in one
                // list.
                _tmpManagementCategory = this.dao.converters.toType(_tmpCategory);
                final String _tmpManagementName;
                _tmpManagementName = _stmt.getText(_columnIndexOfManagementName);
                final String _tmpCoverImageName;
                if (_stmt.isNull(_columnIndexOfCoverImageName)) {
                    _tmpCoverImageName = null;
                } else {
                    _tmpCoverImageName = _stmt.getText(_columnIndexOfCoverImageName);
                }
                final boolean _tmpIsDefault;
                final int _tmp;
                _tmp = (int)(_stmt.getLong(_columnIndexOfIsDefault));
                _tmpIsDefault = _tmp != 0;
                final boolean _tmpIsRapidAccess;
                final int _tmp_1;
                _tmp_1 = (int)(_stmt.getLong(_columnIndexOfIsRapidAccess));
                _tmpIsRapidAccess = _tmp_1 != 0;
                final long _tmpManagementParentId;
                _tmpManagementParentId = _stmt.getLong(_columnIndexOfManagementParentId);
                final CardArrangement _tmpCardArrangement;
                final int _tmp_2;
                _tmp_2 = (int)(_stmt.getLong(_columnIndexOfCardSort));
                _tmpCardArrangement = this.dao.converters.toCardArrangement(_tmp_2);
                final CardShowMode _tmpCardShowMode;
                final int _tmp_3;
                _tmp_3 = (int)(_stmt.getLong(_columnIndexOfCardShowMode));
                _tmpCardShowMode = this.dao.converters.toCardShowMode(_tmp_3);
                final CardTextSize _tmpCardFrontTextSize;
                final int _tmp_4;
                _tmp_4 = (int)(_stmt.getLong(_columnIndexOfCardFrontTextSize));
                _tmpCardFrontTextSize = this.dao.converters.toCardTextSize(_tmp_4);
                final CardTextSize _tmpCardBackTextSize;
                final int _tmp_5;
                _tmp_5 = (int)(_stmt.getLong(_columnIndexOfCardBackTextSize));
                _tmpCardBackTextSize = this.dao.converters.toCardTextSize(_tmp_5);
                final App.Companion.CardAspectRatio _tmpCardAspectRatio;
                final int _tmp_6;
                _tmp_6 = (int)(_stmt.getLong(_columnIndexOfCardAspectRatio));
                _tmpCardAspectRatio = this.dao.converters.toCardAspectRatio(_tmp_6);
                final Integer _tmpSignColor;
                if (_stmt.isNull(_columnIndexOfSignColor)) {
                    _tmpSignColor = null;
                } else {
                    final int _tmp_7;
                    _tmp_7 = (int)(_stmt.getLong(_columnIndexOfSignColor));
                    _tmpSignColor = _tmp_7;
                }
                final Long _tmpMemoryModelId;
                if (_stmt.isNull(_columnIndexOfMemoryModelId)) {
                    _tmpMemoryModelId = null;
                } else {
                    _tmpMemoryModelId = _stmt.getLong(_columnIndexOfMemoryModelId);
                }
                final int _tmpLearnCardSumDay;
                _tmpLearnCardSumDay = (int)(_stmt.getLong(_columnIndexOfLearnCardSumDay));
                final Integer _tmpLearnRemindTimeDay;
                if (_stmt.isNull(_columnIndexOfLearnRemindTimeDay)) {
                    _tmpLearnRemindTimeDay = null;
                } else {
                    final int _tmp_8;
                    _tmp_8 = (int)(_stmt.getLong(_columnIndexOfLearnRemindTimeDay));
                    _tmpLearnRemindTimeDay = _tmp_8;
                }
                final int _tmpLearnUpdateTimeDay;
                _tmpLearnUpdateTimeDay = (int)(_stmt.getLong(_columnIndexOfLearnUpdateTimeDay));
                final NewCardLearningMode _tmpNewCardLearningMode;
                final int _tmp_9;
                _tmp_9 = (int)(_stmt.getLong(_columnIndexOfLearnNewCardOrder));
                _tmpNewCardLearningMode = this.dao.converters.toNewCardLearningMode(_tmp_9);
                final MemoryCardSortMode _tmpMemoryCardSortMode;
                final int _tmp_10;
                _tmp_10 = (int)(_stmt.getLong(_columnIndexOfMemoryCardOrder));
                _tmpMemoryCardSortMode = this.dao.converters.toMemoryCardSortMode(_tmp_10);
                final int _tmpMemoryCardCountToday;
                _tmpMemoryCardCountToday = (int)(_stmt.getLong(_columnIndexOfMemoryCardCountToday));
                final long _tmpMemoryCountUpdateTime;
                _tmpMemoryCountUpdateTime = _stmt.getLong(_columnIndexOfMemoryCountUpdateTime);
                final boolean _tmpMemoryPauseLearning;
                final int _tmp_11;
                _tmp_11 = (int)(_stmt.getLong(_columnIndexOfMemoryPauseLearning));
                _tmpMemoryPauseLearning = _tmp_11 != 0;
                final CardReviewOrder _tmpCardReviewOrder;
                final int _tmp_12;
                _tmp_12 = (int)(_stmt.getLong(_columnIndexOfMemoryReviewOrder));
                _tmpCardReviewOrder = this.dao.converters.toCardReviewOrder(_tmp_12);
                final long _tmpManagementCreateTime;
                _tmpManagementCreateTime = _stmt.getLong(_columnIndexOfManagementCreateTime);
                final long _tmpManagementUpdateTime;
                _tmpManagementUpdateTime = _stmt.getLong(_columnIndexOfManagementUpdateTime);
                // The entity is built exactly as in the other DocManagementEntity readers, so
                // these rows compare field by field with those from
                // queryRapidAccessDocManagements.
                _item = new DocManagementEntity(_tmpManagementId,_tmpManagementOrder,_tmpManagementCategory,_tmpManagementName,_tmpCoverImageName,_tmpIsDefault,_tmpIsRapidAccess,_tmpManagementParentId,_tmpCardArrangement,_tmpCardShowMode,_tmpCardFrontTextSize,_tmpCardBackTextSize,_tmpCardAspectRatio,_tmpSignColor,_tmpMemoryModelId,_tmpLearnCardSumDay,_tmpLearnRemindTimeDay,_tmpLearnUpdateTimeDay,_tmpNewCardLearningMode,_tmpMemoryCardSortMode,_tmpMemoryCardCountToday,_tmpMemoryCountUpdateTime,_tmpMemoryPauseLearning,_tmpCardReviewOrder,_tmpManagementCreateTime,_tmpManagementUpdateTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally, like every other reader here.
            _stmt.close();
        }
    }

    /**
     * Returns ViewData id-and-name pairs for rows whose category matches the integer stored for
     * Type.Category, ordered by management_order. Only two of the table's columns are read, even
     * though the SQL selects all of them.
     */
    private Object queryViewDataList(final SQLiteConnection connection) {
        // The CASE chooses its filter from the second parameter. When that parameter is NULL, a
        // row only needs a nonzero management_id; otherwise its management_parent_id must equal
        // the third parameter.
        final String _sql = "SELECT * FROM docManagement_table WHERE management_category = ? AND CASE WHEN ? IS NULL THEN  management_id!= 0 ELSE( management_parent_id = ? )END ORDER BY management_order ASC";
        final SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            // Parameters are numbered from 1. The second and third are both bound to NULL below,
            // so ? IS NULL is true and the parent branch is never taken. The result is every row
            // of that category whose management_id is not 0.
            int _argIndex = 1;
            final Type.Category _tmp = Type.Category.INSTANCE;
            // Calling getClass on converters throws NullPointerException when converters is null.
            // The static typeToInt call that follows therefore still fails at this point if the
            // converters object is missing.
            this.dao.converters.getClass();
            // The bound category number comes from converting the Type.Category singleton, not
            // from a literal. It follows whatever integer typeToInt maps that singleton to.
            _stmt.bindLong(_argIndex, ConvertersEntity.typeToInt(_tmp));
            _argIndex = 2;
            _stmt.bindNull(_argIndex);
            _argIndex = 3;
            _stmt.bindNull(_argIndex);
            // Only management_id and management_name are resolved, so other columns of the table
            // can change without affecting this reader.
            final int _columnIndexOfManagementId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_id");
            final int _columnIndexOfManagementName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "management_name");
            final java.util.ArrayList<ViewData> _result = new java.util.ArrayList<ViewData>();
            while (_stmt.step()) {
                final ViewData _item;
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfManagementId);
                final String _tmpName;
                _tmpName = _stmt.getText(_columnIndexOfManagementName);
                // Each row becomes a ViewData built from the id and the name alone.
                _item = new ViewData(_tmpId,_tmpName);
                _result.add(_item);
            }
            // No match gives an empty list. The list order follows the SQL ORDER BY on
            // management_order.
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns every article row with article_is_rapid_access equal to 1 as ArticleEntity objects,
     * oldest article_create_time first, or an empty list when none are flagged.
     */
    private Object queryRapidAccessArticles(final SQLiteConnection connection) {
        // The backticks quote the column name as an identifier. Ascending create time puts the
        // oldest flagged article first; equal times keep no fixed order.
        final String _sql = "SELECT * FROM article_table WHERE article_is_rapid_access = 1 ORDER BY `article_create_time` ASC";
        final SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            // All 24 column indexes are resolved before stepping, using the exact names given,
            // including the spellings article_Id and article_groupId.
            final int _columnIndexOfArticleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_Id");
            final int _columnIndexOfArticleJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_json");
            final int _columnIndexOfArticleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_name");
            final int _columnIndexOfArticleCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_cover");
            final int _columnIndexOfArticleBackTips = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_back_tips");
            final int _columnIndexOfArticleText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_text");
            final int _columnIndexOfArticleImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_image");
            final int _columnIndexOfArticleAudio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_audio");
            final int _columnIndexOfFixedPointCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fixed_point_card");
            final int _columnIndexOfArticleGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_groupId");
            final int _columnIndexOfArticleOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_order");
            final int _columnIndexOfArticleIsStar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_is_star");
            final int _columnIndexOfArticleIsRapidAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_is_rapid_access");
            final int _columnIndexOfArticleIsTop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_is_top");
            final int _columnIndexOfArticleIsBlur = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_is_blur");
            final int _columnIndexOfArticleMemoryStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_memory_stage");
            final int _columnIndexOfArticleNextMemoryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_next_memory_time");
            final int _columnIndexOfArticleMemoryIsAssist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_memory_is_assist");
            final int _columnIndexOfArticleMemoryRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_memory_record");
            final int _columnIndexOfArticleAnnotation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_annotation");
            final int _columnIndexOfArticleExclMaskColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_excl_mask_color");
            final int _columnIndexOfArticleIsTest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_is_test");
            final int _columnIndexOfArticleCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_create_time");
            final int _columnIndexOfArticleUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_update_time");
            final java.util.ArrayList<ArticleEntity> _result = new java.util.ArrayList<ArticleEntity>();
            while (_stmt.step()) {
                final ArticleEntity _item;
                final long _tmpArticleId;
                _tmpArticleId = _stmt.getLong(_columnIndexOfArticleId);
                final List _tmpArticleJson;
                final String _tmp;
                // A NULL article_json stays null and decodeBlockTypes is skipped. A present value
                // is decoded from text into the block list.
                if (_stmt.isNull(_columnIndexOfArticleJson)) {
                    _tmp = null;
                } else {
                    _tmp = _stmt.getText(_columnIndexOfArticleJson);
                }
                if (_tmp == null) {
                    _tmpArticleJson = null;
                } else {
                    _tmpArticleJson = this.dao.converters.decodeBlockTypes(_tmp);
                }
                final String _tmpArticleName;
                // article_name is nullable: a NULL stays null instead of being read as text.
                if (_stmt.isNull(_columnIndexOfArticleName)) {
                    _tmpArticleName = null;
                } else {
                    _tmpArticleName = _stmt.getText(_columnIndexOfArticleName);
                }
                final String _tmpArticleCover;
                _tmpArticleCover = _stmt.getText(_columnIndexOfArticleCover);
                final BackTipsData _tmpArticleBackTips;
                final String _tmp_1;
                _tmp_1 = _stmt.getText(_columnIndexOfArticleBackTips);
                this.dao.converters.getClass();
                // The getClass call above throws only when converters is null; the text itself is
                // passed to the static decodeBackTips, which does not use the instance.
                _tmpArticleBackTips = ConvertersEntity.decodeBackTips(_tmp_1);
                final String _tmpArticleText;
                if (_stmt.isNull(_columnIndexOfArticleText)) {
                    _tmpArticleText = null;
                } else {
                    _tmpArticleText = _stmt.getText(_columnIndexOfArticleText);
                }
                final String _tmpArticleImage;
                _tmpArticleImage = _stmt.getText(_columnIndexOfArticleImage);
                final String _tmpArticleAudio;
                _tmpArticleAudio = _stmt.getText(_columnIndexOfArticleAudio);
                final String _tmpFixedPointCard;
                _tmpFixedPointCard = _stmt.getText(_columnIndexOfFixedPointCard);
                final long _tmpArticleGroupId;
                _tmpArticleGroupId = _stmt.getLong(_columnIndexOfArticleGroupId);
                final int _tmpArticleOrder;
                // article_order is narrowed to int; a value inside the int range, such as 12,
                // stays 12.
                _tmpArticleOrder = (int)(_stmt.getLong(_columnIndexOfArticleOrder));
                final boolean _tmpArticleIsStar;
                final int _tmp_2;
                _tmp_2 = (int)(_stmt.getLong(_columnIndexOfArticleIsStar));
                // The star, rapid-access, top and blur flags each use the nonzero-is-true rule.
                // For this query, rapid access is true on every item because the WHERE requires 1.
                _tmpArticleIsStar = _tmp_2 != 0;
                final boolean _tmpArticleIsRapidAccess;
                final int _tmp_3;
                _tmp_3 = (int)(_stmt.getLong(_columnIndexOfArticleIsRapidAccess));
                _tmpArticleIsRapidAccess = _tmp_3 != 0;
                final boolean _tmpArticleIsTop;
                final int _tmp_4;
                _tmp_4 = (int)(_stmt.getLong(_columnIndexOfArticleIsTop));
                _tmpArticleIsTop = _tmp_4 != 0;
                final boolean _tmpArticleIsBlur;
                final int _tmp_5;
                _tmp_5 = (int)(_stmt.getLong(_columnIndexOfArticleIsBlur));
                _tmpArticleIsBlur = _tmp_5 != 0;
                final CardMemoryStage _tmpArticleMemoryStage;
                final int _tmp_6;
                _tmp_6 = (int)(_stmt.getLong(_columnIndexOfArticleMemoryStage));
                // The stage integer is narrowed to int and mapped by toCardMemoryStage into the
                // entity's stage value.
                _tmpArticleMemoryStage = this.dao.converters.toCardMemoryStage(_tmp_6);
                final Long _tmpArticleNextMemoryTime;
                // article_next_memory_time is nullable, so it is boxed: NULL gives a null Long,
                // and any stored time keeps its full 64 bits.
                if (_stmt.isNull(_columnIndexOfArticleNextMemoryTime)) {
                    _tmpArticleNextMemoryTime = null;
                } else {
                    _tmpArticleNextMemoryTime = _stmt.getLong(_columnIndexOfArticleNextMemoryTime);
                }
                final boolean _tmpArticleMemoryIsAssist;
                final int _tmp_7;
                _tmp_7 = (int)(_stmt.getLong(_columnIndexOfArticleMemoryIsAssist));
                _tmpArticleMemoryIsAssist = _tmp_7 != 0;
                final List _tmpArticleMemoryRecord;
                final String _tmp_8;
                _tmp_8 = _stmt.getText(_columnIndexOfArticleMemoryRecord);
                // Memory records, annotations and the excluded mask colors are stored as text.
                // Static ConvertersEntity helpers decode them into a List, a List and a Set
                // respectively.
                _tmpArticleMemoryRecord = ConvertersEntity.decodeMemoryRecords(_tmp_8);
                final List _tmpArticleAnnotation;
                final String _tmp_9;
                _tmp_9 = _stmt.getText(_columnIndexOfArticleAnnotation);
                _tmpArticleAnnotation = ConvertersEntity.decodeAnnotations(_tmp_9);
                final Set _tmpArticleExclMaskColor;
                final String _tmp_10;
                _tmp_10 = _stmt.getText(_columnIndexOfArticleExclMaskColor);
                _tmpArticleExclMaskColor = ConvertersEntity.decodeIntSet(_tmp_10);
                final boolean _tmpArticleIsTest;
                final int _tmp_11;
                _tmp_11 = (int)(_stmt.getLong(_columnIndexOfArticleIsTest));
                _tmpArticleIsTest = _tmp_11 != 0;
                final long _tmpArticleCreateTime;
                _tmpArticleCreateTime = _stmt.getLong(_columnIndexOfArticleCreateTime);
                final long _tmpArticleUpdateTime;
                _tmpArticleUpdateTime = _stmt.getLong(_columnIndexOfArticleUpdateTime);
                // The 24 arguments follow the ArticleEntity constructor order. Adding an article
                // column means a new lookup above and a new argument here.
                _item = new ArticleEntity(_tmpArticleId,_tmpArticleJson,_tmpArticleName,_tmpArticleCover,_tmpArticleBackTips,_tmpArticleText,_tmpArticleImage,_tmpArticleAudio,_tmpFixedPointCard,_tmpArticleGroupId,_tmpArticleOrder,_tmpArticleIsStar,_tmpArticleIsRapidAccess,_tmpArticleIsTop,_tmpArticleIsBlur,_tmpArticleMemoryStage,_tmpArticleNextMemoryTime,_tmpArticleMemoryIsAssist,_tmpArticleMemoryRecord,_tmpArticleAnnotation,_tmpArticleExclMaskColor,_tmpArticleIsTest,_tmpArticleCreateTime,_tmpArticleUpdateTime);
                _result.add(_item);
            }
            // Items keep the ascending create-time order, because they are appended in step order.
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns the article_amdt_table row with the largest create_time as an ArticleAmdtEntity, or
     * null when the table is empty. If several rows share the top create_time, the query does not
     * fix which one is returned.
     */
    private Object queryLatestArticleAmdt(final SQLiteConnection connection) {
        final String _sql = "SELECT * FROM article_amdt_table ORDER BY create_time DESC LIMIT 1 ";
        final SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfCardId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "card_id");
            final int _columnIndexOfArticleJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_json");
            final int _columnIndexOfIsStar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_star");
            final int _columnIndexOfMemoryAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_address");
            final int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "create_time");
            final ArticleAmdtEntity _result;
            // Only one step is taken. An empty table makes step return false, and the method
            // returns null.
            if (_stmt.step()) {
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                final long _tmpCardId;
                _tmpCardId = _stmt.getLong(_columnIndexOfCardId);
                final List _tmpArticleJson;
                final String _tmp;
                _tmp = _stmt.getText(_columnIndexOfArticleJson);
                // decodeBlockTypes turns the stored article_json text into the entity's block
                // list, the same decoder the article reader uses.
                _tmpArticleJson = this.dao.converters.decodeBlockTypes(_tmp);
                final boolean _tmpIsStar;
                final int _tmp_1;
                _tmp_1 = (int)(_stmt.getLong(_columnIndexOfIsStar));
                _tmpIsStar = _tmp_1 != 0;
                final int _tmpMemoryAddress;
                // memory_address is narrowed to int: a stored 5 stays 5, while values beyond the
                // int range wrap to their low 32 bits.
                _tmpMemoryAddress = (int)(_stmt.getLong(_columnIndexOfMemoryAddress));
                final long _tmpCreateTime;
                _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                _result = new ArticleAmdtEntity(_tmpId,_tmpCardId,_tmpArticleJson,_tmpIsStar,_tmpMemoryAddress,_tmpCreateTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The statement is closed whether a row was found, none was, or decoding threw.
            _stmt.close();
        }
    }

    /**
     * Returns every memory_table row as a CustomMemoryEntity. With no ORDER BY, the list follows
     * whatever row order SQLite produces, which the query does not fix.
     */
    private Object queryCustomMemories(final SQLiteConnection connection) {
        final String _sql = "SELECT * FROM memory_table";
        final SQLiteStatement _stmt = connection.prepare(_sql);
        try {
            final int _columnIndexOfMemoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_id");
            final int _columnIndexOfMemoryName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_name");
            final int _columnIndexOfMemoryIntro = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_intro");
            final int _columnIndexOfPeerMemoryId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "peer_memory_id");
            final int _columnIndexOfCustomMemory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_memory");
            final int _columnIndexOfCustomAssistMin = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_assist_min");
            final int _columnIndexOfCustomAssistMax = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "custom_assist_max");
            final int _columnIndexOfIsDefault = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_default");
            final int _columnIndexOfMemoryCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_create_time");
            final int _columnIndexOfMemoryUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "memory_update_time");
            final java.util.ArrayList<CustomMemoryEntity> _result = new java.util.ArrayList<CustomMemoryEntity>();
            while (_stmt.step()) {
                final CustomMemoryEntity _item;
                final Long _tmpMemoryId;
                // memory_id is boxed: a NULL id becomes a null Long instead of a number, and a
                // present id keeps its full value.
                if (_stmt.isNull(_columnIndexOfMemoryId)) {
                    _tmpMemoryId = null;
                } else {
                    _tmpMemoryId = _stmt.getLong(_columnIndexOfMemoryId);
                }
                final String _tmpMemoryName;
                _tmpMemoryName = _stmt.getText(_columnIndexOfMemoryName);
                final String _tmpMemoryIntro;
                _tmpMemoryIntro = _stmt.getText(_columnIndexOfMemoryIntro);
                final int _tmp;
                // The peer-memory id is narrowed to int before conversion, so only its low 32 bits
                // reach the converter.
                _tmp = (int)(_stmt.getLong(_columnIndexOfPeerMemoryId));
                final InterFacePeerMemory _tmpPeerMemoryId;
                this.dao.converters.getClass();
                // getClass throws if converters is null. toInterFacePeerMemory is then called
                // statically to map the integer to an InterFacePeerMemory.
                _tmpPeerMemoryId = ConvertersEntity.toInterFacePeerMemory(_tmp);
                final List _tmpCustomMemory;
                final String _tmp_1;
                _tmp_1 = _stmt.getText(_columnIndexOfCustomMemory);
                this.dao.converters.getClass();
                // custom_memory is stored as text and decoded by the static decodeMemoryTimes into
                // a list, after the same getClass check on converters.
                _tmpCustomMemory = ConvertersEntity.decodeMemoryTimes(_tmp_1);
                final long _tmpCustomAssistMin;
                // The minimum and maximum assist values are kept as full longs, with no narrowing.
                _tmpCustomAssistMin = _stmt.getLong(_columnIndexOfCustomAssistMin);
                final long _tmpCustomAssistMax;
                _tmpCustomAssistMax = _stmt.getLong(_columnIndexOfCustomAssistMax);
                final boolean _tmpIsDefault;
                final int _tmp_2;
                _tmp_2 = (int)(_stmt.getLong(_columnIndexOfIsDefault));
                // is_default uses the nonzero-is-true rule, so a stored 1 yields true.
                _tmpIsDefault = _tmp_2 != 0;
                final long _tmpMemoryCreateTime;
                _tmpMemoryCreateTime = _stmt.getLong(_columnIndexOfMemoryCreateTime);
                final long _tmpMemoryUpdateTime;
                _tmpMemoryUpdateTime = _stmt.getLong(_columnIndexOfMemoryUpdateTime);
                // The ten arguments follow the CustomMemoryEntity constructor order, not the
                // column order of the table.
                _item = new CustomMemoryEntity(_tmpMemoryId,_tmpMemoryName,_tmpMemoryIntro,_tmpPeerMemoryId,_tmpCustomMemory,_tmpCustomAssistMin,_tmpCustomAssistMax,_tmpIsDefault,_tmpMemoryCreateTime,_tmpMemoryUpdateTime);
                _result.add(_item);
            }
            // An empty memory_table gives an empty list, not null.
            return _result;
        } finally {
            // Closed in finally, so the statement is released even when a decoder throws part way
            // through the rows.
            _stmt.close();
        }
    }
}
