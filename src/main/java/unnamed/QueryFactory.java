/*
 * Deferred work for several card screens: depending on kind, invoke() either builds a Room paging
 * source over article rows or deletes recycle-bin cards. Kind 0 and the default kind assemble raw
 * SQL and hand it, with a parameter binder and the tables it reads, to a paging source. Kind 2
 * delegates to the repository, and kind 1 only deletes. Nothing runs until invoke(), so each call
 * builds a new source or issues a new delete.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.util.StringUtil;

import club.miletor.android.BaseViewModel;
import club.miletor.android.database.FmSystemDao;
import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.FullGroupingAndArticlePagingSource;
import club.miletor.android.database.LabelWithAllArticlePagingSource;
import club.miletor.android.filesystem.card_bag.ShareMarkViewModel;
import club.miletor.android.filesystem.recycle.RecycleBinFragment;
import club.miletor.android.filesystem.tag.TagViewModel;
import club.miletor.android.repository.FmSystemRepository;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * The kind picks the job: 0 is the new-card query, 1 deletes the recycle bin's card, 2 is the
 * paging source, and anything else is the label query (the cards of a tag). The value is the id
 * each job works on, and the target must match the cast for that kind.
 */
public final class QueryFactory implements Function0 {
   public final Object target;
   public final long value;
   public final byte kind;

   public QueryFactory(Object target, long value, byte kind) {
      this.kind = kind;
      this.target = target;
      this.value = value;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      long value = this.value;
      Object target = this.target;
      Object result;
      switch(kind) {
      case 0:
         FmSystemDao_Impl cardDao = (FmSystemDao_Impl)((BaseViewModel)target).getFmSystemRepository().getDao();
         // getClass() throws NullPointerException here if the repository returned a null dao,
         // before any query is built.
         cardDao.getClass();
         // The SQL below holds three placeholders, in order the SUBSTR length, the management_id
         // of the sort row and the management_parent_id of the groups. This binder, built from the
         // id, is what supplies them.
         ParamBinder binder = new ParamBinder(value, (byte)23);
         // Only cards with memory stage 0 and no next memory time, inside groups whose parent
         // matches, are returned. After each group's management_order, the category 2 row's sort
         // code picks the order: 0 article_order descending, 1 name ascending, 2 name descending,
         // 3 create time ascending, 4 create time descending. A null card_sort becomes 5, which
         // matches no CASE, so only the group order applies. Each row also carries the row count
         // of multiple_card_table.
         RoomRawQuery query = new RoomRawQuery("SELECT cards.article_Id, cards.article_json, cards.article_name, cards.article_cover, cards.article_back_tips, SUBSTR(cards.article_text, 1, ?) AS article_text, cards.article_image, cards.article_audio, cards.fixed_point_card, cards.article_groupId, cards.article_order, cards.article_is_star, cards.article_is_rapid_access, cards.article_is_top, cards.article_is_blur, cards.article_memory_stage, cards.article_next_memory_time, cards.article_memory_is_assist, cards.article_memory_record, cards.article_annotation, cards.article_excl_mask_color, cards.article_is_test, cards.article_create_time, cards.article_update_time, COALESCE(sort_tbl.card_sort, 5) as resolved_sort, mult_tbl.total_count FROM (SELECT COUNT(*) AS total_count FROM multiple_card_table) AS mult_tbl CROSS JOIN (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? LIMIT 1) AS sort_tbl CROSS JOIN (SELECT * FROM article_table WHERE article_memory_stage = 0 AND article_next_memory_time IS NULL AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id = ?)) AS cards ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category = 3 AND management_id = cards.article_groupId) ASC, CASE WHEN resolved_sort = 0 THEN cards.article_order END DESC, CASE WHEN resolved_sort = 1 THEN cards.article_name END ASC, CASE WHEN resolved_sort = 2 THEN cards.article_name END DESC, CASE WHEN resolved_sort = 3 THEN cards.article_create_time END ASC, CASE WHEN resolved_sort = 4 THEN cards.article_create_time END DESC", binder);
         RoomDatabase database = cardDao.database;
         // Room watches these tables, so a write to any of them invalidates the paging source; the
         // list must name every table the SQL reads.
         String[] tables = new String[]{"multiple_card_table", "docManagement_table", "article_table"};
         result = new FullGroupingAndArticlePagingSource(query, cardDao, database, tables);
         break;
      case 1:
         ((RecycleBinFragment)target).getViewModel().deleteCards(value, false);
         result = Unit.INSTANCE;
         break;
      case 2:
         // Delegates to the repository, reading the id from the field, with an empty list, an
         // empty string, false and nulls for the remaining arguments.
         result = ((ShareMarkViewModel)target).getFmSystemRepository().createFullGroupingPagingSource(this.value, (byte)0, EmptyList.INSTANCE, null, false, "", null, null);
         break;
      default:
         FmSystemDao labelDao = ((TagViewModel)target).getFmSystemRepository().getDao();
         // With a one-element list, appendPlaceholders writes a single "?", so the IN clause reads
         // IN (?).
         List ids = CollectionsKt.listOf(value);
         FmSystemDao_Impl labelDaoImpl = (FmSystemDao_Impl)labelDao;
         labelDaoImpl.getClass();
         StringBuilder builder = new StringBuilder();
         builder.append("SELECT article_Id, article_json, article_name, article_cover, article_back_tips, SUBSTR(article_text, 1, ?) AS article_text, article_image, article_audio, fixed_point_card, article_groupId, article_order, article_is_star, article_is_rapid_access, article_is_top, article_is_blur, article_memory_stage, article_next_memory_time, article_memory_is_assist, article_memory_record, article_annotation, article_excl_mask_color, article_is_test, article_create_time, article_update_time FROM (SELECT COUNT(*) FROM multiple_card_table),article_table WHERE article_Id IN (SELECT article_Id FROM ladleCrossRef_table WHERE management_id IN (");
         int size = ids.size();
         StringUtil.appendPlaceholders(builder, size);
         // The HAVING clause keeps only cards whose count of distinct linked labels among those
         // ids equals the value bound to the placeholder that follows.
         builder.append(") GROUP BY article_Id HAVING COUNT(DISTINCT management_id) = ");
         builder.append("?");
         builder.append(")");
         String sql = builder.toString();
         // The binder receives the id list and its size, which must equal the number of
         // placeholders written into the IN clause.
         ListBinder listBinder = new ListBinder((byte)2, ids, size);
         RoomRawQuery labelQuery = new RoomRawQuery(sql, listBinder);
         RoomDatabase labelDatabase = labelDaoImpl.database;
         // ladleCrossRef_table is listed as well because the IN subquery reads it, so label link
         // changes also invalidate the source.
         String[] labelTables = new String[]{"multiple_card_table", "article_table", "ladleCrossRef_table"};
         result = new LabelWithAllArticlePagingSource(labelQuery, labelDaoImpl, labelDatabase, labelTables);
      }

      return result;
   }
}
