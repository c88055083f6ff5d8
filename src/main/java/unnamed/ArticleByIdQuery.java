/*
 * Loads one article row by id over an SQLite connection and turns it into an ArticleEntity. The
 * constructor captures the id, a group-filter flag and the DAO. invoke() prepares the query, binds
 * both values, finds every column index by name, reads at most one row and decodes its stored text
 * columns through ConvertersEntity, partly via the DAO's converter instance and partly through
 * static methods. The statement is closed on every path, and null is returned when no row matches.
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

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * Holds only what the query needs, so one instance can be handed to code that expects a Function1
 * taking the connection.
 */
public final class ArticleByIdQuery implements Function1 {
    /**
     * Bound to the first placeholder, matched against article_Id.
     */
    public final long articleId;
    /**
     * Bound to the second placeholder as 1 or 0: false keeps only rows whose article_groupId is
     * non-zero; true accepts any article_groupId that is not NULL.
     */
    public final boolean groupFlag;
    /**
     * Only its convertersEntity field is read, to decode the article_json column.
     */
    public final FmSystemDao_Impl dao;

    public ArticleByIdQuery(long articleId, boolean groupFlag, FmSystemDao_Impl dao) {
        this.articleId = articleId;
        this.groupFlag = groupFlag;
        this.dao = dao;
    }

    /**
     * Expects an SQLiteConnection and returns an ArticleEntity or null; any other argument type
     * fails with ClassCastException at the cast below.
     */
    @Override
    public final Object invoke(Object connection) {
        // The CASE reads the second placeholder: with 0 the row must have article_groupId != 0;
        // otherwise the ELSE test holds for any non-NULL group id, e.g. 0 or 7, while NULL makes
        // both comparisons unknown and drops the row.
        String _sql = "SELECT * FROM article_table WHERE article_Id = ? AND CASE WHEN? = 0 THEN (article_groupId != 0) ELSE (article_groupId = 0 OR article_groupId != 0) END";
        SQLiteStatement _stmt = ((SQLiteConnection)connection).prepare((String)_sql);

        // The finally block closes the statement even when binding, column lookup or a converter
        // throws.
        try {
            // Placeholder indexes start at 1, so the id goes to 1 and the flag to 2, in the order
            // the ? marks appear in the SQL.
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, this.articleId);
            ++_argIndex;
            // SQLite has no boolean type, so the flag is sent as 1 or 0 for the CASE test.
            _stmt.bindLong(_argIndex, this.groupFlag ? 1L : 0L);
            // Indexes are looked up by name, so the column order of SELECT * does not matter; a
            // missing column throws here, before any row is read.
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_Id");
            int _columnIndexOfArticleJson = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_json");
            int _columnIndexOfArticleName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_name");
            int _columnIndexOfArticleCover = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_cover");
            int _columnIndexOfArticleBackTips = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_back_tips");
            int _columnIndexOfArticleText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_text");
            int _columnIndexOfArticleImage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_image");
            int _columnIndexOfArticleAudio = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_audio");
            int _columnIndexOfFixedPointCard = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fixed_point_card");
            int _columnIndexOfArticleGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_groupId");
            int _columnIndexOfArticleOrder = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_order");
            int _columnIndexOfIsStar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_is_star");
            int _columnIndexOfIsRapidAccess = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_is_rapid_access");
            int _columnIndexOfIsTop = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_is_top");
            int _columnIndexOfIsBlur = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_is_blur");
            int _columnIndexOfMemoryStage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_memory_stage");
            int _columnIndexOfNextMemoryTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_next_memory_time");
            int _columnIndexOfMemoryIsAssist = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_memory_is_assist");
            int _columnIndexOfMemoryRecord = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_memory_record");
            int _columnIndexOfAnnotation = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_annotation");
            int _columnIndexOfExclMaskColor = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_excl_mask_color");
            int _columnIndexOfIsTest = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_is_test");
            int _columnIndexOfCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_create_time");
            int _columnIndexOfUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "article_update_time");
            ArticleEntity _result;
            // step() is called once, so only the first matching row is mapped even if more match.
            if (_stmt.step()) {
                long _tmpId = _stmt.getLong(_columnIndexOfId);
                String _tmpArticleJson;
                if (_stmt.isNull(_columnIndexOfArticleJson)) {
                    _tmpArticleJson = null;
                } else {
                    _tmpArticleJson = _stmt.getText(_columnIndexOfArticleJson);
                }

                // A NULL article_json stays null instead of going to decodeBlockTypes.
                String _tmpString1 = _tmpArticleJson;
                ConvertersEntity converters = this.dao.convertersEntity;
                List _tmpArticleJson_l = _tmpString1 == null ? null : converters.decodeBlockTypes(_tmpString1);
                String _tmpArticleName;
                if (_stmt.isNull(_columnIndexOfArticleName)) {
                    _tmpArticleName = null;
                } else {
                    _tmpArticleName = _stmt.getText(_columnIndexOfArticleName);
                }

                // Cover, back tips, image, audio, fixed-point card, memory record, annotation and
                // mask color are read without an isNull check; only json, name, text and
                // next-memory-time get one.
                String _tmpArticleCover = _stmt.getText(_columnIndexOfArticleCover);
                String _tmpString = _stmt.getText(_columnIndexOfArticleBackTips);
                // Back tips, memory stage, memory records, annotations and the int set use static
                // ConvertersEntity methods; only block-type decoding goes through the DAO's
                // instance.
                BackTipsData _tmpArticleBackTips_k = ConvertersEntity.decodeBackTips(_tmpString);
                String _tmpArticleText;
                if (_stmt.isNull(_columnIndexOfArticleText)) {
                    _tmpArticleText = null;
                } else {
                    _tmpArticleText = _stmt.getText(_columnIndexOfArticleText);
                }

                String _tmpArticleImage = _stmt.getText(_columnIndexOfArticleImage);
                String _tmpArticleAudio = _stmt.getText(_columnIndexOfArticleAudio);
                String _tmpFixedPointCard = _stmt.getText(_columnIndexOfFixedPointCard);
                long _tmpArticleGroupId = _stmt.getLong(_columnIndexOfArticleGroupId);
                // The stored long is narrowed to int, keeping only its low 32 bits.
                int _tmpArticleOrder = (int)_stmt.getLong(_columnIndexOfArticleOrder);
                boolean _tmpIsStar;
                // Each flag column is narrowed to int and then tested against zero: 1 or 2 give
                // true, 0 gives false.
                if ((int)_stmt.getLong(_columnIndexOfIsStar) != 0) {
                    _tmpIsStar = true;
                } else {
                    _tmpIsStar = false;
                }

                boolean _tmpIsRapidAccess;
                if ((int)_stmt.getLong(_columnIndexOfIsRapidAccess) != 0) {
                    _tmpIsRapidAccess = true;
                } else {
                    _tmpIsRapidAccess = false;
                }

                boolean _tmpIsTop;
                if ((int)_stmt.getLong(_columnIndexOfIsTop) != 0) {
                    _tmpIsTop = true;
                } else {
                    _tmpIsTop = false;
                }

                boolean _tmpIsBlur;
                if ((int)_stmt.getLong(_columnIndexOfIsBlur) != 0) {
                    _tmpIsBlur = true;
                } else {
                    _tmpIsBlur = false;
                }

                // The stored integer is narrowed to int and mapped to a CardMemoryStage by the
                // converter.
                CardMemoryStage _tmpString15 = ConvertersEntity.toCardMemoryStage((int)_stmt.getLong(_columnIndexOfMemoryStage));
                // Kept as a boxed Long so a NULL column becomes null rather than 0.
                Long _tmpNextMemoryTime;
                if (_stmt.isNull(_columnIndexOfNextMemoryTime)) {
                    _tmpNextMemoryTime = null;
                } else {
                    _tmpNextMemoryTime = _stmt.getLong(_columnIndexOfNextMemoryTime);
                }

                boolean _tmpMemoryIsAssist;
                if ((int)_stmt.getLong(_columnIndexOfMemoryIsAssist) != 0) {
                    _tmpMemoryIsAssist = true;
                } else {
                    _tmpMemoryIsAssist = false;
                }

                String _tmpMemoryRecord = _stmt.getText(_columnIndexOfMemoryRecord);
                // The memory record, annotation and mask-color columns are stored as text and
                // decoded into a list, a list and a set.
                List _tmpString5 = ConvertersEntity.decodeMemoryRecords(_tmpMemoryRecord);
                String _tmpText = _stmt.getText(_columnIndexOfAnnotation);
                List _tmpString6 = ConvertersEntity.decodeAnnotations(_tmpText);
                // _tmpText is reused: it already holds the annotation text, which has been decoded
                // by this point.
                _tmpText = _stmt.getText(_columnIndexOfExclMaskColor);
                Set _tmpString7 = ConvertersEntity.decodeIntSet(_tmpText);
                boolean _tmpIsTest;
                if ((int)_stmt.getLong(_columnIndexOfIsTest) != 0) {
                    _tmpIsTest = true;
                } else {
                    _tmpIsTest = false;
                }

                long _tmpCreateTime = _stmt.getLong(_columnIndexOfCreateTime);
                long _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime);
                // Arguments are passed by position, so their order must follow the ArticleEntity
                // constructor exactly.
                _result = new ArticleEntity(_tmpId, _tmpArticleJson_l, _tmpArticleName, _tmpArticleCover, _tmpArticleBackTips_k, _tmpArticleText, _tmpArticleImage, _tmpArticleAudio, _tmpFixedPointCard, _tmpArticleGroupId, _tmpArticleOrder, _tmpIsStar, _tmpIsRapidAccess, _tmpIsTop, _tmpIsBlur, _tmpString15, _tmpNextMemoryTime, _tmpMemoryIsAssist, _tmpString5, _tmpString6, _tmpString7, _tmpIsTest, _tmpCreateTime, _tmpUpdateTime);
            } else {
                // No matching row, including one excluded by the group filter, gives null rather
                // than an exception.
                _result = null;
            }

            return (ArticleEntity)_result;
        } finally {
            // Closing here frees the prepared statement whether the method returns a value or
            // throws.
            _stmt.close();
        }
    }
}
