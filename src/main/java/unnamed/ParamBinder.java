/*
 * Each invoke runs one fixed SQL statement picked by the variant byte, with the stored id bound to
 * its placeholders. The argument is a SQLiteConnection for every variant except 1, which ignores
 * it, and 23, which takes a statement the caller already prepared. Branches that prepare a
 * statement close it in a finally block, so it is released whether step returns or throws. Results
 * vary by variant: int counts boxed as Integer, a String, the id as a Long, lists of Long, a list
 * of ShareDoubleLink, a nullable Integer, or Unit.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.fmsdaos.ShareDoubleLink;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Runs one of several Room queries, chosen by variant, bound to a single id.
public final class ParamBinder implements Function1 {
   /**
    * Selects the branch in invoke. Values 0 to 28 each have their own case, and anything else,
    * negatives included, deletes a docManagement_table row.
    */
   public final byte variant;
   /**
    * Fills the id placeholders in every branch that binds. Variants 3, 9, 16, 22 and 23 also bind
    * fixed constants to their other placeholders.
    */
   public final long id;

   public ParamBinder(long id, byte variant) {
      this.variant = variant;
      this.id = id;
   }

   @Override
   public final Object invoke(Object arg) {
      byte variant = this.variant;
      // The typed null that variants 18 and 19 return when their MAX query gives no row or a NULL
      // value.
      Integer noValue = null;
      // Returned by variants that only execute a statement and report nothing, such as the deletes
      // in 20, 24, 28 and the default branch.
      Unit unit = Unit.INSTANCE;
      long id = this.id;
      Object result;
      int count;
      switch(variant) {
      case 0:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Flips is_starred: a row holding 1 becomes 0, and any other value, NULL included,
            // becomes 1, because NULL = 1 is not true and falls to ELSE.
            SQLiteStatement statement = connection.prepare("\n        UPDATE card_templates \n        SET is_starred = CASE WHEN is_starred = 1 THEN 0 ELSE 1 END \n        WHERE id = ?\n    ");

            try {
               statement.bindLong(1, id);
               statement.step();
               // The changed-row count is read while the statement is still open, right after the
               // single step that runs the UPDATE.
               count = SQLiteConnectionUtil.getTotalChangedRows(connection);
            } finally {
               statement.close();
            }

            return count;
         }
      case 1:
         // Returns the stored id boxed as a Long without touching the argument, which may be of
         // any type or null.
         return id;
      case 2:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            SQLiteStatement statement = connection.prepare("SELECT article_annotation FROM article_table WHERE article_Id = ? AND article_groupId != 0");

            try {
               statement.bindLong(1, id);
               // Only the first row is read, and any further matches are ignored.
               if (statement.step()) {
                  return statement.getText(0);
               }

               // A missing row throws instead of returning null. Articles whose group id is 0 are
               // excluded by the WHERE clause, so they also end up here. The finally block still
               // closes the statement.
               throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <kotlin.String>.".toString());
            } finally {
               statement.close();
            }
         }
      case 3:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM doubleLink_table WHERE (doubleLink_from_card_id =? OR doubleLink_to_card_id=?) AND (doubleLink_to_id = ? AND doubleLink_from_id = ?)");

            // In this labeled block, when step finds no row the break skips the return of count
            // and lands on the return of 0 below. The finally block closes the statement on both
            // paths.
            emptyResult: {
               try {
                  statement.bindLong(1, id);
                  statement.bindLong(2, id);
                  // Placeholders 3 and 4 are fixed at 0. Only links that touch this id at either
                  // end and have both doubleLink_to_id and doubleLink_from_id equal to 0 are
                  // counted.
                  statement.bindLong(3, 0L);
                  statement.bindLong(4, 0L);
                  if (!statement.step()) {
                     break emptyResult;
                  }

                  // The 64-bit count is narrowed to an int, so values above Integer.MAX_VALUE
                  // would wrap.
                  count = (int)statement.getLong(0);
               } finally {
                  statement.close();
               }

               return count;
            }

            return 0;
         }
      case 4:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // For articles in every category-3 folder whose parent is this id, resets memory
            // stage, next memory time and assist flag, and stamps the update time. The time is
            // epoch seconds times 1000, so the last three digits are always 000. Rows already
            // fully reset fail the trailing condition, so the returned count covers only rows that
            // actually changed.
            SQLiteStatement statement = connection.prepare("UPDATE article_table SET article_memory_stage = 0, article_next_memory_time = NULL, article_memory_is_assist = 0, article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =?) AND (article_memory_stage != 0 OR article_next_memory_time IS NOT NULL OR article_memory_is_assist != 0 OR article_next_memory_time IS NOT NULL)");

            try {
               statement.bindLong(1, id);
               statement.step();
               count = SQLiteConnectionUtil.getTotalChangedRows(connection);
            } finally {
               statement.close();
            }

            return count;
         }
      case 5:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Zeroes today's memory card count and stamps both time columns, but only when the row
            // with this id has category 2. A row of any other category matches nothing.
            SQLiteStatement statement = connection.prepare("UPDATE docManagement_table SET memory_card_count_today = 0, memory_count_update_time = (STRFTIME('%s', 'now') * 1000), management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ? AND management_category = 2");

            try {
               statement.bindLong(1, id);
               statement.step();
               count = SQLiteConnectionUtil.getTotalChangedRows(connection);
            } finally {
               statement.close();
            }

            return count;
         }
      case 6:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // The mask 1073741824 is 2^30, so this counts articles with a non-negative stage that
            // has bit 30 set. For example, stage 1073741825 is counted and stage 5 is not.
            SQLiteStatement statement = connection.prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_memory_stage >-1 AND article_memory_stage & 1073741824 != 0 AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? )");

            emptyResult: {
               try {
                  statement.bindLong(1, id);
                  if (!statement.step()) {
                     break emptyResult;
                  }

                  count = (int)statement.getLong(0);
               } finally {
                  statement.close();
               }

               return count;
            }

            return 0;
         }
      case 7:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Counts articles under this parent's category-3 folders whose stage is exactly -2.
            SQLiteStatement statement = connection.prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_memory_stage = -2 AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? )");

            emptyResult: {
               try {
                  statement.bindLong(1, id);
                  if (!statement.step()) {
                     break emptyResult;
                  }

                  count = (int)statement.getLong(0);
               } finally {
                  statement.close();
               }

               return count;
            }

            return 0;
         }
      case 8:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // The id is bound twice: once to find the category-2 row whose card_sort picks the
            // ordering, and once as the parent of the category-3 folders that supply the cards. If
            // no category-2 row has this id, the cross join with sort is empty and so is the list.
            // Rows sort by folder management_order, then article_is_top descending, then by the
            // one CASE key matching card_sort. For example, card_sort 1 sorts names ascending,
            // while a value outside 0 to 4 leaves every CASE key NULL.
            SQLiteStatement statement = connection.prepare("SELECT article_Id FROM (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? limit 1) as sort, (SELECT * FROM article_table WHERE article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id = ?)) as cards ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category = 3 AND management_id = cards.article_groupId) ASC,article_is_top DESC,CASE WHEN sort.card_sort = 0 THEN article_order END DESC,CASE WHEN sort.card_sort = 1 THEN article_name END ASC,CASE WHEN sort.card_sort = 2 THEN article_name END DESC,CASE WHEN sort.card_sort = 3 THEN article_create_time END ASC,CASE WHEN sort.card_sort = 4 THEN article_create_time END DESC");

            ArrayList ids;
            try {
               statement.bindLong(1, id);
               statement.bindLong(2, id);
               ids = new ArrayList();

               // Each step yields one article id, boxed as a Long, in query order.
               while(statement.step()) {
                  long articleId = statement.getLong(0);
                  ids.add(articleId);
               }
            } finally {
               statement.close();
            }

            return ids;
         }
      case 9:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            SQLiteStatement statement = connection.prepare("SELECT article_Id FROM (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? limit 1) as sort, (SELECT * FROM article_table WHERE article_is_test = ? AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? )) as cards ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category =3 AND management_id = cards.article_groupId) ASC,article_is_top DESC,CASE WHEN sort.card_sort = 0 THEN article_order END DESC,CASE WHEN sort.card_sort = 1 THEN article_name END ASC,CASE WHEN sort.card_sort = 2 THEN article_name END DESC,CASE WHEN sort.card_sort = 3 THEN article_create_time END ASC,CASE WHEN sort.card_sort = 4 THEN article_create_time END DESC");

            try {
               statement.bindLong(1, id);
               // Placeholder 2 is fixed at 1, so only articles with article_is_test = 1 are
               // listed. They use the same ordering and empty-sort-row rule as variant 8.
               statement.bindLong(2, 1L);
               statement.bindLong(3, id);
               ArrayList ids = new ArrayList();

               while(statement.step()) {
                  long articleId = statement.getLong(0);
                  ids.add(articleId);
               }

               return ids;
            } finally {
               statement.close();
            }
         }
      case 10:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Sets the memory record to an empty string and stamps the update time. Returns the
            // changed-row count, which is 0 when no article has this id.
            SQLiteStatement statement = connection.prepare("UPDATE article_table SET article_update_time = (STRFTIME('%s', 'now') * 1000), article_memory_record ='' WHERE article_Id = ?");

            try {
               statement.bindLong(1, id);
               statement.step();
               count = SQLiteConnectionUtil.getTotalChangedRows(connection);
            } finally {
               statement.close();
            }

            return count;
         }
      case 11:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // The implicit join pairs each article with the category-3 folder of this parent that
            // its article_groupId names, and counts the pairs.
            SQLiteStatement statement = connection.prepare("SELECT COUNT(article_Id) FROM docManagement_table,article_table WHERE management_category = 3 AND management_parent_id = ? AND article_groupId = management_id");

            emptyResult: {
               try {
                  statement.bindLong(1, id);
                  if (!statement.step()) {
                     break emptyResult;
                  }

                  count = (int)statement.getLong(0);
               } finally {
                  statement.close();
               }

               return count;
            }

            return 0;
         }
      case 12:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Lists only articles at stage 0 with no next memory time. The ordering matches
            // variant 8 except that article_is_top is not a sort key.
            SQLiteStatement statement = connection.prepare("SELECT article_Id FROM (SELECT card_sort FROM docManagement_table WHERE management_category = 2 AND management_id = ? limit 1) as sort, (SELECT * FROM article_table WHERE article_memory_stage = 0 AND article_next_memory_time IS NULL AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? )) as cards ORDER BY (SELECT management_order FROM docManagement_table WHERE management_category = 3 AND management_id = cards.article_groupId) ASC,CASE WHEN sort.card_sort = 0 THEN article_order END DESC,CASE WHEN sort.card_sort = 1 THEN article_name END ASC,CASE WHEN sort.card_sort = 2 THEN article_name END DESC,CASE WHEN sort.card_sort = 3 THEN article_create_time END ASC,CASE WHEN sort.card_sort = 4 THEN article_create_time END DESC");

            try {
               statement.bindLong(1, id);
               statement.bindLong(2, id);
               ArrayList ids = new ArrayList();

               while(statement.step()) {
                  long articleId = statement.getLong(0);
                  ids.add(articleId);
               }

               return ids;
            } finally {
               statement.close();
            }
         }
      case 13:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Lists the target card ids of links leaving this card whose two link-level ids are
            // both 0, newest doubleLink_create_time first. With no matching links the list is
            // empty, not null.
            SQLiteStatement statement = connection.prepare("SELECT doubleLink_to_card_id FROM doubleLink_table WHERE doubleLink_from_card_id =? AND doubleLink_to_id = 0 AND doubleLink_from_id = 0 ORDER BY doubleLink_create_time DESC");

            try {
               statement.bindLong(1, id);
               ArrayList ids = new ArrayList();

               while(statement.step()) {
                  long toCardId = statement.getLong(0);
                  ids.add(toCardId);
               }

               return ids;
            } finally {
               statement.close();
            }
         }
      case 14:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Counts articles whose id appears in ladleCrossRef_table under this management_id. An
            // article listed several times there is counted once, because IN only tests
            // membership.
            SQLiteStatement statement = connection.prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_Id IN (SELECT article_Id FROM ladleCrossRef_table WHERE management_id = ?)");

            emptyResult: {
               try {
                  statement.bindLong(1, id);
                  if (!statement.step()) {
                     break emptyResult;
                  }

                  count = (int)statement.getLong(0);
               } finally {
                  statement.close();
               }

               return count;
            }

            return 0;
         }
      case 15:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // The complement of variant 6's bit test: a non-negative stage with bit 30 clear and a
            // next memory time set. For example, stage 3 with a time is counted, while stage
            // 1073741827 is not.
            SQLiteStatement statement = connection.prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_memory_stage > -1 AND (article_memory_stage & 1073741824 = 0) AND article_next_memory_time IS NOT NULL AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id = ? )");

            emptyResult: {
               try {
                  statement.bindLong(1, id);
                  if (!statement.step()) {
                     break emptyResult;
                  }

                  count = (int)statement.getLong(0);
               } finally {
                  statement.close();
               }

               return count;
            }

            return 0;
         }
      case 16:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // The same count as variant 3, written with a plain try instead of a labeled block.
            // The return inside try still runs the finally before leaving.
            SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM doubleLink_table WHERE (doubleLink_from_card_id =? OR doubleLink_to_card_id=?) AND (doubleLink_to_id = ? AND doubleLink_from_id = ?)");

            try {
               statement.bindLong(1, id);
               statement.bindLong(2, id);
               statement.bindLong(3, 0L);
               statement.bindLong(4, 0L);
               if (statement.step()) {
                  count = (int)statement.getLong(0);
                  return count;
               }
            } finally {
               statement.close();
            }

            // Reached only when step finds no row.
            return 0;
         }
      case 17:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Counts exactly the articles that variant 12 lists, without its sort-row join.
            SQLiteStatement statement = connection.prepare("SELECT COUNT(article_Id) FROM article_table WHERE article_memory_stage = 0 AND article_next_memory_time IS NULL AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? )");

            emptyResult: {
               try {
                  statement.bindLong(1, id);
                  if (!statement.step()) {
                     break emptyResult;
                  }

                  count = (int)statement.getLong(0);
               } finally {
                  statement.close();
               }

               return count;
            }

            return 0;
         }
      case 18:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // MAX over no rows still yields one row holding NULL. So the isNull check, not step
            // alone, is what turns a parent with no category-2 children into a null result.
            SQLiteStatement statement = connection.prepare("SELECT MAX(management_order) FROM docManagement_table WHERE management_category = 2 AND management_parent_id =?");

            try {
               statement.bindLong(1, id);
               if (statement.step() && !statement.isNull(0)) {
                  count = (int)statement.getLong(0);
                  result = count;
               } else {
                  result = noValue;
               }
            } finally {
               statement.close();
            }

            // Casting the null held in result to Integer is legal, so callers of this variant must
            // handle null.
            return (Integer)result;
         }
      case 19:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Same as variant 18, but takes the highest order among category-3 rows under the
            // parent.
            SQLiteStatement statement = connection.prepare("SELECT MAX(management_order) FROM docManagement_table WHERE management_category = 3 AND management_parent_id =?");

            try {
               statement.bindLong(1, id);
               if (statement.step() && !statement.isNull(0)) {
                  count = (int)statement.getLong(0);
                  result = count;
               } else {
                  result = noValue;
               }
            } finally {
               statement.close();
            }

            return (Integer)result;
         }
      case 20:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Deletes the article row. No count is read, and a missing id runs without error.
            SQLiteStatement statement = connection.prepare("DELETE FROM article_table WHERE article_Id= ?");

            try {
               statement.bindLong(1, id);
               statement.step();
            } finally {
               statement.close();
            }

            return unit;
         }
      case 21:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            SQLiteStatement statement = connection.prepare("DELETE FROM market_table WHERE id = ?");

            try {
               statement.bindLong(1, id);
               statement.step();
               // Reports how many market_table rows the delete removed, 0 when none had this id.
               count = SQLiteConnectionUtil.getTotalChangedRows(connection);
            } finally {
               statement.close();
            }

            return count;
         }
      case 22:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Placeholders 1 and 2 are both 0, so article_is_test is set to 0 only where it is not
            // already 0. The count therefore reports only articles that actually switched.
            SQLiteStatement statement = connection.prepare("UPDATE  article_table SET article_is_test = ? , article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_is_test != ? AND article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =? )");

            try {
               statement.bindLong(1, 0L);
               statement.bindLong(2, 0L);
               statement.bindLong(3, id);
               statement.step();
               count = SQLiteConnectionUtil.getTotalChangedRows(connection);
            } finally {
               statement.close();
            }

            return count;
         }
      case 23:
         {
            // Here the argument is a statement the caller prepared with at least three
            // placeholders. This branch only binds 800 and then the id twice, leaving stepping and
            // closing to the caller.
            SQLiteStatement statement = (SQLiteStatement)arg;
            statement.bindLong(1, 800L);
            statement.bindLong(2, id);
            statement.bindLong(3, id);
            return unit;
         }
      case 24:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // The inner LIMIT 1 picks the single latest log for this card by memory_update_time,
            // so each call removes at most one log entry.
            SQLiteStatement statement = connection.prepare("DELETE FROM card_memory_log_table WHERE memory_log_Id in (SELECT memory_log_Id FROM card_memory_log_table WHERE card_id = ? ORDER BY `memory_update_time` DESC LIMIT 1)");

            try {
               statement.bindLong(1, id);
               statement.step();
            } finally {
               statement.close();
            }

            return unit;
         }
      case 25:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Detaches the article by setting its group id to 0. It also clears the rapid-access,
            // star, memory and test columns and stamps the update time.
            SQLiteStatement statement = connection.prepare("UPDATE article_table SET article_groupId = 0, article_is_rapid_access = 0, article_memory_record = '', article_is_star = 0, article_memory_stage = 0, article_next_memory_time = NULL, article_memory_is_assist =0, article_memory_record ='', article_is_test = 0, article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_Id = ? ");

            try {
               statement.bindLong(1, id);
               statement.step();
            } finally {
               statement.close();
            }

            return unit;
         }
      case 26:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Both the source and the target card must sit in category-3 folders under this
            // parent, which is why the id fills both placeholders. Each row maps to a
            // ShareDoubleLink in column order.
            SQLiteStatement statement = connection.prepare("SELECT doubleLink_from_card_id,doubleLink_to_card_id,doubleLink_from_id,doubleLink_to_id,doubleLink_content FROM doubleLink_table WHERE doubleLink_to_card_id IN (SELECT article_Id FROM article_table WHERE article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =?)) AND doubleLink_from_card_id IN (SELECT article_Id FROM article_table WHERE article_groupId IN (SELECT management_id FROM docManagement_table WHERE management_category = 3 AND management_parent_id =?)) ");

            try {
               statement.bindLong(1, id);
               statement.bindLong(2, id);
               ArrayList links = new ArrayList();

               while(statement.step()) {
                  long fromCardId = statement.getLong(0);
                  long toCardId = statement.getLong(1);
                  long fromId = statement.getLong(2);
                  long toId = statement.getLong(3);
                  String content = statement.getText(4);
                  links.add(new ShareDoubleLink(fromCardId, toCardId, fromId, toId, content));
               }

               return links;
            } finally {
               statement.close();
            }
         }
      case 27:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // The same reset as variant 4, but limited to the single folder whose id matches
            // article_groupId, not every folder under a parent.
            SQLiteStatement statement = connection.prepare("UPDATE article_table SET article_memory_stage = 0, article_next_memory_time = NULL, article_memory_is_assist = 0, article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_groupId = ? AND (article_memory_stage != 0 OR article_next_memory_time IS NOT NULL OR article_memory_is_assist != 0 OR article_next_memory_time IS NOT NULL)");

            try {
               statement.bindLong(1, id);
               statement.step();
               count = SQLiteConnectionUtil.getTotalChangedRows(connection);
            } finally {
               statement.close();
            }

            return count;
         }
      case 28:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Removes every link where this card is at either end, with the id filling both
            // placeholders.
            SQLiteStatement statement = connection.prepare("DELETE FROM doubleLink_table WHERE doubleLink_from_card_id = ? OR doubleLink_to_card_id = ? ");

            try {
               statement.bindLong(1, id);
               statement.bindLong(2, id);
               statement.step();
            } finally {
               statement.close();
            }

            return unit;
         }
      default:
         {
            SQLiteConnection connection = (SQLiteConnection)arg;
            // Deletes only the docManagement_table row itself. Articles whose group id points at
            // it are not changed by this statement.
            SQLiteStatement statement = connection.prepare("DELETE FROM docManagement_table WHERE management_id=? ");

            try {
               statement.bindLong(1, id);
               statement.step();
            } finally {
               statement.close();
            }

            return unit;
         }
      }
   }
}
