/*
 * Function1 that takes an ArrayMap and passes it, with the SQLiteConnection and WorkSpecDao_Impl
 * captured at construction, to one of the dao's two helpers. Selector 0 calls a and any other
 * selector calls b. It always returns Unit, so the caller gets no value back from either helper.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.sqlite.SQLiteConnection;
import androidx.work.impl.model.WorkSpecDao_Impl;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecDaoFunction implements Function1
{
    public final byte selector;
    public final WorkSpecDao_Impl dao;
    public final SQLiteConnection connection;
    
    public WorkSpecDaoFunction(final WorkSpecDao_Impl dao, final SQLiteConnection connection, final byte selector) {
        this.selector = selector;
        this.dao = dao;
        this.connection = connection;
    }
    
    @Override
    public final Object invoke(final Object o) {
        final byte selector = this.selector;
        final Unit unit = Unit.INSTANCE;
        final SQLiteConnection connection = this.connection;
        final WorkSpecDao_Impl dao = this.dao;
        // The cast requires an androidx ArrayMap; any other map type throws ClassCastException.
        final ArrayMap arrayMap = (ArrayMap)o;
        switch (selector) {
            default: {
                // getClass() throws NullPointerException on a null map before the dao is called.
                arrayMap.getClass();
                dao.b(connection, arrayMap);
                return unit;
            }
            case 0: {
                arrayMap.getClass();
                dao.a(connection, arrayMap);
                return unit;
            }
        }
    }
}
