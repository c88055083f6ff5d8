package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.FmSystemDao_Impl$1;
import club.miletor.android.database.FmSystemDao_Impl$4;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

/**
 * Runs one batch write of entities on the connection. Id 0 updates docManagement_table rows, and
 * id 1 inserts or replaces market_table rows. Ids 2 and above pass the whole list to an upsert
 * adapter.
 */
public final class FmSystemDaoStatementRunner implements Function1 {
   public final byte id;
   public final ArrayList entities;
   public final FmSystemDao_Impl dao;

   public FmSystemDaoStatementRunner(FmSystemDao_Impl dao, ArrayList entities, byte id) {
      this.id = id;
      this.dao = dao;
      this.entities = entities;
   }

   @Override
   public final Object invoke(Object argument) {
      SQLiteConnection connection = (SQLiteConnection) argument;
      switch (this.id) {
         case 0: {
            FmSystemDao_Impl$4 _adapter = this.dao.adapter4;
            // There are 27 placeholders: 26 SET columns, then management_id again for WHERE. The
            // adapter must bind them in exactly this order.
            SQLiteStatement statement = connection.prepare("UPDATE OR ABORT `docManagement_table` SET `management_id` = ?,`management_order` = ?,`management_category` = ?,`management_name` = ?,`cover_image_name` = ?,`is_default` = ?,`is_rapid_access` = ?,`management_parent_id` = ?,`card_sort` = ?,`card_show_mode` = ?,`card_front_text_size` = ?,`card_back_text_size` = ?,`card_aspect_ratio` = ?,`sign_color` = ?,`memory_model_id` = ?,`learn_card_sum_day` = ?,`learn_remind_time_day` = ?,`learn_update_time_day` = ?,`learn_new_card_order` = ?,`memory_card_order` = ?,`memory_card_count_today` = ?,`memory_count_update_time` = ?,`memory_pause_learning` = ?,`memory_review_order` = ?,`management_create_time` = ?,`management_update_time` = ? WHERE `management_id` = ?");

            try {
               // An empty list only prepares and closes the statement. A null list throws here and
               // still closes the statement.
               Iterator iterator = this.entities.iterator();

               // Null entities are skipped
               while (iterator.hasNext()) {
                  Object it = iterator.next();
                  if (it != null) {
                     _adapter.bind(statement, it);
                     statement.step();
                     // Resetting lets one prepared statement be rebound for each entity instead of
                     // being prepared per row.
                     statement.reset();
                     SQLiteConnectionUtil.getTotalChangedRows(connection);
                  }
               }
            } catch (Throwable error) {
               try {
                  throw error;
               } finally {
                  AutoCloseableKt.closeFinally(statement, error);
               }
            }

            // Reached only on success, so the statement is closed with no cause.
            AutoCloseableKt.closeFinally(statement, (Throwable)null);
            return Unit.INSTANCE;
         }
         case 1: {
            FmSystemDao_Impl$1 _insertAdapter = this.dao.marketItemInsertAdapter;
            // The SQL is built from fixed names only; entity values enter through the
            // placeholders.
            StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO `");
            sql = sql.append("market_table").append("` (`");
            // The seven columns must stay in the order the insert adapter binds its seven
            // placeholders.
            SQLiteStatement statement = connection.prepare((new StringBuilder(sql.toString())).append("id").append("`,`").append("name").append("`,`").append("author").append("`,`").append("cover_url").append("`,`").append("intro").append("`,`").append("downloads_total").append("`,`").append("create_time").append("`) VALUES (?,?,?,?,?,?,?)").toString());

            try {
               Iterator iterator = this.entities.iterator();

               // Null entities are skipped
               while (iterator.hasNext()) {
                  Object it = iterator.next();
                  if (it != null) {
                     _insertAdapter.bind(statement, it);
                     statement.step();
                     statement.reset();
                  }
               }
            } catch (Throwable error) {
               try {
                  throw error;
               } finally {
                  AutoCloseableKt.closeFinally(statement, error);
               }
            }

            AutoCloseableKt.closeFinally(statement, (Throwable)null);
            return Unit.INSTANCE;
         }
         case 2:
            this.dao.upsertAdapter4.b(connection, (ArrayList)this.entities);
            return Unit.INSTANCE;
         default:
            this.dao.upsertAdapter5.b(connection, (ArrayList)this.entities);
            return Unit.INSTANCE;
      }
   }
}
