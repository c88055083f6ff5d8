package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.Type;

import io.ktor.util.date.DateJvmKt;

import java.util.TimeZone;

import kotlin.jvm.functions.Function1;

/**
 * Inserts a new Group entry when entityId is null. Otherwise it updates the existing Group entry
 * with that id and gives it the next free order.
 */
public final class DocManagementUpsert implements Function1 {
    public final FmSystemDao_Impl dao;
    public final long id;
    public final String name;
    public final Integer order;
    public final Integer sortMode;
    public final Long entityId;

    public DocManagementUpsert(FmSystemDao_Impl fmSystemDao_Impl, long j, String str, Integer num, Integer num2, Long l) {
        this.dao = fmSystemDao_Impl;
        this.id = j;
        this.name = str;
        this.order = num;
        this.sortMode = num2;
        this.entityId = l;
    }

    @Override
    public final Object invoke(Object obj) {
        FmSystemDao_Impl dao = this.dao;
        RoomDatabase roomDatabase = dao.__db;
        SQLiteConnection connection = (SQLiteConnection) obj;
        connection.getClass();
        String name = this.name;
        // name must be non-null on both paths, even though only the insert uses it.
        name.getClass();
        long result;
        Long entityId = this.entityId;
        Integer sortMode = this.sortMode;
        long id = this.id;
        if (entityId == null) {
            int order;
            if (this.order == null) {
                Integer maxOrder = (Integer) DBUtil.performBlocking(roomDatabase, true, false, new ParamBinder(id, (byte) 19));
                // The next order is max + 1. When the lookup returns null it counts as -1, so the
                // first entry gets 0. A max of 4 gives 5.
                order = (maxOrder != null ? maxOrder.intValue() : -1) + 1;
            } else {
                order = this.order;
            }
            // The entity is built with id 0L, and the method returns whatever insertDocManagement
            // returns.
            result = dao.insertDocManagement(new DocManagementEntity(0L, order, Type.Group.INSTANCE, name, null, false, id, null, sortMode, 67100513));
        } else {
            DocManagementEntity entity = dao.getDocManagement(entityId, Type.Group.INSTANCE);
            // If no Group entry has this id, nothing is written, but entityId is still returned.
            if (entity != null) {
                Integer maxOrder = (Integer) DBUtil.performBlocking(roomDatabase, true, false, new ParamBinder(id, (byte) 19));
                int nextOrder = (maxOrder != null ? maxOrder.intValue() : -1) + 1;
                if (sortMode == null) {
                    sortMode = entity.signColor;
                }
                TimeZone timeZone = DateJvmKt.a;
                dao.updateDocManagement(DocManagementEntity.copy(entity, nextOrder, null, false, id, sortMode, 0, 0L, System.currentTimeMillis(), 33546077));
            }
            result = entityId.longValue();
        }
        return Long.valueOf(result);
    }
}
