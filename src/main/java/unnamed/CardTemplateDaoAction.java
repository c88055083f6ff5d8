/*
 * Runs one write of a card template entity on an SQLite connection supplied at call time. Kind 0
 * deletes the entity through the DAO's delete adapter. Any other kind inserts it and returns the
 * value from insertAndReturnId. The DAO and the entity are fixed at construction.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;

import club.miletor.android.database.entitys.CardTemplateEntity;
import club.miletor.android.database.fmsdaos.CardTemplateDao_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CardTemplateDaoAction implements Function1 {
   public final byte kind;
   public final CardTemplateDao_Impl dao;
   public final CardTemplateEntity entity;

   public CardTemplateDaoAction(CardTemplateDao_Impl dao, CardTemplateEntity entity, byte kind) {
      this.kind = kind;
      this.dao = dao;
      this.entity = entity;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         // The getClass() call forces a NullPointerException on a null connection before any
         // adapter is used.
         case 0:
            ((SQLiteConnection)value).getClass();
            CardTemplateDao_Impl dao = this.dao;
            dao.__deleteAdapterOfCardTemplateEntity.handle((SQLiteConnection)value, this.entity);
            return Unit.INSTANCE;
         default:
            ((SQLiteConnection)value).getClass();
            return this.dao.__insertAdapterOfCardTemplateEntity.insertAndReturnId((SQLiteConnection)value, this.entity);
      }
   }
}
