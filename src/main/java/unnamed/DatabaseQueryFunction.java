/*
 * Packs four Room database operations into one Kotlin Function1 that receives the SQLite
 * connection. The kind byte picks the operation, and the two long values and the target object act
 * as its parameters. The kinds update a double-link's content, move the default flag among
 * document-management entries, list card memory logs inside a time window, and fetch the next
 * article due for memory review under a parent. Each prepared statement is closed in a finally
 * block.
 */
package unnamed;

import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.BackTipsData;
import club.miletor.android.database.entitys.CardMemoryLogEntity;
import club.miletor.android.database.entitys.CardMemoryStage;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.MemoryLogState;
import club.miletor.android.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DatabaseQueryFunction implements Function1 {
    public final byte kind;
    /**
     * First long parameter. Depending on kind it is the to-card id, the id passed to the lookup
     * callback, the earliest memory-log start, or the floor for the next review time.
     */
    public final long lower;
    /**
     * Second long parameter. Depending on kind it is the from-card id, the id that becomes the
     * default entry, the latest memory-log end, or the parent id.
     */
    public final long upper;
    /**
     * Holds the content string for the default kind and the DAO for kinds 0 to 2. A target of the
     * wrong type for its kind makes the cast throw ClassCastException.
     */
    public final Object target;

    /**
     * Takes the DAO directly. The other constructor accepts any object, such as the String content
     * that the default kind casts its target to.
     */
    public DatabaseQueryFunction(long lower, long upper, FmSystemDao_Impl target, byte kind) {
        this.kind = kind;
        this.lower = lower;
        this.upper = upper;
        this.target = target;
    }

    public DatabaseQueryFunction(Object target, long lower, long upper, byte kind) {
        this.kind = kind;
        this.target = target;
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            byte kind = this.kind;
            long upper = this.upper;
            long lower = this.lower;
            Object target = this.target;
            // Kinds 0, 1 and 2 are handled below. Every other kind falls to the double-link
            // update.
            switch (kind) {
                default:
                    String content = (String) target;
                    SQLiteConnection _connection5 = (SQLiteConnection) obj;
                    // Calling getClass only forces a NullPointerException on a null connection,
                    // before any SQL is prepared.
                    _connection5.getClass();
                    // Example: content "x", lower 12 and upper 34 rewrite the links from card 34
                    // to card 12. Because the last two placeholders are bound to constant zeros,
                    // only rows whose from and to ids are both 0 match. SQLite sets the update
                    // time itself as the current Unix seconds times 1000.
                    String _sql5 = "UPDATE doubleLink_table SET doubleLink_content = ? ,doubleLink_update_time = (STRFTIME('%s', 'now') * 1000) WHERE doubleLink_to_card_id = ? AND doubleLink_from_card_id = ? AND doubleLink_from_id = ? AND doubleLink_to_id = ? ";
                    SQLiteStatement _stmt5 = _connection5.prepare(_sql5);

                    int changedRows;
                    try {
                        int _argIndex5 = 1;
                        _stmt5.bindText(_argIndex5, content);
                        _argIndex5 = 2;
                        _stmt5.bindLong(_argIndex5, lower);
                        _argIndex5 = 3;
                        _stmt5.bindLong(_argIndex5, upper);
                        _argIndex5 = 4;
                        _stmt5.bindLong(_argIndex5, 0L);
                        _argIndex5 = 5;
                        _stmt5.bindLong(_argIndex5, 0L);
                        _stmt5.step();
                        // The changed-row count is read from the connection right after the step
                        // and before the statement is closed. It is returned boxed as an Integer.
                        changedRows = SQLiteConnectionUtil.getTotalChangedRows(_connection5);
                    } finally {
                        // Closing in finally releases the statement even when binding or stepping
                        // throws.
                        _stmt5.close();
                    }
                    return changedRows;
                case 0:
                    FmSystemDao_Impl dao = (FmSystemDao_Impl) target;
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    _connection.getClass();
                    // Null-checks the DAO before its database field is read.
                    dao.getClass();
                    // The list comes from DBUtil.performBlocking with the DAO's database and a callback built
                    // from lower and kind 7.
                    List documents = (List) DBUtil.performBlocking(dao.database, true, false, new FmSystemQueryCallback(lower, dao, (byte) 7));
                    ArrayList matched = new ArrayList();

                    for (Object item : documents) {
                        DocManagementEntity entity = (DocManagementEntity) item;
                        // Keeps the current default entries plus the entry whose id is upper, so
                        // only those are rewritten. Example: ids 3 (default), 5 and 7 with upper 5
                        // select entries 3 and 5.
                        if (entity.isDefault() || entity.getId() == upper) {
                            matched.add(item);
                        }
                    }

                    // The two updates differ only in the default flag, true just for id
                    // upper. If no entity has id upper, every selected one is still rewritten with
                    // false.
                    for (Object item : matched) {
                        DocManagementEntity entity = (DocManagementEntity) item;
                        // Continuing the example, entry 5 is written with default true and entry 3
                        // with false. Each write gets its own fresh TimeUtil timestamp.
                        if (entity.getId() == upper) {
                            dao.updateDocManagement(withDefault(entity, true, TimeUtil.currentTimeMillis()));
                        } else {
                            dao.updateDocManagement(withDefault(entity, false, TimeUtil.currentTimeMillis()));
                        }
                    }

                    // Kind 0 has no value to report and yields Unit.
                    return Unit.INSTANCE;
                case 1:
                    FmSystemDao_Impl logDao = (FmSystemDao_Impl) target;
                    SQLiteConnection _connection1 = (SQLiteConnection) obj;
                    _connection1.getClass();
                    // Keeps logs that lie wholly inside the window: start at or after lower and
                    // end at or before upper, oldest creation first. Example: lower 100 and upper
                    // 200 keep a log spanning 120 to 180 but drop one spanning 90 to 150.
                    String _sql1 = "SELECT * FROM card_memory_log_table WHERE memory_start_time >= ? AND memory_end_time <= ? ORDER BY `memory_create_time` ASC";
                    SQLiteStatement _stmt1 = _connection1.prepare(_sql1);

                    ArrayList _result;
                    try {
                        int _argIndex1 = 1;
                        _stmt1.bindLong(_argIndex1, lower);
                        _argIndex1 = 2;
                        _stmt1.bindLong(_argIndex1, upper);
                        // Column indexes are looked up once, before the row loop.
                        // getColumnIndexOrThrow fails if a column is missing from the result.
                        int _columnIndexOfMemoryLogId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "memory_log_Id");
                        int _columnIndexOfCardId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "card_id");
                        int _columnIndexOfMemoryStartTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "memory_start_time");
                        int _columnIndexOfMemoryEndTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "memory_end_time");
                        int _columnIndexOfMemoryState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "memory_state");
                        int _columnIndexOfMemoryCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "memory_create_time");
                        int _columnIndexOfMemoryUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt1, "memory_update_time");
                        _result = new ArrayList();

                        while (_stmt1.step()) {
                            long memoryLogId = _stmt1.getLong(_columnIndexOfMemoryLogId);
                            long cardId = _stmt1.getLong(_columnIndexOfCardId);
                            long startTime = _stmt1.getLong(_columnIndexOfMemoryStartTime);
                            long endTime = _stmt1.getLong(_columnIndexOfMemoryEndTime);
                            int _tmp = (int) _stmt1.getLong(_columnIndexOfMemoryState);
                            // converters is only null-checked here; the state mapping is done
                            // inline below.
                            logDao.converters.getClass();
                            MemoryLogState state;
                            // Stored 1 maps to REMEMBER and -1 to FORGET. Stored 0 and every other
                            // value map to OTHER, so an unexpected stored 2 reads back as OTHER.
                            switch (_tmp) {
                                default:
                                    state = MemoryLogState.OTHER;
                                    break;
                                case 0:
                                    state = MemoryLogState.OTHER;
                                    break;
                                case 1:
                                    state = MemoryLogState.REMEMBER;
                                    break;
                                case -1:
                                    state = MemoryLogState.FORGET;
                                    break;
                            }

                            long createTime = _stmt1.getLong(_columnIndexOfMemoryCreateTime);
                            long updateTime = _stmt1.getLong(_columnIndexOfMemoryUpdateTime);
                            _result.add(new CardMemoryLogEntity(memoryLogId, cardId, startTime, endTime, state, createTime, updateTime));
                        }
                    } finally {
                        _stmt1.close();
                    }

                    // A window with no matching logs yields an empty list, not null.
                    return _result;
                case 2:
                    // The DAO's converters decode the block-type text column into a list.
                    ConvertersEntity converters = ((FmSystemDao_Impl) target).converters;
                    SQLiteConnection _connection2 = (SQLiteConnection) obj;
                    _connection2.getClass();
                    // Finds at most one article. It must have a stage above -1 with the masked bit
                    // clear and a non-null next memory time at or after lower; both of the first
                    // two placeholders take lower, so the OR acts as >=. Its group must be a
                    // management entry of category 3 whose parent is upper, and the earliest next
                    // memory time wins. Example: next times 50, 120 and 300 with lower 100 pick
                    // the article at 120.
                    String _sql2 = "SELECT * FROM article_table WHERE article_memory_stage > -1 AND (article_memory_stage & 1073741824 = 0) AND article_next_memory_time IS NOT NULL AND (article_next_memory_time > ? OR article_next_memory_time = ?) AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? ) ORDER BY article_next_memory_time ASC LIMIT 1 ";
                    SQLiteStatement _stmt2 = _connection2.prepare(_sql2);

                    ArticleEntity _result_1;
                    try {
                        int _argIndex2 = 1;
                        _stmt2.bindLong(_argIndex2, lower);
                        _argIndex2 = 2;
                        _stmt2.bindLong(_argIndex2, lower);
                        _argIndex2 = 3;
                        _stmt2.bindLong(_argIndex2, upper);
                        // Same lookup-once pattern as kind 1, so every article column must be
                        // present in the result.
                        int _columnIndexOfArticleId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_Id");
                        int _columnIndexOfBlockTypeList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_json");
                        int _columnIndexOfA_name = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_name");
                        int _columnIndexOfCover_image = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_cover");
                        int _columnIndexOfBackTipsData = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_back_tips");
                        int _columnIndexOfText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_text");
                        int _columnIndexOfA_image = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_image");
                        int _columnIndexOfA_audio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_audio");
                        int _columnIndexOfFixedPointCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "fixed_point_card");
                        int _columnIndexOfBelongGroup = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_groupId");
                        int _columnIndexOfOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_order");
                        int _columnIndexOfStar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_is_star");
                        int _columnIndexOfRapidAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_is_rapid_access");
                        int _columnIndexOfTop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_is_top");
                        int _columnIndexOfBlur = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_is_blur");
                        int _columnIndexOfState = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_memory_stage");
                        int _columnIndexOfMemoryDuration = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_next_memory_time");
                        int _columnIndexOfAssistMemory = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_memory_is_assist");
                        int _columnIndexOfMemoryRecordList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_memory_record");
                        int _columnIndexOfAnnotationList = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_annotation");
                        int _columnIndexOfExclMaskColorSet = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_excl_mask_color");
                        int _columnIndexOfTest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_is_test");
                        int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_create_time");
                        int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt2, "article_update_time");
                        // Stays null when no row matches, so the caller gets null rather than an
                        // exception.
                        _result_1 = null;
                        if (_stmt2.step()) {
                            long articleId = _stmt2.getLong(_columnIndexOfArticleId);
                            String blockTypeJson;
                            // Only the block-type text, name, body text and next memory time are
                            // null-checked. The other columns are read as stored.
                            if (_stmt2.isNull(_columnIndexOfBlockTypeList)) {
                                blockTypeJson = null;
                            } else {
                                blockTypeJson = _stmt2.getText(_columnIndexOfBlockTypeList);
                            }

                            // A null block-type column gives a null list, not an empty one.
                            List blockTypeList = blockTypeJson == null ? null : converters.decodeBlockTypes(blockTypeJson);
                            String name;
                            if (_stmt2.isNull(_columnIndexOfA_name)) {
                                name = null;
                            } else {
                                name = _stmt2.getText(_columnIndexOfA_name);
                            }

                            String coverImage = _stmt2.getText(_columnIndexOfCover_image);
                            String backTipsText = _stmt2.getText(_columnIndexOfBackTipsData);
                            converters.getClass();
                            // Static decoders turn the back-tips, memory-record, annotation and
                            // mask-color text columns into objects, lists and a set.
                            BackTipsData backTipsData = ConvertersEntity.decodeBackTips(backTipsText);
                            String text;
                            if (_stmt2.isNull(_columnIndexOfText)) {
                                text = null;
                            } else {
                                text = _stmt2.getText(_columnIndexOfText);
                            }

                            String image = _stmt2.getText(_columnIndexOfA_image);
                            String audio = _stmt2.getText(_columnIndexOfA_audio);
                            String fixedPointCard = _stmt2.getText(_columnIndexOfFixedPointCard);
                            long belongGroup = _stmt2.getLong(_columnIndexOfBelongGroup);
                            int order = (int) _stmt2.getLong(_columnIndexOfOrder);
                            // Flag columns are stored as integers, and any nonzero value reads as
                            // true.
                            boolean star = (int) _stmt2.getLong(_columnIndexOfStar) != 0;
                            boolean rapidAccess = (int) _stmt2.getLong(_columnIndexOfRapidAccess) != 0;
                            boolean top = (int) _stmt2.getLong(_columnIndexOfTop) != 0;
                            boolean blur = (int) _stmt2.getLong(_columnIndexOfBlur) != 0;
                            CardMemoryStage stage = ConvertersEntity.toCardMemoryStage((int) _stmt2.getLong(_columnIndexOfState));
                            Long memoryDuration;
                            if (_stmt2.isNull(_columnIndexOfMemoryDuration)) {
                                memoryDuration = null;
                            } else {
                                // Boxed to Long so that a missing next memory time can stay null.
                                memoryDuration = _stmt2.getLong(_columnIndexOfMemoryDuration);
                            }

                            boolean assistMemory = (int) _stmt2.getLong(_columnIndexOfAssistMemory) != 0;
                            List memoryRecordList = ConvertersEntity.decodeMemoryRecords(_stmt2.getText(_columnIndexOfMemoryRecordList));
                            List annotationList = ConvertersEntity.decodeAnnotations(_stmt2.getText(_columnIndexOfAnnotationList));
                            Set exclMaskColorSet = ConvertersEntity.decodeIntSet(_stmt2.getText(_columnIndexOfExclMaskColorSet));
                            boolean test = (int) _stmt2.getLong(_columnIndexOfTest) != 0;
                            long createTime = _stmt2.getLong(_columnIndexOfCreateTime);
                            long updateTime = _stmt2.getLong(_columnIndexOfUpdateTime);
                            _result_1 = new ArticleEntity(articleId, blockTypeList, name, coverImage, backTipsData, text, image, audio, fixedPointCard, belongGroup, order, star, rapidAccess, top, blur, stage, memoryDuration, assistMemory, memoryRecordList, annotationList, exclMaskColorSet, test, createTime, updateTime);
                        }
                    } finally {
                        _stmt2.close();
                    }

                    return _result_1;
            }
        } catch (Throwable thrown) {
            // Catching Throwable also covers failures thrown by the statement closes in the
            // finally blocks.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it on invoke.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked, so the original throwable propagates
        // unwrapped. The declared return type only lets the caller write throw.
        throw (T) thrown;
    }

    /** The entity with its default flag set as given, stamped with the update time. */
    static DocManagementEntity withDefault(DocManagementEntity e, boolean isDefault, long updateTime) {
        // Passes every field through unchanged except the default flag and the update time, so the
        // copy differs from its source in those two values only.
        return e.copy(e.getId(), e.getOrder(), e.getCategory(), e.getName(), e.getCoverImageName(), isDefault, e.isRapidAccess(),
                e.getParentId(), e.getCardSort(), e.getCardShowMode(), e.getCardFrontTextSize(), e.getCardBackTextSize(),
                e.getCardAspectRatio(), e.getSignColor(), e.getMemoryModelId(), e.getLearnCardSumDay(), e.getLearnRemindTimeDay(),
                e.getLearnUpdateTimeDay(), e.getLearnNewCardOrder(), e.getMemoryCardOrder(), e.getLearnCardCountToday(),
                e.getLearnCountUpdateTime(), e.getPauseLearning(), e.getReviewOrder(), e.getCreateTime(), updateTime);
    }
}
