/*
 * Either creates a new Group entry or moves an existing Group entry, in both cases setting its
 * parentId to id, and returns the entry's id as a Long. The order comes from the maximum that the
 * ParamBinder kind-19 read returns for id. A null maximum counts as -1, so the first entry gets
 * order 0. A new entry may instead receive an explicit order.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

import club.miletor.android.App;
import club.miletor.android.App.Companion.CardAspectRatio;
import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.CardArrangement;
import club.miletor.android.database.entitys.CardReviewOrder;
import club.miletor.android.database.entitys.CardShowMode;
import club.miletor.android.database.entitys.CardTextSize;
import club.miletor.android.database.entitys.MemoryCardSortMode;
import club.miletor.android.database.entitys.NewCardLearningMode;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.Type;
import club.miletor.android.utils.TimeUtil;



import kotlin.jvm.functions.Function1;

public final class DocManagementUpsert implements Function1 {
    public final FmSystemDao_Impl dao;
    /**
     * Stored in the parentId position of the new or moved entity, and used as the key of the order
     * lookup.
     */
    public final long id;
    public final String name;
    /**
     * Explicit order for a new entry; when it is null, the next order after the lookup's maximum
     * is used. Moving an existing entry ignores it.
     */
    public final Integer order;
    /**
     * Passed in the signColor position of the entity; when an entry is moved, null keeps its
     * current signColor.
     */
    public final Integer sortMode;
    /**
     * Null means create a new entry; a value means move the existing Group entry with that id.
     */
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
        // A null name throws NullPointerException here, before either branch runs.
        name.getClass();
        long result;
        Long entityId = this.entityId;
        Integer sortMode = this.sortMode;
        long id = this.id;
        if (entityId == null) {
            int order;
            if (this.order == null) {
                Integer maxOrder = (Integer) DBUtil.performBlocking(roomDatabase, true, false, new ParamBinder(id, (byte) 19));
                // Example: a maximum of 4 gives order 5, and a null maximum gives -1 + 1 = 0.
                order = (maxOrder != null ? maxOrder.intValue() : -1) + 1;
            } else {
                order = this.order;
            }
            // The new entry gets a fresh id from App.Companion.nextId(), category Group, no cover
            // image and fixed card and learning defaults. The result is whatever
            // insertDocManagement returns.
            result = dao.insertDocManagement(new DocManagementEntity(App.Companion.nextId(), order, Type.Group.INSTANCE, name, null, false, false, id,
                    CardArrangement.CardArrCustom.INSTANCE, CardShowMode.SHOW, CardTextSize.NORMAL, CardTextSize.NORMAL,
                    CardAspectRatio.RATION_DEFAULT, sortMode, null, 20, null, 240,
                    NewCardLearningMode.NewCardCardBagList.INSTANCE, MemoryCardSortMode.MemoryCardSortOldToNew.INSTANCE, 0, 0L, false,
                    CardReviewOrder.REVIEW_ORDER, TimeUtil.currentTimeMillis(), TimeUtil.currentTimeMillis()));
        } else {
            DocManagementEntity entity = dao.getDocManagement(entityId, Type.Group.INSTANCE);
            // If no Group entry has this id, nothing is written, but the id is still returned
            // below.
            if (entity != null) {
                Integer maxOrder = (Integer) DBUtil.performBlocking(roomDatabase, true, false, new ParamBinder(id, (byte) 19));
                int nextOrder = (maxOrder != null ? maxOrder.intValue() : -1) + 1;
                if (sortMode == null) {
                    sortMode = entity.getSignColor();
                }
                DocManagementEntity e = entity;
                // The copy changes only the order, the parentId, isDefault (forced to false),
                // signColor and the update time; every other field is carried over.
                dao.updateDocManagement(e.copy(e.getId(), nextOrder, e.getCategory(), e.getName(), e.getCoverImageName(), false, e.isRapidAccess(),
                        id, e.getCardSort(), e.getCardShowMode(), e.getCardFrontTextSize(), e.getCardBackTextSize(),
                        e.getCardAspectRatio(), sortMode, e.getMemoryModelId(), e.getLearnCardSumDay(), e.getLearnRemindTimeDay(),
                        e.getLearnUpdateTimeDay(), e.getLearnNewCardOrder(), e.getMemoryCardOrder(), e.getLearnCardCountToday(),
                        e.getLearnCountUpdateTime(), e.getPauseLearning(), e.getReviewOrder(), e.getCreateTime(), System.currentTimeMillis()));
            }
            result = entityId.longValue();
        }
        return Long.valueOf(result);
    }
}
