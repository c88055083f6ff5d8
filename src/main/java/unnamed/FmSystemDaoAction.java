/*
 * Runs one database operation for FmSystemDao_Impl as a Function1 on an open SQLiteConnection,
 * using the ids captured at construction. Mode 0 upserts document-management entities and mode 1
 * upserts custom-memory entities; both return the list of row ids from the upsert adapter. Any
 * other mode treats the list as numeric ids and deletes them.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import club.miletor.android.database.FmSystemDao_Impl;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FmSystemDaoAction implements Function1 {
    public final byte mode;

    public final FmSystemDao_Impl target;

    /**
     * In modes 0 and 1 this list holds entities to upsert. In the delete mode it must hold
     * Numbers.
     */
    public final List ids;

    public FmSystemDaoAction(FmSystemDao_Impl target, List ids, byte mode) {
        this.mode = mode;
        this.target = target;
        this.ids = ids;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        List ids = this.ids;
        FmSystemDao_Impl fmSystemDao = this.target;
        SQLiteConnection _connection = (SQLiteConnection) obj;
        switch (mode){
            case 0:
                return fmSystemDao.__upsertAdapterOfDocManagementEntity.upsertAndReturnIdsList(_connection, (Collection) ids);
            case 1:
                return fmSystemDao.__upsertAdapterOfCustomMemoryEntity.upsertAndReturnIdsList(_connection, (Collection) ids);
            default:
                // Each id gets two blocking statements, bound through ParamBinder modes 28 and 25,
                // around a countByTwoIds call whose result is discarded.
                for (Number number : (List<Number>) ids) {
                    long id = number.longValue();
                    RoomDatabase db = fmSystemDao.__db;
                    DBUtil.performBlocking(db, false, true, new ParamBinder(id, (byte) 28));
                    fmSystemDao.countByTwoIds(null, id);
                    DBUtil.performBlocking(db, false, true, new ParamBinder(id, (byte) 25));
                }
                // The bulk delete runs only after every id has been processed. It returns Unit,
                // not a count.
                fmSystemDao.deleteByAccessIds(ids);
                return Unit.INSTANCE;
        }
    }
}
