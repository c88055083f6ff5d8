/*
 * Kotlin Function1 that receives a SQLiteConnection and passes it, together with the WorkSpec
 * captured at construction, to method c of one of the DAO's fields. Selector 0 uses field b and
 * any other value uses field c; both branches return Unit.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecWriter implements Function1 {
  public final byte selector;
  public final WorkSpecDao_Impl dao;
  public final WorkSpec workSpec;

  public WorkSpecWriter(final WorkSpecDao_Impl dao, final WorkSpec workSpec, final byte selector) {
    this.selector = selector;
    this.dao = dao;
    this.workSpec = workSpec;
  }

  @Override
  public final Object invoke(final Object obj) {
    switch (this.selector) {
      case 0:
        // The connection comes from the caller at invoke time, while dao and workSpec stay fixed.
        // One instance can therefore be invoked with whichever connection the caller provides.
        this.dao.b.c((SQLiteConnection)obj, this.workSpec);
        return Unit.INSTANCE;
      default:
        this.dao.c.c((SQLiteConnection)obj, this.workSpec);
        return Unit.INSTANCE;
    }
  }
}
