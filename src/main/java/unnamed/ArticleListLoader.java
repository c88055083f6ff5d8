/*
 * Runs one article query on a SQLite connection and maps every result row into an ArticleEntity,
 * returning the entities as a list in row order. The id list is bound to the first placeholders
 * and a 1/0 flag to the placeholder right after them, so the SQL text and idCount must be built
 * together. Column positions are resolved once by name before stepping. Each row is then decoded
 * through the DAO's converter instance or the static ConvertersEntity helpers. The prepared
 * statement is closed on every exit path, whether mapping finishes or throws.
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

public final class ArticleListLoader implements Function1 {
    /**
     * Supplies the converters instance used to decode the article block JSON; the other column
     * decoders are static.
     */
    public final FmSystemDao_Impl dao;
    /**
     * The ids to bind, each read as a Number and bound as a long. The list must hold exactly
     * idCount elements.
     */
    public final List ids;
    /**
     * The number of id placeholders in sql; the flag's bind index is idCount + 1.
     */
    public final int idCount;
    public final String sql;
    /**
     * Bound as 1 when true and 0 when false.
     */
    public final boolean exceptRapid;

    public ArticleListLoader(String sql, List ids, int idCount, boolean exceptRapid, FmSystemDao_Impl dao) {
        this.sql = sql;
        this.ids = ids;
        this.idCount = idCount;
        this.exceptRapid = exceptRapid;
        this.dao = dao;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SQLiteStatement statement;
        // Function1 is untyped, so this cast fails for any argument that is not a
        // SQLiteConnection.
        SQLiteConnection _connection = (SQLiteConnection) obj;
        final String _sql = this.sql;
        List list = this.ids;
        final int i = this.idCount;
        final int _exceptRapid = this.exceptRapid ? 1 : 0;
        final FmSystemDao_Impl _this = this.dao;
        final ConvertersEntity _converters = _this.converters;
        // getClass() throws NullPointerException on a null connection before any statement is
        // prepared.
        _connection.getClass();
        statement = _connection.prepare(_sql);
        try {
            // SQLite parameters are 1-based. With ids [5, 9] and idCount 2, 5 is bound to index 1,
            // 9 to index 2, and the flag to index 3.
            int _argIndex2 = 1;
            for (Object _item : list) {
                statement.bindLong(_argIndex2, ((Number) _item).longValue());
                _argIndex2++;
            }
            // The flag is bound right after the id placeholders.
            statement.bindLong(i + 1, _exceptRapid);
            // Each lookup throws if the result set lacks that column name, so the SQL must return
            // every column read below. Resolving the indexes once keeps the per-row loop to
            // positional reads.
            int _columnIndexOfArticleId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_Id");
            int _columnIndexOfArticleJson = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_json");
            int _columnIndexOfArticleName = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_name");
            int _columnIndexOfArticleCoverImage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_cover");
            int _columnIndexOfArticleBackTips = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_back_tips");
            int _columnIndexOfArticleText = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_text");
            int _columnIndexOfArticleImage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_image");
            int _columnIndexOfArticleAudio = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_audio");
            int _columnIndexOfArticleFixedPoint = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "fixed_point_card");
            int _columnIndexOfArticleGroupId = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_groupId");
            int _columnIndexOfArticleOrder = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_order");
            int _columnIndexOfArticleIsStar = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_star");
            int _columnIndexOfArticleIsRapidAccess = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_rapid_access");
            int _columnIndexOfArticleIsTop = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_top");
            int _columnIndexOfArticleIsBlur = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_blur");
            int _columnIndexOfArticleMemoryStage = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_stage");
            int _columnIndexOfArticleNextMemoryTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_next_memory_time");
            int _columnIndexOfArticleMemoryIsAssist = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_is_assist");
            int _columnIndexOfArticleMemoryRecord = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_memory_record");
            int _columnIndexOfArticleAnnotation = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_annotation");
            int _columnIndexOfArticleExclMaskColor = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_excl_mask_color");
            int _columnIndexOfArticleIsTest = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_is_test");
            int _columnIndexOfArticleCreateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_create_time");
            int _columnIndexOfArticleUpdateTime = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "article_update_time");
            // Empty when no row matches; entries keep the order in which the SQL returns rows.
            final ArrayList<ArticleEntity> _result = new ArrayList();
            while (statement.step()) {
                final long _tmpArticleId = statement.getLong(_columnIndexOfArticleId);
                final String _tmpArticleJson;
                // Only json, name, text and next memory time are null-checked; the other text
                // columns are read directly and passed on.
                if (statement.isNull(_columnIndexOfArticleJson)) {
                    _tmpArticleJson = null;
                } else {
                    _tmpArticleJson = statement.getText(_columnIndexOfArticleJson);
                }
                final List _tmpArticleJson2;
                // The instance decoder runs only on non-null JSON, so a NULL column gives a null
                // block list without calling it.
                _tmpArticleJson2 = _tmpArticleJson == null ? null : _converters.decodeBlockTypes(_tmpArticleJson);
                final String _tmpArticleName;
                if (statement.isNull(_columnIndexOfArticleName)) {
                    _tmpArticleName = null;
                } else {
                    _tmpArticleName = statement.getText(_columnIndexOfArticleName);
                }
                final String _tmpArticleCoverImage;
                _tmpArticleCoverImage = statement.getText(_columnIndexOfArticleCoverImage);
                final String _tmpArticleBackTips;
                _tmpArticleBackTips = statement.getText(_columnIndexOfArticleBackTips);
                final BackTipsData _tmpArticleBackTips2;
                _tmpArticleBackTips2 = ConvertersEntity.decodeBackTips(_tmpArticleBackTips);
                final String _tmpArticleText;
                if (statement.isNull(_columnIndexOfArticleText)) {
                    _tmpArticleText = null;
                } else {
                    _tmpArticleText = statement.getText(_columnIndexOfArticleText);
                }
                final String _tmpArticleImage;
                _tmpArticleImage = statement.getText(_columnIndexOfArticleImage);
                final String _tmpArticleAudio;
                _tmpArticleAudio = statement.getText(_columnIndexOfArticleAudio);
                final String _tmpArticleFixedPoint;
                _tmpArticleFixedPoint = statement.getText(_columnIndexOfArticleFixedPoint);
                final long _tmpArticleGroupId;
                _tmpArticleGroupId = statement.getLong(_columnIndexOfArticleGroupId);
                final int _tmpArticleOrder;
                // Narrowed from long to int, so a stored order outside the int range wraps around.
                _tmpArticleOrder = (int) statement.getLong(_columnIndexOfArticleOrder);
                final boolean _tmpArticleIsStar;
                final int _tmp;
                _tmp = (int) statement.getLong(_columnIndexOfArticleIsStar);
                // Flags are stored as integers: 0 becomes false and any other value, such as 2 or
                // -1, becomes true.
                _tmpArticleIsStar = _tmp != 0;
                final boolean _tmpArticleIsRapidAccess;
                final int _tmp2;
                _tmp2 = (int) statement.getLong(_columnIndexOfArticleIsRapidAccess);
                _tmpArticleIsRapidAccess = _tmp2 != 0;
                final boolean _tmpArticleIsTop;
                final int _tmp3;
                _tmp3 = (int) statement.getLong(_columnIndexOfArticleIsTop);
                _tmpArticleIsTop = _tmp3 != 0;
                final boolean _tmpArticleIsBlur;
                final int _tmp4;
                _tmp4 = (int) statement.getLong(_columnIndexOfArticleIsBlur);
                _tmpArticleIsBlur = _tmp4 != 0;
                final CardMemoryStage _tmpArticleMemoryStage;
                final int _tmp5;
                _tmp5 = (int) statement.getLong(_columnIndexOfArticleMemoryStage);
                // The stage is stored as an integer code and turned back into a CardMemoryStage by
                // the static converter.
                _tmpArticleMemoryStage = ConvertersEntity.toCardMemoryStage(_tmp5);
                final Long _tmpArticleNextMemoryTime;
                if (statement.isNull(_columnIndexOfArticleNextMemoryTime)) {
                    _tmpArticleNextMemoryTime = null;
                } else {
                    // Boxed, so a NULL column stays distinct from a time of 0.
                    _tmpArticleNextMemoryTime = statement.getLong(_columnIndexOfArticleNextMemoryTime);
                }
                final boolean _tmpArticleMemoryIsAssist;
                final int _tmp6;
                _tmp6 = (int) statement.getLong(_columnIndexOfArticleMemoryIsAssist);
                _tmpArticleMemoryIsAssist = _tmp6 != 0;
                final List _tmpArticleMemoryRecord;
                final String _tmp7;
                _tmp7 = statement.getText(_columnIndexOfArticleMemoryRecord);
                // Memory records, annotations and excluded mask colours are stored as text and
                // decoded by static helpers into a list, a list and a set respectively.
                _tmpArticleMemoryRecord = ConvertersEntity.decodeMemoryRecords(_tmp7);
                final List _tmpArticleAnnotation;
                final String _tmp8;
                _tmp8 = statement.getText(_columnIndexOfArticleAnnotation);
                _tmpArticleAnnotation = ConvertersEntity.decodeAnnotations(_tmp8);
                final Set _tmpArticleExclMaskColor;
                final String _tmp9;
                _tmp9 = statement.getText(_columnIndexOfArticleExclMaskColor);
                _tmpArticleExclMaskColor = ConvertersEntity.decodeIntSet(_tmp9);
                final boolean _tmpArticleIsTest;
                final int _tmp10;
                _tmp10 = (int) statement.getLong(_columnIndexOfArticleIsTest);
                _tmpArticleIsTest = _tmp10 != 0;
                final long _tmpArticleCreateTime;
                _tmpArticleCreateTime = statement.getLong(_columnIndexOfArticleCreateTime);
                final long _tmpArticleUpdateTime;
                _tmpArticleUpdateTime = statement.getLong(_columnIndexOfArticleUpdateTime);
                // The argument order must match the ArticleEntity constructor exactly. Several
                // neighbouring arguments share a type, so swapping them would still compile.
                _result.add(new ArticleEntity(_tmpArticleId,_tmpArticleJson2,_tmpArticleName,_tmpArticleCoverImage,_tmpArticleBackTips2,_tmpArticleText,_tmpArticleImage,_tmpArticleAudio,_tmpArticleFixedPoint,_tmpArticleGroupId,_tmpArticleOrder,_tmpArticleIsStar,_tmpArticleIsRapidAccess,_tmpArticleIsTop,_tmpArticleIsBlur,_tmpArticleMemoryStage,_tmpArticleNextMemoryTime,_tmpArticleMemoryIsAssist,_tmpArticleMemoryRecord,_tmpArticleAnnotation,_tmpArticleExclMaskColor,_tmpArticleIsTest,_tmpArticleCreateTime,_tmpArticleUpdateTime));
            }
            return _result;
        } finally {
            statement.close();
        }
    }
}
