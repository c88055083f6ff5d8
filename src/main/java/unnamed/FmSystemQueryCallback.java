/*
 * Runs one of twenty-four numbered database jobs for a single id, plus a default job that takes
 * every other number, against article, link, document-management and memory-model tables. Each
 * instance holds a task number, an id and the DAO. invoke receives a SQLiteConnection and switches
 * on the task number. Query branches prepare SQL on that connection, bind the id, map each row
 * into entities, lists or insertion-ordered maps, and close the statement in a finally block.
 * Other branches call DAO methods or nest further blocking Room calls on the DAO's database, for
 * example clearing a memory model, moving the default flag, resetting the daily learned count,
 * estimating remaining learning days, or deleting an article together with its media files.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleAmdtEntity;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.BackTipsData;
import club.miletor.android.database.entitys.ConvertersEntity;
import club.miletor.android.database.entitys.CustomMemoryEntity;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.DoubleLinkEntity;
import club.miletor.android.database.fmsdaos.ShardCard;
import club.miletor.android.database.fmsdaos.ShardGroup;
import club.miletor.android.utils.AudioSelectionUtil;
import club.miletor.android.utils.ImageSelectionUtil;
import club.miletor.android.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.datetime.Clock;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

/**
 * Database callbacks of {@link FmSystemDao_Impl}; {@code taskId} selects the query or update
 * that is run for {@code targetId}.
 */
public final class FmSystemQueryCallback implements Function1 {
    /**
     * Selects the branch of invoke. Values 0 to 23 each have their own case. Any other value,
     * negative bytes included, runs the default branch that deletes an article and its files, so
     * passing an unexpected number is not ignored.
     */
    public final byte taskId;
    /**
     * The one id every branch binds or passes on. Depending on the task it is an article id, a
     * management entry id, a parent entry id, an amendment id, a memory model id or a label id;
     * the SQL of each case shows which column it is compared with.
     */
    public final long targetId;
    /**
     * Supplies the converters used while mapping rows, the RoomDatabase used by the branches that
     * nest their own blocking calls, and the helper queries and updates that several branches call
     * instead of running SQL themselves.
     */
    public final FmSystemDao_Impl dao;

    /**
     * Both constructors store the same three fields and differ only in parameter order; neither
     * checks or derives a value. Case 15 uses this one to build a nested task 19 callback for the
     * same id.
     */
    public FmSystemQueryCallback(long targetId, FmSystemDao_Impl dao, byte taskId) {
        this.taskId = taskId;
        this.targetId = targetId;
        this.dao = dao;
    }

    /**
     * Same effect as the other constructor, with the DAO first; the resulting object behaves
     * identically.
     */
    public FmSystemQueryCallback(FmSystemDao_Impl dao, long targetId, byte taskId) {
        this.taskId = taskId;
        this.dao = dao;
        this.targetId = targetId;
    }

    /**
     * Room calls this with the connection of the block it runs. The branch chosen by taskId
     * returns an entity or null, a list, a LinkedHashMap, an Integer, or Unit for the branches
     * that only write. Query branches read only from the given connection, while cases 8, 15 and
     * the default open further blocking calls on the DAO's database.
     */
    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException when the block receives anything other than a
        // SQLiteConnection, before any branch runs.
        SQLiteConnection connection = (SQLiteConnection) obj;
        // The fields are copied into locals once so every branch reads the same values and the
        // lambda in case 8 can capture the id.
        byte task = this.taskId;
        // Returned by the branches that only write (cases 8, 11, 13, 14 and the default), so their
        // Function1 result is Unit rather than null.
        Unit unit = Unit.INSTANCE;
        long targetId = this.targetId;
        FmSystemDao_Impl fmSystemDao_Impl = this.dao;
        switch (task) {
            case 0: {
                // Calling getClass on the connection throws NullPointerException when no
                // connection was passed, so a null input fails here instead of inside prepare;
                // every branch opens with the same call.
                connection.getClass();
                // Case 0 maps each outgoing link of the target card to the article it points at.
                // Only links with both doubleLink_to_id and doubleLink_from_id equal to 0 count.
                // The derived table over COUNT(*) always has exactly one row, so the cross join
                // keeps the link rows unchanged and its count column is never read. The ORDER BY
                // puts the newest link first.
                final String sql = "SELECT doubleLink_table.*, article_Id, article_json, article_name, article_cover, article_back_tips, SUBSTR(article_text, 1, ?) AS article_text, article_image, article_audio, fixed_point_card, article_groupId, article_order, article_is_star, article_is_rapid_access, article_is_top, article_is_blur, article_memory_stage, article_next_memory_time, article_memory_is_assist, article_memory_record, article_annotation, article_excl_mask_color, article_is_test, article_create_time, article_update_time FROM (SELECT COUNT(*) FROM multiple_card_table),doubleLink_table LEFT JOIN article_table ON doubleLink_to_card_id = article_Id WHERE doubleLink_from_card_id = ? AND doubleLink_to_id = 0 AND doubleLink_from_id = 0 ORDER BY doubleLink_create_time DESC";
                // prepare sits outside the try, so if the SQL fails to compile there is no
                // statement to close and the exception leaves at once.
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    // Maximum length of the article_text preview
                    statement.bindLong(1, 800L);
                    // Parameters are numbered from 1; the second ? is the doubleLink_from_card_id
                    // filter. SUBSTR over a NULL article_text stays NULL, and a 1000-character
                    // text comes back as its first 800 characters.
                    statement.bindLong(2, targetId);
                    // Positions are looked up by name because doubleLink_table.* expands to
                    // whatever columns the table has. getColumnIndexOrThrow throws if a named
                    // column is absent from the result, so renaming a column in the SQL without
                    // renaming it here fails before any row is read.
                    final int fromCardIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_from_card_id");
                    final int toCardIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_to_card_id");
                    final int fromIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_from_id");
                    final int toIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_to_id");
                    final int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_content");
                    final int linkCreateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_create_time");
                    final int linkUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_update_time");
                    final int articleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_Id");
                    final int jsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_json");
                    final int articleNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_name");
                    final int articleCoverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_cover");
                    final int backTipsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_back_tips");
                    final int textIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_text");
                    final int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_image");
                    final int audioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_audio");
                    final int fixedPointIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fixed_point_card");
                    final int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_groupId");
                    final int articleOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_order");
                    final int starIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_star");
                    final int articleRapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_rapid_access");
                    final int topIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_top");
                    final int blurIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_blur");
                    final int stageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_stage");
                    final int nextMemoryTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_next_memory_time");
                    final int assistIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_is_assist");
                    final int recordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_record");
                    final int annotationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_annotation");
                    final int maskColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_excl_mask_color");
                    final int testIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_test");
                    final int articleCreateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_create_time");
                    final int articleUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_update_time");
                    // LinkedHashMap keeps insertion order, so iterating the result yields links
                    // from newest to oldest create time, as the ORDER BY delivered them.
                    final LinkedHashMap result = new LinkedHashMap();
                    // step() moves to the next row and returns false after the last one, which
                    // ends the loop; an empty result leaves the map empty.
                    while (statement.step()) {
                        // The link key is built from the row's link columns first, before the
                        // article part of the same row is examined.
                        DoubleLinkEntity doubleLinkEntity = new DoubleLinkEntity(statement.getLong(fromCardIdIndex), statement.getLong(toCardIdIndex), statement.getLong(fromIdIndex), statement.getLong(toIdIndex), statement.getText(contentIndex), statement.getLong(linkCreateTimeIndex), statement.getLong(linkUpdateTimeIndex));
                        // With the LEFT JOIN, a link whose to card has no article row gets NULL in
                        // every article column. Only that all-NULL case is rejected, because the
                        // map's value must be a non-null ArticleEntity; a row in which just some
                        // article columns are NULL passes this check.
                        if (statement.isNull(articleIdIndex) && statement.isNull(jsonIndex) && statement.isNull(articleNameIndex) && statement.isNull(articleCoverIndex) && statement.isNull(backTipsIndex) && statement.isNull(textIndex) && statement.isNull(imageIndex) && statement.isNull(audioIndex) && statement.isNull(fixedPointIndex) && statement.isNull(groupIdIndex) && statement.isNull(articleOrderIndex) && statement.isNull(starIndex) && statement.isNull(articleRapidAccessIndex) && statement.isNull(topIndex) && statement.isNull(blurIndex) && statement.isNull(stageIndex) && statement.isNull(nextMemoryTimeIndex) && statement.isNull(assistIndex) && statement.isNull(recordIndex) && statement.isNull(annotationIndex) && statement.isNull(maskColorIndex) && statement.isNull(testIndex) && statement.isNull(articleCreateTimeIndex) && statement.isNull(articleUpdateTimeIndex)) {
                            // The exception leaves the loop, skips the return and still runs the
                            // finally block, so the statement is closed and no partial map is
                            // returned.
                            throw new IllegalStateException("The column(s) of the map value object of type 'ArticleEntity' are NULL but the map's value type argument expect it to be NON-NULL");
                        }
                        // json, name, text and next memory time are read behind isNull guards and
                        // may be null. Integer flags become true for any non-zero value, for
                        // example 1 or 2, and false for 0. The stage, memory records, annotations
                        // and mask colors go through ConvertersEntity helpers; json goes through
                        // the DAO's converters.
                        ArticleEntity articleEntity = new ArticleEntity(statement.getLong(articleIdIndex), statement.isNull(jsonIndex) ? null : fmSystemDao_Impl.converters.decodeBlockTypes(statement.getText(jsonIndex)), statement.isNull(articleNameIndex) ? null : statement.getText(articleNameIndex), statement.getText(articleCoverIndex), ConvertersEntity.decodeBackTips(statement.getText(backTipsIndex)), statement.isNull(textIndex) ? null : statement.getText(textIndex), statement.getText(imageIndex), statement.getText(audioIndex), statement.getText(fixedPointIndex), statement.getLong(groupIdIndex), (int) statement.getLong(articleOrderIndex), ((int) statement.getLong(starIndex)) != 0, ((int) statement.getLong(articleRapidAccessIndex)) != 0, ((int) statement.getLong(topIndex)) != 0, ((int) statement.getLong(blurIndex)) != 0, ConvertersEntity.toCardMemoryStage((int) statement.getLong(stageIndex)), statement.isNull(nextMemoryTimeIndex) ? null : Long.valueOf(statement.getLong(nextMemoryTimeIndex)), ((int) statement.getLong(assistIndex)) != 0, ConvertersEntity.decodeMemoryRecords(statement.getText(recordIndex)), ConvertersEntity.decodeAnnotations(statement.getText(annotationIndex)), ConvertersEntity.decodeIntSet(statement.getText(maskColorIndex)), ((int) statement.getLong(testIndex)) != 0, statement.getLong(articleCreateTimeIndex), statement.getLong(articleUpdateTimeIndex));
                        // When two rows give equal link keys, the first one, which is the newer by
                        // the ordering, keeps its article and later rows are dropped.
                        if (!result.containsKey(doubleLinkEntity)) {
                            result.put(doubleLinkEntity, articleEntity);
                        }
                    }
                    // The caller receives the map built here; it is empty when the target card has
                    // no matching links.
                    return result;
                } finally {
                    // Runs whether the method returns normally or throws, including the
                    // IllegalStateException above, so the prepared statement is always released.
                    statement.close();
                }
            }
            case 1: {
                connection.getClass();
                // Case 1 reads one amendment row by its id; the result is null when no row
                // matches.
                final String sql = "SELECT * FROM article_amdt_table WHERE id = ?";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    // Columns are located by name because SELECT * leaves their order to the table
                    // definition.
                    final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
                    final int cardIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_id");
                    final int jsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_json");
                    final int starIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_star");
                    final int memoryAddressIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_address");
                    final int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "create_time");
                    ArticleAmdtEntity articleAmdtEntity = null;
                    // Only the first row is read; a second matching row, if any, is ignored.
                    if (statement.step()) {
                        // is_star becomes true for any non-zero value; memory_address is narrowed
                        // from long to int, and article_json goes through the DAO's
                        // decodeBlockTypes.
                        articleAmdtEntity = new ArticleAmdtEntity(statement.getLong(idIndex), statement.getLong(cardIdIndex), fmSystemDao_Impl.converters.decodeBlockTypes(statement.getText(jsonIndex)), ((int) statement.getLong(starIndex)) != 0, (int) statement.getLong(memoryAddressIndex), statement.getLong(createTimeIndex));
                    }
                    // null when step() found no row, otherwise the single mapped amendment.
                    return articleAmdtEntity;
                } finally {
                    statement.close();
                }
            }
            case 2: {
                connection.getClass();
                // Case 2 reads the full article row for targetId, text not shortened, but only
                // when its group id is not 0; an article in group 0 yields null exactly like an id
                // that does not exist.
                final String sql = "SELECT * FROM article_table WHERE article_Id = ? AND article_groupId != 0";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int articleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_Id");
                    final int jsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_json");
                    final int articleNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_name");
                    final int articleCoverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_cover");
                    final int backTipsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_back_tips");
                    final int textIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_text");
                    final int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_image");
                    final int audioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_audio");
                    final int fixedPointIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fixed_point_card");
                    final int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_groupId");
                    final int articleOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_order");
                    final int starIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_star");
                    final int articleRapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_rapid_access");
                    final int topIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_top");
                    final int blurIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_blur");
                    final int stageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_stage");
                    final int nextMemoryTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_next_memory_time");
                    final int assistIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_is_assist");
                    final int recordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_record");
                    final int annotationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_annotation");
                    final int maskColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_excl_mask_color");
                    final int testIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_test");
                    final int articleCreateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_create_time");
                    final int articleUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_update_time");
                    // Stays null unless step() finds a row.
                    ArticleEntity articleEntity = null;
                    if (statement.step()) {
                        // Same row-to-ArticleEntity mapping as case 0, here reading the complete
                        // article_text because SELECT * has no SUBSTR.
                        articleEntity = new ArticleEntity(statement.getLong(articleIdIndex), statement.isNull(jsonIndex) ? null : fmSystemDao_Impl.converters.decodeBlockTypes(statement.getText(jsonIndex)), statement.isNull(articleNameIndex) ? null : statement.getText(articleNameIndex), statement.getText(articleCoverIndex), ConvertersEntity.decodeBackTips(statement.getText(backTipsIndex)), statement.isNull(textIndex) ? null : statement.getText(textIndex), statement.getText(imageIndex), statement.getText(audioIndex), statement.getText(fixedPointIndex), statement.getLong(groupIdIndex), (int) statement.getLong(articleOrderIndex), ((int) statement.getLong(starIndex)) != 0, ((int) statement.getLong(articleRapidAccessIndex)) != 0, ((int) statement.getLong(topIndex)) != 0, ((int) statement.getLong(blurIndex)) != 0, ConvertersEntity.toCardMemoryStage((int) statement.getLong(stageIndex)), statement.isNull(nextMemoryTimeIndex) ? null : Long.valueOf(statement.getLong(nextMemoryTimeIndex)), ((int) statement.getLong(assistIndex)) != 0, ConvertersEntity.decodeMemoryRecords(statement.getText(recordIndex)), ConvertersEntity.decodeAnnotations(statement.getText(annotationIndex)), ConvertersEntity.decodeIntSet(statement.getText(maskColorIndex)), ((int) statement.getLong(testIndex)) != 0, statement.getLong(articleCreateTimeIndex), statement.getLong(articleUpdateTimeIndex));
                    }
                    return articleEntity;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                connection.getClass();
                // Case 3 lists the category-4 management entries that ladleCrossRef_table links to
                // the target article. An entry referenced twice still appears once, because IN
                // tests membership instead of joining rows.
                final String sql = "SELECT * FROM docManagement_table WHERE management_category = 4 AND management_id IN (SELECT management_id FROM ladleCrossRef_table WHERE article_Id = ?)";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    // All twenty-six management columns are located by name; a missing one throws
                    // before any row is mapped.
                    final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
                    final int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
                    final int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
                    final int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
                    final int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
                    final int defaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
                    final int rapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
                    final int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
                    final int cardSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
                    final int showModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
                    final int frontTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
                    final int backTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
                    final int aspectRatioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
                    final int signColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
                    final int memoryModelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
                    final int cardSumDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
                    final int remindTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
                    final int updateTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
                    final int newCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
                    final int memoryCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
                    final int countTodayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
                    final int countUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
                    final int pauseLearningIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
                    final int reviewOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
                    final int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
                    final int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
                    // Rows are added in whatever order SQLite returns them, since the query has no
                    // ORDER BY.
                    final ArrayList result = new ArrayList();
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        // management_order is narrowed from long to int; the same narrowing
                        // applies to every int-typed field below.
                        int order = (int) statement.getLong(orderIndex);
                        // Throws NullPointerException when the DAO has no converters object, even
                        // though the conversions that follow are static calls on ConvertersEntity.
                        fmSystemDao_Impl.converters.getClass();
                        // Category, card sort, show mode, text sizes, aspect ratio, new-card
                        // order, memory-card order and review order are turned from stored
                        // integers into values through ConvertersEntity; both text sizes use the
                        // same converter. cover_image_name, sign_color, memory_model_id and
                        // learn_remind_time_day are the nullable fields, each checked with isNull
                        // first.
                        result.add(new DocManagementEntity(id, order, ConvertersEntity.toType((int) statement.getLong(categoryIndex)), statement.getText(nameIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), ((int) statement.getLong(defaultIndex)) != 0, ((int) statement.getLong(rapidAccessIndex)) != 0, statement.getLong(parentIdIndex), ConvertersEntity.toCardArrangement((int) statement.getLong(cardSortIndex)), ConvertersEntity.toCardShowMode((int) statement.getLong(showModeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(frontTextSizeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(backTextSizeIndex)), ConvertersEntity.toCardAspectRatio((int) statement.getLong(aspectRatioIndex)), statement.isNull(signColorIndex) ? null : Integer.valueOf((int) statement.getLong(signColorIndex)), statement.isNull(memoryModelIdIndex) ? null : Long.valueOf(statement.getLong(memoryModelIdIndex)), (int) statement.getLong(cardSumDayIndex), statement.isNull(remindTimeDayIndex) ? null : Integer.valueOf((int) statement.getLong(remindTimeDayIndex)), (int) statement.getLong(updateTimeDayIndex), ConvertersEntity.toNewCardLearningMode((int) statement.getLong(newCardOrderIndex)), ConvertersEntity.toMemoryCardSortMode((int) statement.getLong(memoryCardOrderIndex)), (int) statement.getLong(countTodayIndex), statement.getLong(countUpdateTimeIndex), ((int) statement.getLong(pauseLearningIndex)) != 0, ConvertersEntity.toCardReviewOrder((int) statement.getLong(reviewOrderIndex)), statement.getLong(createTimeIndex), statement.getLong(updateTimeIndex)));
                    }
                    // Empty list when no entry is linked to the article.
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 4: {
                connection.getClass();
                // Case 4 walks down three levels. Example: targetId 5 has category-3 children 11
                // and 12, articles 100 and 101 have group ids 11 and 12, and the category-4
                // entries cross-referenced to 100 or 101 are returned, each once however many
                // articles reference it.
                final String sql = "SELECT * FROM docManagement_table WHERE management_category = 4 AND management_id IN (SELECT management_id FROM ladleCrossRef_table WHERE article_Id IN (SELECT article_Id FROM article_table WHERE article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =?)))";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
                    final int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
                    final int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
                    final int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
                    final int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
                    final int defaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
                    final int rapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
                    final int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
                    final int cardSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
                    final int showModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
                    final int frontTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
                    final int backTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
                    final int aspectRatioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
                    final int signColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
                    final int memoryModelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
                    final int cardSumDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
                    final int remindTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
                    final int updateTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
                    final int newCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
                    final int memoryCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
                    final int countTodayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
                    final int countUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
                    final int pauseLearningIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
                    final int reviewOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
                    final int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
                    final int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
                    // As in case 3 the list is unordered, and each matching entry appears once
                    // because every step uses IN.
                    final ArrayList result = new ArrayList();
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        int order = (int) statement.getLong(orderIndex);
                        fmSystemDao_Impl.converters.getClass();
                        result.add(new DocManagementEntity(id, order, ConvertersEntity.toType((int) statement.getLong(categoryIndex)), statement.getText(nameIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), ((int) statement.getLong(defaultIndex)) != 0, ((int) statement.getLong(rapidAccessIndex)) != 0, statement.getLong(parentIdIndex), ConvertersEntity.toCardArrangement((int) statement.getLong(cardSortIndex)), ConvertersEntity.toCardShowMode((int) statement.getLong(showModeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(frontTextSizeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(backTextSizeIndex)), ConvertersEntity.toCardAspectRatio((int) statement.getLong(aspectRatioIndex)), statement.isNull(signColorIndex) ? null : Integer.valueOf((int) statement.getLong(signColorIndex)), statement.isNull(memoryModelIdIndex) ? null : Long.valueOf(statement.getLong(memoryModelIdIndex)), (int) statement.getLong(cardSumDayIndex), statement.isNull(remindTimeDayIndex) ? null : Integer.valueOf((int) statement.getLong(remindTimeDayIndex)), (int) statement.getLong(updateTimeDayIndex), ConvertersEntity.toNewCardLearningMode((int) statement.getLong(newCardOrderIndex)), ConvertersEntity.toMemoryCardSortMode((int) statement.getLong(memoryCardOrderIndex)), (int) statement.getLong(countTodayIndex), statement.getLong(countUpdateTimeIndex), ((int) statement.getLong(pauseLearningIndex)) != 0, ConvertersEntity.toCardReviewOrder((int) statement.getLong(reviewOrderIndex)), statement.getLong(createTimeIndex), statement.getLong(updateTimeIndex)));
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                connection.getClass();
                // Case 5 returns every direct child of targetId, whatever its category, with a
                // correlated count of the articles whose group id equals that child's id. COUNT(*)
                // yields 0 for a child without articles, so cardCount is never NULL on a row that
                // exists.
                final String sql = "SELECT *,(SELECT COUNT(*) FROM article_table WHERE article_groupId = docManagement_table.management_id) as cardCount FROM docManagement_table WHERE management_parent_id = ? ORDER BY management_order ASC";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
                    final int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
                    final int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
                    final int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
                    final int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
                    final int defaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
                    final int rapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
                    final int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
                    final int cardSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
                    final int showModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
                    final int frontTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
                    final int backTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
                    final int aspectRatioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
                    final int signColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
                    final int memoryModelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
                    final int cardSumDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
                    final int remindTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
                    final int updateTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
                    final int newCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
                    final int memoryCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
                    final int countTodayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
                    final int countUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
                    final int pauseLearningIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
                    final int reviewOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
                    final int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
                    final int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
                    // The extra cardCount column is located like the others; the name must match
                    // the alias in the SQL.
                    final int cardCountIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cardCount");
                    // Maps each entry to its card count, in management_order order.
                    final LinkedHashMap result = new LinkedHashMap();
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        int order = (int) statement.getLong(orderIndex);
                        fmSystemDao_Impl.converters.getClass();
                        DocManagementEntity docManagementEntity = new DocManagementEntity(id, order, ConvertersEntity.toType((int) statement.getLong(categoryIndex)), statement.getText(nameIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), ((int) statement.getLong(defaultIndex)) != 0, ((int) statement.getLong(rapidAccessIndex)) != 0, statement.getLong(parentIdIndex), ConvertersEntity.toCardArrangement((int) statement.getLong(cardSortIndex)), ConvertersEntity.toCardShowMode((int) statement.getLong(showModeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(frontTextSizeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(backTextSizeIndex)), ConvertersEntity.toCardAspectRatio((int) statement.getLong(aspectRatioIndex)), statement.isNull(signColorIndex) ? null : Integer.valueOf((int) statement.getLong(signColorIndex)), statement.isNull(memoryModelIdIndex) ? null : Long.valueOf(statement.getLong(memoryModelIdIndex)), (int) statement.getLong(cardSumDayIndex), statement.isNull(remindTimeDayIndex) ? null : Integer.valueOf((int) statement.getLong(remindTimeDayIndex)), (int) statement.getLong(updateTimeDayIndex), ConvertersEntity.toNewCardLearningMode((int) statement.getLong(newCardOrderIndex)), ConvertersEntity.toMemoryCardSortMode((int) statement.getLong(memoryCardOrderIndex)), (int) statement.getLong(countTodayIndex), statement.getLong(countUpdateTimeIndex), ((int) statement.getLong(pauseLearningIndex)) != 0, ConvertersEntity.toCardReviewOrder((int) statement.getLong(reviewOrderIndex)), statement.getLong(createTimeIndex), statement.getLong(updateTimeIndex));
                        // Guards the map's non-null Long value; with a COUNT(*) column it cannot
                        // fire on an existing row, but a change to the SQL could make it
                        // reachable.
                        if (statement.isNull(cardCountIndex)) {
                            throw new IllegalStateException("The column(s) of the map value object of type '[@MapColumn(\"cardCount\")] Long' are NULL but the map's value type argument expect it to be NON-NULL");
                        }
                        long cardCount = statement.getLong(cardCountIndex);
                        // If two rows give equal entries, the count from the first of them is kept
                        // and later ones are dropped.
                        if (!result.containsKey(docManagementEntity)) {
                            result.put(docManagementEntity, Long.valueOf(cardCount));
                        }
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                connection.getClass();
                // Case 6 reads one article by id with its text cut to 800 characters. Columns are
                // read by position 0 to 23 in the order of this SELECT list, so reordering the
                // list changes what each getter reads without any error.
                final String sql = "SELECT article_Id, article_json, article_name, article_cover, article_back_tips, SUBSTR(article_text, 1, ?) AS article_text, article_image, article_audio, fixed_point_card, article_groupId, article_order, article_is_star, article_is_rapid_access, article_is_top, article_is_blur, article_memory_stage, article_next_memory_time, article_memory_is_assist, article_memory_record, article_annotation, article_excl_mask_color, article_is_test, article_create_time, article_update_time FROM article_table WHERE article_Id = ? AND (? = 1 OR article_groupId != 0)";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    // Maximum length of the article_text preview
                    statement.bindLong(1, 800L);
                    // The second ? is the article id; the third is the switch compared with 1 in
                    // the WHERE clause.
                    statement.bindLong(2, targetId);
                    // Binding 0 makes "? = 1" false, so the filter reduces to article_groupId != 0
                    // and an article in group 0 gives null; binding 1 would return it too.
                    statement.bindLong(3, 0L);
                    ArticleEntity articleEntity = null;
                    if (statement.step()) {
                        // Positions follow the SELECT list: 0 id, 1 json, 2 name, 3 cover, 4 back
                        // tips, 5 shortened text, 6 image, 7 audio, 8 fixed point, 9 group id, 10
                        // order, 11 to 14 flags, 15 stage, 16 next memory time, 17 assist, 18
                        // records, 19 annotations, 20 mask colors, 21 test flag, 22 and 23 create
                        // and update times.
                        articleEntity = new ArticleEntity(statement.getLong(0), statement.isNull(1) ? null : fmSystemDao_Impl.converters.decodeBlockTypes(statement.getText(1)), statement.isNull(2) ? null : statement.getText(2), statement.getText(3), ConvertersEntity.decodeBackTips(statement.getText(4)), statement.isNull(5) ? null : statement.getText(5), statement.getText(6), statement.getText(7), statement.getText(8), statement.getLong(9), (int) statement.getLong(10), ((int) statement.getLong(11)) != 0, ((int) statement.getLong(12)) != 0, ((int) statement.getLong(13)) != 0, ((int) statement.getLong(14)) != 0, ConvertersEntity.toCardMemoryStage((int) statement.getLong(15)), statement.isNull(16) ? null : Long.valueOf(statement.getLong(16)), ((int) statement.getLong(17)) != 0, ConvertersEntity.decodeMemoryRecords(statement.getText(18)), ConvertersEntity.decodeAnnotations(statement.getText(19)), ConvertersEntity.decodeIntSet(statement.getText(20)), ((int) statement.getLong(21)) != 0, statement.getLong(22), statement.getLong(23));
                    }
                    return articleEntity;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                connection.getClass();
                // Case 7 lists the category-3 children of targetId by management_order ascending,
                // without the card counts of case 5.
                final String sql = "SELECT * FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? ORDER BY management_order ASC";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
                    final int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
                    final int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
                    final int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
                    final int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
                    final int defaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
                    final int rapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
                    final int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
                    final int cardSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
                    final int showModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
                    final int frontTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
                    final int backTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
                    final int aspectRatioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
                    final int signColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
                    final int memoryModelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
                    final int cardSumDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
                    final int remindTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
                    final int updateTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
                    final int newCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
                    final int memoryCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
                    final int countTodayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
                    final int countUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
                    final int pauseLearningIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
                    final int reviewOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
                    final int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
                    final int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
                    final ArrayList result = new ArrayList();
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        int order = (int) statement.getLong(orderIndex);
                        fmSystemDao_Impl.converters.getClass();
                        result.add(new DocManagementEntity(id, order, ConvertersEntity.toType((int) statement.getLong(categoryIndex)), statement.getText(nameIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), ((int) statement.getLong(defaultIndex)) != 0, ((int) statement.getLong(rapidAccessIndex)) != 0, statement.getLong(parentIdIndex), ConvertersEntity.toCardArrangement((int) statement.getLong(cardSortIndex)), ConvertersEntity.toCardShowMode((int) statement.getLong(showModeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(frontTextSizeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(backTextSizeIndex)), ConvertersEntity.toCardAspectRatio((int) statement.getLong(aspectRatioIndex)), statement.isNull(signColorIndex) ? null : Integer.valueOf((int) statement.getLong(signColorIndex)), statement.isNull(memoryModelIdIndex) ? null : Long.valueOf(statement.getLong(memoryModelIdIndex)), (int) statement.getLong(cardSumDayIndex), statement.isNull(remindTimeDayIndex) ? null : Integer.valueOf((int) statement.getLong(remindTimeDayIndex)), (int) statement.getLong(updateTimeDayIndex), ConvertersEntity.toNewCardLearningMode((int) statement.getLong(newCardOrderIndex)), ConvertersEntity.toMemoryCardSortMode((int) statement.getLong(memoryCardOrderIndex)), (int) statement.getLong(countTodayIndex), statement.getLong(countUpdateTimeIndex), ((int) statement.getLong(pauseLearningIndex)) != 0, ConvertersEntity.toCardReviewOrder((int) statement.getLong(reviewOrderIndex)), statement.getLong(createTimeIndex), statement.getLong(updateTimeIndex)));
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                connection.getClass();
                // Throws NullPointerException when the callback was built without a DAO, before
                // the database is read from it.
                fmSystemDao_Impl.getClass();
                // The id is boxed once so the lambda can capture it; it is unboxed again when
                // bound.
                Long boxedId = targetId;
                RoomDatabase database = fmSystemDao_Impl.database;
                // The pockets that use the model lose it first, then the model row goes.
                ((Number) DBUtil.performBlocking(database, false, true, (Function1<SQLiteConnection, Integer>) c -> {
                    SQLiteStatement update = c.prepare("UPDATE docManagement_table SET memory_model_id = NULL WHERE memory_model_id = ?");
                    try {
                        update.bindLong(1, boxedId);
                        update.step();
                        // getTotalChangedRows reports the rows changed on this connection by the
                        // UPDATE, 0 when no entry used the model.
                        return SQLiteConnectionUtil.getTotalChangedRows(c);
                    } finally {
                        // Closed even when step() throws, before performBlocking completes.
                        update.close();
                    }
                })).intValue();
                // The second step runs in its own performBlocking call, after the first call has
                // returned, with the same write and transaction flags; DatabaseQuery receives the
                // id and task number 0.
                DBUtil.performBlocking(database, false, true, new DatabaseQuery(targetId, (byte) 0));
                // Unit: the branch only writes.
                return unit;
            }
            case 9: {
                connection.getClass();
                // Case 9 left-joins the category-3 children of targetId with their articles,
                // ordered by group order and then card order, so each group's cards arrive already
                // sorted by article_order. The article text is read in full here.
                final String sql = "SELECT docManagement_table.management_id,docManagement_table.management_name,docManagement_table.cover_image_name,docManagement_table.is_default,docManagement_table.management_order,article_table.article_Id,article_table.article_name,article_table.article_json,article_table.article_cover,article_table.article_back_tips,article_table.article_text,article_table.article_image,article_table.article_audio,article_table.article_is_top,article_table.article_groupId,article_table.article_order,article_table.article_annotation,article_table.article_excl_mask_color FROM docManagement_table LEFT JOIN article_table ON management_id = article_table.article_groupId WHERE docManagement_table.management_category = 3 AND management_parent_id = ? ORDER BY management_order ASC , article_order ASC ";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    // Maps each ShardGroup to its list of ShardCards; LinkedHashMap keeps the
                    // groups in management_order order.
                    final LinkedHashMap result = new LinkedHashMap();
                    while (statement.step()) {
                        // Columns 0 to 4 are the group part: id, name, nullable cover, default
                        // flag, and management_order read as a nullable Integer.
                        ShardGroup shardGroup = new ShardGroup(statement.getLong(0), statement.getText(1), statement.isNull(2) ? null : statement.getText(2), ((int) statement.getLong(3)) != 0, statement.isNull(4) ? null : Integer.valueOf((int) statement.getLong(4)));
                        List cards;
                        // Rows whose ShardGroup keys are equal share one list, so a group with
                        // three articles produces three rows but one map entry holding three
                        // cards.
                        if (result.containsKey(shardGroup)) {
                            cards = (List) MapsKt.getValue(result, shardGroup);
                        } else {
                            cards = new ArrayList();
                            // A new group gets its empty list in the map before any card check, so
                            // a group with no articles still appears in the result.
                            result.put(shardGroup, cards);
                        }
                        // A group without cards yields a row whose article columns are all NULL
                        if (!statement.isNull(5) || !statement.isNull(6) || !statement.isNull(7) || !statement.isNull(8) || !statement.isNull(9) || !statement.isNull(10) || !statement.isNull(11) || !statement.isNull(12) || !statement.isNull(13) || !statement.isNull(14) || !statement.isNull(15) || !statement.isNull(16) || !statement.isNull(17)) {
                            // Any non-NULL article column is enough to add a card. Columns map in
                            // the SELECT order: 5 id, 6 name, 7 json, 8 cover, 9 back tips, 10
                            // text, 11 image, 12 audio, 13 top flag, 14 group id, 15 order, 16
                            // annotations, 17 mask colors.
                            cards.add(new ShardCard(statement.getLong(5), statement.isNull(6) ? null : statement.getText(6), statement.isNull(7) ? null : fmSystemDao_Impl.converters.decodeBlockTypes(statement.getText(7)), statement.getText(8), ConvertersEntity.decodeBackTips(statement.getText(9)), statement.isNull(10) ? null : statement.getText(10), statement.getText(11), statement.getText(12), ((int) statement.getLong(13)) != 0, statement.getLong(14), (int) statement.getLong(15), ConvertersEntity.decodeAnnotations(statement.getText(16)), ConvertersEntity.decodeIntSet(statement.getText(17))));
                        }
                    }
                    // Groups without any article appear with an empty list; an empty map means
                    // targetId has no category-3 children.
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 10: {
                connection.getClass();
                // Case 10 picks the one article due first among the groups under targetId. Stage
                // -1 and rows without a next memory time are left out, the lowest stage wins, and
                // the earliest next memory time breaks ties. Example: stage 0 at 500, stage 0 at
                // 300 and stage 2 at 100 give the stage-0 article at 300.
                final String sql = "SELECT * FROM article_table WHERE article_memory_stage > -1 AND article_next_memory_time IS NOT NULL AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? ) ORDER BY article_memory_stage ASC, article_next_memory_time ASC LIMIT 1";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int articleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_Id");
                    final int jsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_json");
                    final int articleNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_name");
                    final int articleCoverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_cover");
                    final int backTipsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_back_tips");
                    final int textIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_text");
                    final int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_image");
                    final int audioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_audio");
                    final int fixedPointIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fixed_point_card");
                    final int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_groupId");
                    final int articleOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_order");
                    final int starIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_star");
                    final int articleRapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_rapid_access");
                    final int topIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_top");
                    final int blurIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_blur");
                    final int stageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_stage");
                    final int nextMemoryTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_next_memory_time");
                    final int assistIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_is_assist");
                    final int recordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_record");
                    final int annotationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_annotation");
                    final int maskColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_excl_mask_color");
                    final int testIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_test");
                    final int articleCreateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_create_time");
                    final int articleUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_update_time");
                    ArticleEntity articleEntity = null;
                    // LIMIT 1 means at most one row reaches this step.
                    if (statement.step()) {
                        articleEntity = new ArticleEntity(statement.getLong(articleIdIndex), statement.isNull(jsonIndex) ? null : fmSystemDao_Impl.converters.decodeBlockTypes(statement.getText(jsonIndex)), statement.isNull(articleNameIndex) ? null : statement.getText(articleNameIndex), statement.getText(articleCoverIndex), ConvertersEntity.decodeBackTips(statement.getText(backTipsIndex)), statement.isNull(textIndex) ? null : statement.getText(textIndex), statement.getText(imageIndex), statement.getText(audioIndex), statement.getText(fixedPointIndex), statement.getLong(groupIdIndex), (int) statement.getLong(articleOrderIndex), ((int) statement.getLong(starIndex)) != 0, ((int) statement.getLong(articleRapidAccessIndex)) != 0, ((int) statement.getLong(topIndex)) != 0, ((int) statement.getLong(blurIndex)) != 0, ConvertersEntity.toCardMemoryStage((int) statement.getLong(stageIndex)), statement.isNull(nextMemoryTimeIndex) ? null : Long.valueOf(statement.getLong(nextMemoryTimeIndex)), ((int) statement.getLong(assistIndex)) != 0, ConvertersEntity.decodeMemoryRecords(statement.getText(recordIndex)), ConvertersEntity.decodeAnnotations(statement.getText(annotationIndex)), ConvertersEntity.decodeIntSet(statement.getText(maskColorIndex)), ((int) statement.getLong(testIndex)) != 0, statement.getLong(articleCreateTimeIndex), statement.getLong(articleUpdateTimeIndex));
                    }
                    // null when no article under the target qualifies.
                    return articleEntity;
                } finally {
                    statement.close();
                }
            }
            case 11: {
                connection.getClass();
                // The label's cross references are removed before its row.
                fmSystemDao_Impl.deleteLabelById(targetId);
                return unit;
            }
            case 12: {
                connection.getClass();
                // Case 12 lists every article whose group id is targetId, with full article_text
                // since SELECT * has no SUBSTR, in no particular order; an id with no articles
                // gives an empty list.
                final String sql = "SELECT * FROM article_table WHERE article_groupId = ?";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int articleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_Id");
                    final int jsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_json");
                    final int articleNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_name");
                    final int articleCoverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_cover");
                    final int backTipsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_back_tips");
                    final int textIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_text");
                    final int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_image");
                    final int audioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_audio");
                    final int fixedPointIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fixed_point_card");
                    final int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_groupId");
                    final int articleOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_order");
                    final int starIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_star");
                    final int articleRapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_rapid_access");
                    final int topIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_top");
                    final int blurIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_blur");
                    final int stageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_stage");
                    final int nextMemoryTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_next_memory_time");
                    final int assistIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_is_assist");
                    final int recordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_record");
                    final int annotationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_annotation");
                    final int maskColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_excl_mask_color");
                    final int testIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_test");
                    final int articleCreateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_create_time");
                    final int articleUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_update_time");
                    final ArrayList result = new ArrayList();
                    while (statement.step()) {
                        // Same ArticleEntity mapping as case 2, applied to every row instead of
                        // only the first.
                        result.add(new ArticleEntity(statement.getLong(articleIdIndex), statement.isNull(jsonIndex) ? null : fmSystemDao_Impl.converters.decodeBlockTypes(statement.getText(jsonIndex)), statement.isNull(articleNameIndex) ? null : statement.getText(articleNameIndex), statement.getText(articleCoverIndex), ConvertersEntity.decodeBackTips(statement.getText(backTipsIndex)), statement.isNull(textIndex) ? null : statement.getText(textIndex), statement.getText(imageIndex), statement.getText(audioIndex), statement.getText(fixedPointIndex), statement.getLong(groupIdIndex), (int) statement.getLong(articleOrderIndex), ((int) statement.getLong(starIndex)) != 0, ((int) statement.getLong(articleRapidAccessIndex)) != 0, ((int) statement.getLong(topIndex)) != 0, ((int) statement.getLong(blurIndex)) != 0, ConvertersEntity.toCardMemoryStage((int) statement.getLong(stageIndex)), statement.isNull(nextMemoryTimeIndex) ? null : Long.valueOf(statement.getLong(nextMemoryTimeIndex)), ((int) statement.getLong(assistIndex)) != 0, ConvertersEntity.decodeMemoryRecords(statement.getText(recordIndex)), ConvertersEntity.decodeAnnotations(statement.getText(annotationIndex)), ConvertersEntity.decodeIntSet(statement.getText(maskColorIndex)), ((int) statement.getLong(testIndex)) != 0, statement.getLong(articleCreateTimeIndex), statement.getLong(articleUpdateTimeIndex)));
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 13: {
                connection.getClass();
                fmSystemDao_Impl.getClass();
                // Case 13 moves the default flag to targetId. When no entry has that id, nothing
                // is written and Unit is returned.
                DocManagementEntity targetEntity = fmSystemDao_Impl.getDocManagementById(targetId);
                if (targetEntity != null) {
                    // Clear the default flag everywhere, then set it on the target
                    while (true) {
                        // The loop ends only when getFirstDocManagement returns null. Each pass
                        // writes the returned entity back through withDefault with false and the
                        // current time, so the loop's length equals the number of entries returned
                        // before null.
                        DocManagementEntity defaultEntity = fmSystemDao_Impl.getFirstDocManagement();
                        if (defaultEntity == null) {
                            break;
                        } else {
                            fmSystemDao_Impl.updateDocManagement(DatabaseQueryFunction.withDefault(defaultEntity, false, TimeUtil.currentTimeMillis()));
                        }
                    }
                    // The target is written with the flag true after the loop, from the entity
                    // read before it, so its other fields are those seen at that first read.
                    fmSystemDao_Impl.updateDocManagement(DatabaseQueryFunction.withDefault(targetEntity, true, TimeUtil.currentTimeMillis()));
                    return unit;
                }
                return unit;
            }
            case 14: {
                connection.getClass();
                fmSystemDao_Impl.getClass();
                // Case 14 resets the entry's daily learned count once per day at its configured
                // refresh time; an entry that does not exist, or whose count is already 0, is left
                // untouched.
                DocManagementEntity refreshEntity = fmSystemDao_Impl.getDocManagementById(targetId);
                if (refreshEntity != null && refreshEntity.getLearnCardCountToday() != 0) {
                    // One Instant serves both for the local date and for the comparisons below, so
                    // both refer to the same moment.
                    Instant now = Clock.System.INSTANCE.now();
                    TimeZone.Companion.getClass();
                    // The local date comes from the device's current default time zone, and the
                    // refresh moment is built on that date in the same zone.
                    LocalDateTime localNow = TimeZoneKt.toLocalDateTime(now, TimeZone.Companion.currentSystemDefault());
                    // The stored value must lie in 0 to 1439 so minutes / 60 is a valid hour: 270
                    // gives 04:30, while 1440 or more gives an hour that LocalDateTime rejects.
                    int minutes = refreshEntity.getLearnUpdateTimeDay();
                    // Today's refresh time, stored as minutes of the day
                    long refreshTime = TimeZoneKt.toInstant(new LocalDateTime(localNow.getDate().getYear(), localNow.getMonthNumber(), localNow.getDate().getDayOfMonth(), minutes / 60, minutes % 60, 0, 0), TimeZone.Companion.currentSystemDefault()).toEpochMilliseconds();
                    long nowMillis = now.toEpochMilliseconds();
                    // The time the count was last changed, compared with the refresh moments
                    // below.
                    long countUpdateTime = refreshEntity.getLearnCountUpdateTime();
                    // After today's refresh moment: with refresh at 04:00 and now 10:00, a count
                    // last updated at 22:00 yesterday is at or before 04:00 today and is reset,
                    // while one updated at 05:00 today is kept.
                    if (nowMillis > refreshTime) {
                        if (countUpdateTime <= refreshTime) {
                            // The reset sets the count to 0 and stamps the count update time with
                            // now, so the next call finds it updated after today's refresh moment
                            // and skips it.
                            fmSystemDao_Impl.updateDocManagement(withCountReset(refreshEntity, now.toEpochMilliseconds()));
                        }
                    } else if (countUpdateTime <= refreshTime - 86400000L) {
                        fmSystemDao_Impl.updateDocManagement(withCountReset(refreshEntity, now.toEpochMilliseconds()));
                    }
                }
                // Unit whether or not anything was written.
                return unit;
            }
            case 15: {
                connection.getClass();
                // Case 15 runs task 19 for the same id in a nested read-only performBlocking call,
                // which yields the category-2 entry above the article's group; that entry's memory
                // model is then loaded by id.
                DocManagementEntity packageEntity = (DocManagementEntity) DBUtil.performBlocking(fmSystemDao_Impl.database, true, false, new FmSystemQueryCallback(targetId, fmSystemDao_Impl, (byte) 19));
                if (packageEntity != null) {
                    Number memoryModelId = packageEntity.getMemoryModelId();
                    if (memoryModelId != null) {
                        // The model id is taken as a Number and converted with longValue before
                        // the lookup.
                        return fmSystemDao_Impl.getCustomMemoryById(memoryModelId.longValue());
                    }
                }
                // null when the article has no such entry or the entry has no memory model.
                return null;
            }
            case 16: {
                connection.getClass();
                // Case 16 lists the category-2 children of targetId by management_order. The
                // COUNT(*) derived table has one row, so the result rows are just the matching
                // entries.
                final String sql = "SELECT * FROM (SELECT COUNT(*) FROM multiple_card_table),docManagement_table WHERE management_category = 2 AND management_parent_id =? ORDER BY management_order ASC";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
                    final int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
                    final int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
                    final int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
                    final int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
                    final int defaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
                    final int rapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
                    final int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
                    final int cardSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
                    final int showModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
                    final int frontTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
                    final int backTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
                    final int aspectRatioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
                    final int signColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
                    final int memoryModelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
                    final int cardSumDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
                    final int remindTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
                    final int updateTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
                    final int newCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
                    final int memoryCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
                    final int countTodayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
                    final int countUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
                    final int pauseLearningIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
                    final int reviewOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
                    final int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
                    final int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
                    final ArrayList result = new ArrayList();
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        int order = (int) statement.getLong(orderIndex);
                        fmSystemDao_Impl.converters.getClass();
                        result.add(new DocManagementEntity(id, order, ConvertersEntity.toType((int) statement.getLong(categoryIndex)), statement.getText(nameIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), ((int) statement.getLong(defaultIndex)) != 0, ((int) statement.getLong(rapidAccessIndex)) != 0, statement.getLong(parentIdIndex), ConvertersEntity.toCardArrangement((int) statement.getLong(cardSortIndex)), ConvertersEntity.toCardShowMode((int) statement.getLong(showModeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(frontTextSizeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(backTextSizeIndex)), ConvertersEntity.toCardAspectRatio((int) statement.getLong(aspectRatioIndex)), statement.isNull(signColorIndex) ? null : Integer.valueOf((int) statement.getLong(signColorIndex)), statement.isNull(memoryModelIdIndex) ? null : Long.valueOf(statement.getLong(memoryModelIdIndex)), (int) statement.getLong(cardSumDayIndex), statement.isNull(remindTimeDayIndex) ? null : Integer.valueOf((int) statement.getLong(remindTimeDayIndex)), (int) statement.getLong(updateTimeDayIndex), ConvertersEntity.toNewCardLearningMode((int) statement.getLong(newCardOrderIndex)), ConvertersEntity.toMemoryCardSortMode((int) statement.getLong(memoryCardOrderIndex)), (int) statement.getLong(countTodayIndex), statement.getLong(countUpdateTimeIndex), ((int) statement.getLong(pauseLearningIndex)) != 0, ConvertersEntity.toCardReviewOrder((int) statement.getLong(reviewOrderIndex)), statement.getLong(createTimeIndex), statement.getLong(updateTimeIndex)));
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 17: {
                connection.getClass();
                // Case 17 runs the same SQL and row mapping as case 3, so for the same article id
                // both return equal lists.
                final String sql = "SELECT * FROM docManagement_table WHERE management_category = 4 AND management_id IN (SELECT management_id FROM ladleCrossRef_table WHERE article_Id = ?)";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
                    final int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
                    final int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
                    final int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
                    final int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
                    final int defaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
                    final int rapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
                    final int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
                    final int cardSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
                    final int showModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
                    final int frontTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
                    final int backTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
                    final int aspectRatioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
                    final int signColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
                    final int memoryModelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
                    final int cardSumDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
                    final int remindTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
                    final int updateTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
                    final int newCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
                    final int memoryCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
                    final int countTodayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
                    final int countUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
                    final int pauseLearningIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
                    final int reviewOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
                    final int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
                    final int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
                    final ArrayList result = new ArrayList();
                    while (statement.step()) {
                        long id = statement.getLong(idIndex);
                        int order = (int) statement.getLong(orderIndex);
                        fmSystemDao_Impl.converters.getClass();
                        result.add(new DocManagementEntity(id, order, ConvertersEntity.toType((int) statement.getLong(categoryIndex)), statement.getText(nameIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), ((int) statement.getLong(defaultIndex)) != 0, ((int) statement.getLong(rapidAccessIndex)) != 0, statement.getLong(parentIdIndex), ConvertersEntity.toCardArrangement((int) statement.getLong(cardSortIndex)), ConvertersEntity.toCardShowMode((int) statement.getLong(showModeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(frontTextSizeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(backTextSizeIndex)), ConvertersEntity.toCardAspectRatio((int) statement.getLong(aspectRatioIndex)), statement.isNull(signColorIndex) ? null : Integer.valueOf((int) statement.getLong(signColorIndex)), statement.isNull(memoryModelIdIndex) ? null : Long.valueOf(statement.getLong(memoryModelIdIndex)), (int) statement.getLong(cardSumDayIndex), statement.isNull(remindTimeDayIndex) ? null : Integer.valueOf((int) statement.getLong(remindTimeDayIndex)), (int) statement.getLong(updateTimeDayIndex), ConvertersEntity.toNewCardLearningMode((int) statement.getLong(newCardOrderIndex)), ConvertersEntity.toMemoryCardSortMode((int) statement.getLong(memoryCardOrderIndex)), (int) statement.getLong(countTodayIndex), statement.getLong(countUpdateTimeIndex), ((int) statement.getLong(pauseLearningIndex)) != 0, ConvertersEntity.toCardReviewOrder((int) statement.getLong(reviewOrderIndex)), statement.getLong(createTimeIndex), statement.getLong(updateTimeIndex)));
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 18: {
                connection.getClass();
                fmSystemDao_Impl.getClass();
                // Case 18 estimates how many further days of learning remain. null means no
                // estimate applies: the entry is missing, learning is paused, it has no memory
                // model, or its daily quota is 0.
                DocManagementEntity learnEntity = fmSystemDao_Impl.getDocManagementById(targetId);
                if (learnEntity == null) {
                    return null;
                }
                int perDay = learnEntity.getLearnCardSumDay();
                if (learnEntity.getPauseLearning() || learnEntity.getMemoryModelId() == null || perDay == 0) {
                    return null;
                }
                // size comes from countByLongId for the same id; a value of zero or less returns
                // -1 before any time is read.
                int size = fmSystemDao_Impl.countByLongId(targetId);
                if (size <= 0) {
                    return -1;
                }
                // The refresh moment is built exactly as in case 14, from the entry's minutes of
                // the day on today's local date.
                Instant now = Clock.System.INSTANCE.now();
                TimeZone.Companion.getClass();
                LocalDateTime localNow = TimeZoneKt.toLocalDateTime(now, TimeZone.Companion.currentSystemDefault());
                int minutes = learnEntity.getLearnUpdateTimeDay();
                long refreshTime = TimeZoneKt.toInstant(new LocalDateTime(localNow.getDate().getYear(), localNow.getMonthNumber(), localNow.getDate().getDayOfMonth(), minutes / 60, minutes % 60, 0, 0), TimeZone.Companion.currentSystemDefault()).toEpochMilliseconds();
                // A quota of -1 gives 0 days whatever the size.
                if (perDay == -1) {
                    return 0;
                }
                // Number of further days needed to learn the remaining cards
                if (refreshTime >= learnEntity.getLearnCountUpdateTime()) {
                    // The count was last updated at or before today's refresh moment, so the full
                    // quota counts for today. Example: size 25, quota 10: 15 remain after today,
                    // which needs 1 full day plus 1 for the remainder 5, so 2.
                    if (size <= perDay) {
                        return 0;
                    }
                    int rest = size - perDay;
                    // Ceiling division in integers: rest 20 with quota 10 gives 2 + 0 = 2; rest 21
                    // gives 2 + 1 = 3.
                    return rest / perDay + (rest % perDay > 0 ? 1 : 0);
                }
                // Otherwise the count was updated after today's refresh moment, so only what is
                // left of today's quota counts for today.
                int learnedToday = learnEntity.getLearnCardCountToday();
                if (learnedToday < perDay) {
                    // Example: quota 10, learned 4, size 25: 6 are left today, 19 remain, so 1 + 1
                    // = 2 days; a size of 6 or less gives 0.
                    int leftToday = perDay - learnedToday;
                    if (size <= leftToday) {
                        return 0;
                    }
                    int rest = size - leftToday;
                    return rest / perDay + (rest % perDay > 0 ? 1 : 0);
                }
                // Quota used up today: every remaining card needs a later day, so size 25 with
                // quota 10 gives 2 + 1 = 3.
                return size / perDay + (size % perDay > 0 ? 1 : 0);
            }
            case 19: {
                connection.getClass();
                // Case 19 climbs from the article to its group of category 3, then to that group's
                // parent of category 2. A missing article or group makes a scalar subquery NULL,
                // which equals nothing, and a wrong category fails its test, so in each of these
                // cases the result is null.
                final String sql = "SELECT * FROM docManagement_table WHERE management_category = 2 AND management_id = (SELECT management_parent_id FROM docManagement_table WHERE management_category = 3 AND management_id = (SELECT article_groupId FROM article_table WHERE article_Id = ?)) ";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
                    final int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
                    final int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
                    final int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
                    final int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
                    final int defaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
                    final int rapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
                    final int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
                    final int cardSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
                    final int showModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
                    final int frontTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
                    final int backTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
                    final int aspectRatioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
                    final int signColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
                    final int memoryModelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
                    final int cardSumDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
                    final int remindTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
                    final int updateTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
                    final int newCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
                    final int memoryCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
                    final int countTodayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
                    final int countUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
                    final int pauseLearningIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
                    final int reviewOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
                    final int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
                    final int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
                    // Stays null when the chain breaks at any level.
                    DocManagementEntity docManagementEntity = null;
                    if (statement.step()) {
                        long id = statement.getLong(idIndex);
                        int order = (int) statement.getLong(orderIndex);
                        fmSystemDao_Impl.converters.getClass();
                        docManagementEntity = new DocManagementEntity(id, order, ConvertersEntity.toType((int) statement.getLong(categoryIndex)), statement.getText(nameIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), ((int) statement.getLong(defaultIndex)) != 0, ((int) statement.getLong(rapidAccessIndex)) != 0, statement.getLong(parentIdIndex), ConvertersEntity.toCardArrangement((int) statement.getLong(cardSortIndex)), ConvertersEntity.toCardShowMode((int) statement.getLong(showModeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(frontTextSizeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(backTextSizeIndex)), ConvertersEntity.toCardAspectRatio((int) statement.getLong(aspectRatioIndex)), statement.isNull(signColorIndex) ? null : Integer.valueOf((int) statement.getLong(signColorIndex)), statement.isNull(memoryModelIdIndex) ? null : Long.valueOf(statement.getLong(memoryModelIdIndex)), (int) statement.getLong(cardSumDayIndex), statement.isNull(remindTimeDayIndex) ? null : Integer.valueOf((int) statement.getLong(remindTimeDayIndex)), (int) statement.getLong(updateTimeDayIndex), ConvertersEntity.toNewCardLearningMode((int) statement.getLong(newCardOrderIndex)), ConvertersEntity.toMemoryCardSortMode((int) statement.getLong(memoryCardOrderIndex)), (int) statement.getLong(countTodayIndex), statement.getLong(countUpdateTimeIndex), ((int) statement.getLong(pauseLearningIndex)) != 0, ConvertersEntity.toCardReviewOrder((int) statement.getLong(reviewOrderIndex)), statement.getLong(createTimeIndex), statement.getLong(updateTimeIndex));
                    }
                    return docManagementEntity;
                } finally {
                    statement.close();
                }
            }
            case 20: {
                connection.getClass();
                // Case 20 is the reverse of case 0: links whose to card is the target, each joined
                // to the article on the from side, so the map gives every incoming link together
                // with the article it comes from. The 800-character text limit, newest-first
                // order, all-NULL rejection and first-row-wins rule are the same.
                final String sql = "SELECT doubleLink_table.*, article_Id, article_json, article_name, article_cover, article_back_tips, SUBSTR(article_text, 1, ?) AS article_text, article_image, article_audio, fixed_point_card, article_groupId, article_order, article_is_star, article_is_rapid_access, article_is_top, article_is_blur, article_memory_stage, article_next_memory_time, article_memory_is_assist, article_memory_record, article_annotation, article_excl_mask_color, article_is_test, article_create_time, article_update_time FROM (SELECT COUNT(*) FROM multiple_card_table),doubleLink_table LEFT JOIN article_table ON doubleLink_from_card_id = article_Id WHERE doubleLink_to_card_id = ? AND doubleLink_to_id = 0 AND doubleLink_from_id = 0 ORDER BY doubleLink_create_time DESC";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    // Maximum length of the article_text preview
                    statement.bindLong(1, 800L);
                    statement.bindLong(2, targetId);
                    final int fromCardIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_from_card_id");
                    final int toCardIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_to_card_id");
                    final int fromIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_from_id");
                    final int toIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_to_id");
                    final int contentIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_content");
                    final int linkCreateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_create_time");
                    final int linkUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "doubleLink_update_time");
                    final int articleIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_Id");
                    final int jsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_json");
                    final int articleNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_name");
                    final int articleCoverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_cover");
                    final int backTipsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_back_tips");
                    final int textIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_text");
                    final int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_image");
                    final int audioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_audio");
                    final int fixedPointIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fixed_point_card");
                    final int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_groupId");
                    final int articleOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_order");
                    final int starIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_star");
                    final int articleRapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_rapid_access");
                    final int topIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_top");
                    final int blurIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_blur");
                    final int stageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_stage");
                    final int nextMemoryTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_next_memory_time");
                    final int assistIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_is_assist");
                    final int recordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_record");
                    final int annotationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_annotation");
                    final int maskColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_excl_mask_color");
                    final int testIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_test");
                    final int articleCreateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_create_time");
                    final int articleUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_update_time");
                    final LinkedHashMap result = new LinkedHashMap();
                    while (statement.step()) {
                        DoubleLinkEntity doubleLinkEntity = new DoubleLinkEntity(statement.getLong(fromCardIdIndex), statement.getLong(toCardIdIndex), statement.getLong(fromIdIndex), statement.getLong(toIdIndex), statement.getText(contentIndex), statement.getLong(linkCreateTimeIndex), statement.getLong(linkUpdateTimeIndex));
                        if (statement.isNull(articleIdIndex) && statement.isNull(jsonIndex) && statement.isNull(articleNameIndex) && statement.isNull(articleCoverIndex) && statement.isNull(backTipsIndex) && statement.isNull(textIndex) && statement.isNull(imageIndex) && statement.isNull(audioIndex) && statement.isNull(fixedPointIndex) && statement.isNull(groupIdIndex) && statement.isNull(articleOrderIndex) && statement.isNull(starIndex) && statement.isNull(articleRapidAccessIndex) && statement.isNull(topIndex) && statement.isNull(blurIndex) && statement.isNull(stageIndex) && statement.isNull(nextMemoryTimeIndex) && statement.isNull(assistIndex) && statement.isNull(recordIndex) && statement.isNull(annotationIndex) && statement.isNull(maskColorIndex) && statement.isNull(testIndex) && statement.isNull(articleCreateTimeIndex) && statement.isNull(articleUpdateTimeIndex)) {
                            throw new IllegalStateException("The column(s) of the map value object of type 'ArticleEntity' are NULL but the map's value type argument expect it to be NON-NULL");
                        }
                        // Mapping as in case 0; the article here is the link's source card rather
                        // than its destination.
                        ArticleEntity articleEntity = new ArticleEntity(statement.getLong(articleIdIndex), statement.isNull(jsonIndex) ? null : fmSystemDao_Impl.converters.decodeBlockTypes(statement.getText(jsonIndex)), statement.isNull(articleNameIndex) ? null : statement.getText(articleNameIndex), statement.getText(articleCoverIndex), ConvertersEntity.decodeBackTips(statement.getText(backTipsIndex)), statement.isNull(textIndex) ? null : statement.getText(textIndex), statement.getText(imageIndex), statement.getText(audioIndex), statement.getText(fixedPointIndex), statement.getLong(groupIdIndex), (int) statement.getLong(articleOrderIndex), ((int) statement.getLong(starIndex)) != 0, ((int) statement.getLong(articleRapidAccessIndex)) != 0, ((int) statement.getLong(topIndex)) != 0, ((int) statement.getLong(blurIndex)) != 0, ConvertersEntity.toCardMemoryStage((int) statement.getLong(stageIndex)), statement.isNull(nextMemoryTimeIndex) ? null : Long.valueOf(statement.getLong(nextMemoryTimeIndex)), ((int) statement.getLong(assistIndex)) != 0, ConvertersEntity.decodeMemoryRecords(statement.getText(recordIndex)), ConvertersEntity.decodeAnnotations(statement.getText(annotationIndex)), ConvertersEntity.decodeIntSet(statement.getText(maskColorIndex)), ((int) statement.getLong(testIndex)) != 0, statement.getLong(articleCreateTimeIndex), statement.getLong(articleUpdateTimeIndex));
                        if (!result.containsKey(doubleLinkEntity)) {
                            result.put(doubleLinkEntity, articleEntity);
                        }
                    }
                    return result;
                } finally {
                    statement.close();
                }
            }
            case 21: {
                connection.getClass();
                // Case 21 reads one management entry by primary id, of any category; LIMIT 1 stops
                // after the first row, and the result is null when the id does not exist.
                final String sql = "SELECT * FROM docManagement_table WHERE management_id = ? LIMIT 1";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
                    final int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
                    final int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
                    final int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
                    final int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
                    final int defaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
                    final int rapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
                    final int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
                    final int cardSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
                    final int showModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
                    final int frontTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
                    final int backTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
                    final int aspectRatioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
                    final int signColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
                    final int memoryModelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
                    final int cardSumDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
                    final int remindTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
                    final int updateTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
                    final int newCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
                    final int memoryCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
                    final int countTodayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
                    final int countUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
                    final int pauseLearningIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
                    final int reviewOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
                    final int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
                    final int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
                    DocManagementEntity docManagementEntity = null;
                    if (statement.step()) {
                        long id = statement.getLong(idIndex);
                        int order = (int) statement.getLong(orderIndex);
                        fmSystemDao_Impl.converters.getClass();
                        docManagementEntity = new DocManagementEntity(id, order, ConvertersEntity.toType((int) statement.getLong(categoryIndex)), statement.getText(nameIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), ((int) statement.getLong(defaultIndex)) != 0, ((int) statement.getLong(rapidAccessIndex)) != 0, statement.getLong(parentIdIndex), ConvertersEntity.toCardArrangement((int) statement.getLong(cardSortIndex)), ConvertersEntity.toCardShowMode((int) statement.getLong(showModeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(frontTextSizeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(backTextSizeIndex)), ConvertersEntity.toCardAspectRatio((int) statement.getLong(aspectRatioIndex)), statement.isNull(signColorIndex) ? null : Integer.valueOf((int) statement.getLong(signColorIndex)), statement.isNull(memoryModelIdIndex) ? null : Long.valueOf(statement.getLong(memoryModelIdIndex)), (int) statement.getLong(cardSumDayIndex), statement.isNull(remindTimeDayIndex) ? null : Integer.valueOf((int) statement.getLong(remindTimeDayIndex)), (int) statement.getLong(updateTimeDayIndex), ConvertersEntity.toNewCardLearningMode((int) statement.getLong(newCardOrderIndex)), ConvertersEntity.toMemoryCardSortMode((int) statement.getLong(memoryCardOrderIndex)), (int) statement.getLong(countTodayIndex), statement.getLong(countUpdateTimeIndex), ((int) statement.getLong(pauseLearningIndex)) != 0, ConvertersEntity.toCardReviewOrder((int) statement.getLong(reviewOrderIndex)), statement.getLong(createTimeIndex), statement.getLong(updateTimeIndex));
                    }
                    return docManagementEntity;
                } finally {
                    statement.close();
                }
            }
            case 22: {
                connection.getClass();
                // Case 22 reads one memory model row by memory_id; the result is null when no row
                // matches.
                final String sql = "SELECT * FROM memory_table WHERE memory_id = ?";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int memoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_id");
                    final int memoryNameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_name");
                    final int memoryIntroIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_intro");
                    final int peerMemoryIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "peer_memory_id");
                    final int customMemoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "custom_memory");
                    final int assistMinIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "custom_assist_min");
                    final int assistMaxIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "custom_assist_max");
                    final int defaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
                    final int memoryCreateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_create_time");
                    final int memoryUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_update_time");
                    CustomMemoryEntity customMemoryEntity = null;
                    if (statement.step()) {
                        // memory_id is read as a nullable Long; name, intro and the remaining
                        // columns are read without NULL checks.
                        Long memoryId = statement.isNull(memoryIdIndex) ? null : Long.valueOf(statement.getLong(memoryIdIndex));
                        String name = statement.getText(memoryNameIndex);
                        String intro = statement.getText(memoryIntroIndex);
                        int peerMemoryId = (int) statement.getLong(peerMemoryIdIndex);
                        fmSystemDao_Impl.converters.getClass();
                        // peer_memory_id goes through toInterFacePeerMemory and the custom_memory
                        // text through decodeMemoryTimes; assist min and max stay raw longs, and
                        // is_default becomes true when non-zero.
                        customMemoryEntity = new CustomMemoryEntity(memoryId, name, intro, ConvertersEntity.toInterFacePeerMemory(peerMemoryId), ConvertersEntity.decodeMemoryTimes(statement.getText(customMemoryIndex)), statement.getLong(assistMinIndex), statement.getLong(assistMaxIndex), ((int) statement.getLong(defaultIndex)) != 0, statement.getLong(memoryCreateTimeIndex), statement.getLong(memoryUpdateTimeIndex));
                    }
                    return customMemoryEntity;
                } finally {
                    statement.close();
                }
            }
            case 23: {
                connection.getClass();
                // Case 23 finds the category-3 child of targetId flagged default. With no ORDER
                // BY, if several are flagged, which one LIMIT 1 returns is left to SQLite; null
                // when none is flagged.
                final String sql = "SELECT * FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? AND is_default = 1 LIMIT 1";
                SQLiteStatement statement = connection.prepare(sql);
                try {
                    statement.bindLong(1, targetId);
                    final int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_id");
                    final int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_order");
                    final int categoryIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_category");
                    final int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_name");
                    final int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "cover_image_name");
                    final int defaultIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_default");
                    final int rapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "is_rapid_access");
                    final int parentIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_parent_id");
                    final int cardSortIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_sort");
                    final int showModeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_show_mode");
                    final int frontTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_front_text_size");
                    final int backTextSizeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_back_text_size");
                    final int aspectRatioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "card_aspect_ratio");
                    final int signColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "sign_color");
                    final int memoryModelIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_model_id");
                    final int cardSumDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_card_sum_day");
                    final int remindTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_remind_time_day");
                    final int updateTimeDayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_update_time_day");
                    final int newCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "learn_new_card_order");
                    final int memoryCardOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_order");
                    final int countTodayIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_card_count_today");
                    final int countUpdateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_count_update_time");
                    final int pauseLearningIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_pause_learning");
                    final int reviewOrderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "memory_review_order");
                    final int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_create_time");
                    final int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "management_update_time");
                    DocManagementEntity docManagementEntity = null;
                    if (statement.step()) {
                        long id = statement.getLong(idIndex);
                        int order = (int) statement.getLong(orderIndex);
                        fmSystemDao_Impl.converters.getClass();
                        docManagementEntity = new DocManagementEntity(id, order, ConvertersEntity.toType((int) statement.getLong(categoryIndex)), statement.getText(nameIndex), statement.isNull(coverIndex) ? null : statement.getText(coverIndex), ((int) statement.getLong(defaultIndex)) != 0, ((int) statement.getLong(rapidAccessIndex)) != 0, statement.getLong(parentIdIndex), ConvertersEntity.toCardArrangement((int) statement.getLong(cardSortIndex)), ConvertersEntity.toCardShowMode((int) statement.getLong(showModeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(frontTextSizeIndex)), ConvertersEntity.toCardTextSize((int) statement.getLong(backTextSizeIndex)), ConvertersEntity.toCardAspectRatio((int) statement.getLong(aspectRatioIndex)), statement.isNull(signColorIndex) ? null : Integer.valueOf((int) statement.getLong(signColorIndex)), statement.isNull(memoryModelIdIndex) ? null : Long.valueOf(statement.getLong(memoryModelIdIndex)), (int) statement.getLong(cardSumDayIndex), statement.isNull(remindTimeDayIndex) ? null : Integer.valueOf((int) statement.getLong(remindTimeDayIndex)), (int) statement.getLong(updateTimeDayIndex), ConvertersEntity.toNewCardLearningMode((int) statement.getLong(newCardOrderIndex)), ConvertersEntity.toMemoryCardSortMode((int) statement.getLong(memoryCardOrderIndex)), (int) statement.getLong(countTodayIndex), statement.getLong(countUpdateTimeIndex), ((int) statement.getLong(pauseLearningIndex)) != 0, ConvertersEntity.toCardReviewOrder((int) statement.getLong(reviewOrderIndex)), statement.getLong(createTimeIndex), statement.getLong(updateTimeIndex));
                    }
                    return docManagementEntity;
                } finally {
                    statement.close();
                }
            }
            default: {
                // The default branch deletes an article, its media files and then its row; every
                // taskId not matched by a case above arrives here.
                connection.getClass();
                fmSystemDao_Impl.getClass();
                RoomDatabase roomDatabase = fmSystemDao_Impl.database;
                // The article is read through a separate read-only performBlocking call, with
                // ArticleByIdQuery given the id, true and the DAO. A missing article ends the
                // branch with nothing deleted.
                ArticleEntity articleEntity = (ArticleEntity) DBUtil.performBlocking(roomDatabase, true, false, new ArticleByIdQuery(targetId, true, fmSystemDao_Impl));
                if (articleEntity == null) {
                    return unit;
                }
                // The back tips' audio and image names, the cover, and each line of the image and
                // audio fields name files to delete; empty names are skipped, so no delete call
                // receives an empty string.
                BackTipsData backTipsData = articleEntity.getArticleBackTips();
                String tipsAudio = backTipsData.getAudioName();
                if (tipsAudio.length() > 0) {
                    AudioSelectionUtil.INSTANCE.deleteMusicFile(tipsAudio, true);
                }
                String tipsImage = backTipsData.getImageName();
                if (tipsImage.length() > 0) {
                    ImageSelectionUtil.INSTANCE.deleteImageFile(tipsImage, true);
                }
                String cover = articleEntity.getArticleCover();
                if (cover.length() > 0) {
                    ImageSelectionUtil.INSTANCE.deleteImageFile(cover, true);
                }
                // Example: "a.png\n\nb.png" splits into "a.png", "" and "b.png"; the empty piece
                // is dropped, so two deletes run. An empty field splits into one empty piece and
                // deletes nothing. A limit of 0 means no limit on pieces.
                List imagePaths = StringsKt.split(articleEntity.getArticleImage(), new String[]{"\n"}, false, 0);
                ArrayList nonEmptyImages = new ArrayList();
                for (Object path : imagePaths) {
                    if (((String) path).length() > 0) {
                        nonEmptyImages.add(path);
                    }
                }
                Iterator it = nonEmptyImages.iterator();
                while (it.hasNext()) {
                    ImageSelectionUtil.INSTANCE.deleteImageFile((String) it.next(), true);
                }
                // Audio lines follow the same split-and-filter steps as the image lines, then go
                // to deleteMusicFile.
                List audioPaths = StringsKt.split(articleEntity.getArticleAudio(), new String[]{"\n"}, false, 0);
                ArrayList nonEmptyAudios = new ArrayList();
                for (Object path : audioPaths) {
                    if (((String) path).length() > 0) {
                        nonEmptyAudios.add(path);
                    }
                }
                Iterator it2 = nonEmptyAudios.iterator();
                while (it2.hasNext()) {
                    AudioSelectionUtil.INSTANCE.deleteMusicFile((String) it2.next(), true);
                }
                // The row is deleted last, after every file delete; if a file delete throws, the
                // exception leaves the branch and the row remains.
                fmSystemDao_Impl.deleteListById(java.util.Collections.singletonList(targetId));
                return unit;
            }
        }
    }

    /** The entity with today's learned count reset to 0 at the given time. */
    private static DocManagementEntity withCountReset(DocManagementEntity e, long now) {
        // Every field is passed through unchanged except three: today's count becomes 0, and both
        // the count update time and the row's update time become now. These are the 21st, 22nd and
        // last arguments, so their positions must match the parameter order of copy.
        return e.copy(e.getId(), e.getOrder(), e.getCategory(), e.getName(), e.getCoverImageName(), e.isDefault(), e.isRapidAccess(),
                e.getParentId(), e.getCardSort(), e.getCardShowMode(), e.getCardFrontTextSize(), e.getCardBackTextSize(),
                e.getCardAspectRatio(), e.getSignColor(), e.getMemoryModelId(), e.getLearnCardSumDay(), e.getLearnRemindTimeDay(),
                e.getLearnUpdateTimeDay(), e.getLearnNewCardOrder(), e.getMemoryCardOrder(), 0, now, e.getPauseLearning(),
                e.getReviewOrder(), e.getCreateTime(), now);
    }
}
