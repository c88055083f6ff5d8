package unnamed;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

/**
 * Builds each helper from a fresh configuration around the stored context and hands it to the
 * framework factory; the incoming configuration supplies only b and the callback.
 */
public final class SqliteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
   public final Context context;

   public SqliteOpenHelperFactory(Context context) {
      this.context = context;
   }

   @Override
   public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
      SupportSQLiteOpenHelper.Configuration.Builder builder = new SupportSQLiteOpenHelper.Configuration.Builder(this.context);
      builder.b = configuration.b;
      SupportSQLiteOpenHelper.Callback callback = configuration.c;
      // Throws NullPointerException here when the configuration has no callback, before anything
      // is built.
      callback.getClass();
      builder.c = callback;
      builder.d = true;
      builder.e = true;
      SupportSQLiteOpenHelper.Configuration helperConfiguration = builder.build();
      return (new FrameworkSQLiteOpenHelperFactory()).create(helperConfiguration);
   }
}
