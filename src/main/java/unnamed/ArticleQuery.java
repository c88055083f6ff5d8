/*
 * Loads the articles of one group whose order lies strictly between two bounds, as a callback that
 * receives the SQLite connection. invoke prepares one statement, binds the captured group id and
 * bounds, and resolves every column index once. It then steps through the rows and turns each one
 * into an ArticleEntity, decoding the JSON and integer-coded columns through ConvertersEntity. The
 * statement is closed in a finally block, whether the mapping succeeds or throws.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.BackTipsData;
import club.miletor.android.database.entitys.CardMemoryStage;
import club.miletor.android.database.entitys.ConvertersEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class ArticleQuery implements Function1 {
    public final long groupId;
    /**
     * Exclusive lower bound on article_order: with gt 2 and lt 5, only orders 3 and 4 match.
     */
    public final int gt;
    public final int lt;
    /**
     * Supplies the converters instance used for block-type decoding; the other decoders are called
     * statically.
     */
    public final FmSystemDao_Impl dao;

    @Override
    public final Object invoke(Object o) {
        long id = groupId;
        int low = gt;
        int high = lt;
        List<ArticleEntity> list;
        // Read once before the loop, so every row's json column is decoded by the same converters
        // instance.
        ConvertersEntity converters = dao.converters;
        SQLiteConnection connection = (SQLiteConnection) o;
        // Both order comparisons are strict, so equal bounds, or lt no greater than gt + 1, give
        // an empty list rather than an error.
        String fun = "SELECT * FROM article_table WHERE article_groupId = ? AND article_order > ? AND article_order < ?";
        SQLiteStatement statement = connection.prepare(fun);
        // Everything after prepare runs inside the try, so a failed bind, a missing column or a
        // decode error still closes the statement.
        try {
            // Positions are 1-based and follow the placeholder order: group id, then the lower
            // bound, then the upper bound.
            statement.bindLong(1, id);
            statement.bindLong(2, low);
            statement.bindLong(3, high);
            // Indices are looked up by name once per query, so the column order of SELECT * does
            // not matter; a missing column throws before any row is read.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_Id");
            int jsonIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_json");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_name");
            int coverIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_cover");
            int backTipsIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_back_tips");
            int textIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_text");
            int imageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_image");
            int audioIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_audio");
            int fixedPointIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fixed_point_card");
            int groupIdIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_groupId");
            int orderIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_order");
            int starIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_star");
            int rapidAccessIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_rapid_access");
            int topIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_top");
            int blurIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_blur");
            int stageIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_stage");
            int nextTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_next_memory_time");
            int assistIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_is_assist");
            int recordIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_record");
            int annotationIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_annotation");
            int maskColorIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_excl_mask_color");
            int testIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_test");
            int createTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_create_time");
            int updateTimeIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_update_time");
            // Starts empty, so a group with no matching rows returns an empty list, never null.
            ArrayList<ArticleEntity> result = new ArrayList<>();
            while (statement.step() == true) {
                long articleId = statement.getLong(idIndex);
                // Only article_json, article_name, article_text and article_next_memory_time are
                // checked for SQL NULL; the other text columns are read directly and handed to
                // their decoders.
                String json = statement.isNull(jsonIndex) ? null : statement.getText(jsonIndex);
                // Decoding is skipped when json is null, so the entity receives null instead of a
                // parsed list.
                List jsonList = json == null ? null : converters.decodeBlockTypes(json);
                String name = statement.isNull(nameIndex) ? null : statement.getText(nameIndex);
                String cover = statement.getText(coverIndex);
                String backTips = statement.getText(backTipsIndex);
                BackTipsData backTipsData = ConvertersEntity.decodeBackTips(backTips);
                String text = statement.isNull(textIndex) ? null : statement.getText(textIndex);
                String image = statement.getText(imageIndex);
                String audio = statement.getText(audioIndex);
                String fixedPointCard = statement.getText(fixedPointIndex);
                long articleGroupId = statement.getLong(groupIdIndex);
                // Order is stored as a 64-bit integer and narrowed to int; the flag columns below
                // count any value that is nonzero after narrowing as true.
                int order = (int) statement.getLong(orderIndex);
                boolean isStar = (int) statement.getLong(starIndex) != 0;
                boolean isRapidAccess = (int) statement.getLong(rapidAccessIndex) != 0;
                boolean isTop = (int) statement.getLong(topIndex) != 0;
                boolean isBlur = (int) statement.getLong(blurIndex) != 0;
                // The stage is stored as an integer code and mapped back to a CardMemoryStage by
                // the converter.
                CardMemoryStage stage = ConvertersEntity.toCardMemoryStage((int) statement.getLong(stageIndex));
                // A boxed Long keeps a missing next memory time as null rather than 0.
                Long nextMemoryTime = statement.isNull(nextTimeIndex) ? null : statement.getLong(nextTimeIndex);
                boolean isAssist = (int) statement.getLong(assistIndex) != 0;
                // The record, annotation and mask-color columns hold encoded text that the static
                // converters turn into collections.
                List memoryRecord = ConvertersEntity.decodeMemoryRecords(statement.getText(recordIndex));
                List annotation = ConvertersEntity.decodeAnnotations(statement.getText(annotationIndex));
                Set maskColors = ConvertersEntity.decodeIntSet(statement.getText(maskColorIndex));
                boolean isTest = (int) statement.getLong(testIndex) != 0;
                long createTime = statement.getLong(createTimeIndex);
                long updateTime = statement.getLong(updateTimeIndex);
                // Arguments must stay in the constructor's positional order; swapping two of the
                // same type, such as the boolean flags or the two timestamps, would still compile.
                ArticleEntity a = new ArticleEntity(articleId, jsonList, name, cover, backTipsData, text, image, audio, fixedPointCard, articleGroupId, order, isStar, isRapidAccess, isTop, isBlur, stage, nextMemoryTime, isAssist, memoryRecord, annotation, maskColors, isTest, createTime, updateTime);
                result.add(a);
            }
            list = result;
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Captures the query parameters so that invoke can run later with only a connection argument.
     */
    public ArticleQuery(long id, int gt, int lt, FmSystemDao_Impl impl) {
        groupId = id;
        this.gt = gt;
        this.lt = lt;
        this.dao = impl;
    }
}
