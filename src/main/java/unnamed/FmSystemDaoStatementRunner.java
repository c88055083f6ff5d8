/*
 * Runs one batch write against an open database connection, with id choosing the table and method
 * and the entities list supplying the rows. The connection arrives as the Function1 argument, so
 * the caller decides which connection is used. Id 0 updates document management rows, 1 inserts or
 * replaces market items through a hand-prepared statement, 2 upserts temporary cards and any other
 * id upserts temporary rapid entities.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.DocManagementUpdateAdapter;
import club.miletor.android.database.MarketItemInsertAdapter;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.MarketItemEntity;
import club.miletor.android.database.entitys.TemporaryCard;
import club.miletor.android.database.entitys.TemporaryRapidEntity;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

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
      // The argument must be a SQLiteConnection; any other type fails on this cast.
      SQLiteConnection connection = (SQLiteConnection) argument;
      switch (this.id) {
         case 0:
            // The docManagement update adapter runs its UPDATE once per entity.
            new DocManagementUpdateAdapter(this.dao).handleMultiple(connection, (ArrayList<DocManagementEntity>) this.entities);
            return Unit.INSTANCE;
         case 1: {
            MarketItemInsertAdapter _insertAdapter = this.dao.__marketItemEntity_atomAdapter;
            StringBuilder sql = new StringBuilder("INSERT OR REPLACE INTO `");
            sql = sql.append("market_table").append("` (`");
            // The statement is prepared once and lists seven columns with seven placeholders, so
            // bind must fill them in that same column order.
            SQLiteStatement statement = connection.prepare((new StringBuilder(sql.toString())).append("id").append("`,`").append("name").append("`,`").append("author").append("`,`").append("cover_url").append("`,`").append("intro").append("`,`").append("downloads_total").append("`,`").append("create_time").append("`) VALUES (?,?,?,?,?,?,?)").toString());

            try {
               Iterator iterator = this.entities.iterator();

               // Null entities are skipped
               while (iterator.hasNext()) {
                  Object it = iterator.next();
                  if (it != null) {
                     _insertAdapter.bind(statement, (MarketItemEntity) it);
                     statement.step();
                     // reset clears the executed state so the same prepared statement can be
                     // stepped again for the next entity.
                     statement.reset();
                  }
               }
            } catch (Throwable error) {
               // On failure the statement is closed with the error passed along, and the error
               // then propagates; on success it is closed once, below, with no cause.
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
            this.dao.__upsertAdapterOfTemporaryCard.upsert(connection, (ArrayList<TemporaryCard>) this.entities);
            return Unit.INSTANCE;
         default:
            this.dao.__upsertAdapterOfTemporaryRapidEntity.upsert(connection, (ArrayList<TemporaryRapidEntity>) this.entities);
            return Unit.INSTANCE;
      }
   }
}
