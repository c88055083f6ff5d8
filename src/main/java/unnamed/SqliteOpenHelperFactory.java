package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Builds each helper from a fresh configuration around the stored context and hands it to the
 * framework factory; the incoming configuration supplies only the name and the callback.
 */
public final class SqliteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
   public final Context context;

   public SqliteOpenHelperFactory(Context context) {
      this.context = context;
   }

   @Override
   public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
      SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(this.context);
      builder.name(configuration.name);
      SupportSQLiteOpenHelper.Callback callback = configuration.callback;
      // Throws NullPointerException here when the configuration has no callback, before anything
      // is built.
      callback.getClass();
      builder.callback(callback);
      builder.noBackupDirectory(true);
      builder.allowDataLossOnRecovery(true);
      SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
      return (new FrameworkSQLiteOpenHelperFactory()).create(helperConfiguration);
   }
}
