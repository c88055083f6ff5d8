/*
 * Function0 that builds a new WorkManager DAO over the bound WorkDatabase_Impl. The type code
 * chooses among seven DAO kinds: work specs, dependencies, tags, system ids, names, progress and
 * preferences.
 */
package unnamed;

import androidx.work.impl.WorkDatabase_Impl;
import androidx.work.impl.model.DependencyDao_Impl;
import androidx.work.impl.model.PreferenceDao_Impl;
import androidx.work.impl.model.SystemIdInfoDao_Impl;
import androidx.work.impl.model.WorkNameDao_Impl;
import androidx.work.impl.model.WorkProgressDao_Impl;
import androidx.work.impl.model.WorkSpecDao_Impl;
import androidx.work.impl.model.WorkTagDao_Impl;

import kotlin.jvm.functions.Function0;

public final class WorkDaoFactory implements Function0 {
   // selects which DAO is created
   public final byte type;
   public final WorkDatabase_Impl database;

   public WorkDaoFactory(WorkDatabase_Impl database, byte type) {
      this.type = type;
      this.database = database;
   }

   @Override
   public final Object invoke() {
      byte type = this.type;
      WorkDatabase_Impl database = this.database;
      // Every call constructs a fresh DAO, so a caller that wants one shared instance must keep
      // the first result itself.
      switch(type) {
      case 0:
         return new WorkSpecDao_Impl(database);
      case 1:
         return new DependencyDao_Impl(database);
      case 2:
         return new WorkTagDao_Impl(database);
      case 3:
         return new SystemIdInfoDao_Impl(database);
      case 4:
         return new WorkNameDao_Impl(database);
      case 5:
         return new WorkProgressDao_Impl(database);
      // Codes above 5 or below 0 produce the preference DAO.
      default:
         return new PreferenceDao_Impl(database);
      }
   }
}
