/*
 * Builds a pocket entity and a group entity parented to it, then writes both through one blocking
 * database call and returns that call's result as a List. Before building, it reads an order value
 * for the parent through ParamBinder and asks the DAO for its first document entry; these two
 * reads set the pocket's order and its first flag. Every input is captured at construction, and
 * each invoke draws fresh ids, so invoking twice adds two pockets.
 */
package unnamed;

import club.miletor.android.App.Companion.CardAspectRatio;
import club.miletor.android.utils.TimeUtil;

import club.miletor.android.database.entitys.CardReviewOrder;

import club.miletor.android.database.entitys.MemoryCardSortMode;

import club.miletor.android.database.entitys.NewCardLearningMode;

import club.miletor.android.database.entitys.CardTextSize;

import club.miletor.android.database.entitys.CardShowMode;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import club.miletor.android.App;
import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.CardArrangement;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.Type;

import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class InsertDocEntitiesTransaction implements Function1 {
    public final FmSystemDao_Impl dao;
    public final CardArrangement arrangement;
    public final String description;
    public final String groupName;
    public final Integer groupOrder;
    public final long parentId;
    public final String name;

    public InsertDocEntitiesTransaction(FmSystemDao_Impl dao, long parentId, String name, CardArrangement arrangement, String description, String groupName, Integer groupOrder) {
        this.dao = dao;
        this.parentId = parentId;
        this.name = name;
        this.arrangement = arrangement;
        this.description = description;
        this.groupName = groupName;
        this.groupOrder = groupOrder;
    }

    @Override
    public Object invoke(Object connection) {
        FmSystemDao_Impl dao = this.dao;
        // The getClass call throws NullPointerException at once when no DAO was supplied, before
        // any id is drawn or query run.
        dao.getClass();
        String name = this.name;
        Lazy jsonLazy = App.jsonLazy;
        long id = App.Companion.nextId();
        RoomDatabase database = dao.database;
        long parentId = this.parentId;
        // This read passes Room's read-only flag without a transaction; the insert at the end
        // flips both flags, so only the write is wrapped in a transaction.
        Integer lastOrder = (Integer) DBUtil.performBlocking(database, true, false, new ParamBinder(parentId, (byte) 18));
        // New pocket goes after the last one under the same parent
        int order = (lastOrder != null ? lastOrder.intValue() : -1) + 1;
        // The pocket is flagged as first only when getFirstDocManagement returns null; the group
        // row is always flagged true.
        boolean isFirst = dao.getFirstDocManagement() == null;
        // A null arrangement falls back to the custom arrangement, and the group below uses the
        // custom one whatever was passed.
        CardArrangement arrangement = this.arrangement == null ? CardArrangement.CardArrCustom.INSTANCE : this.arrangement;
        // One clock reading fills the last two fields of both rows, so the pocket and the group
        // carry identical times.
        long now = TimeUtil.currentTimeMillis();
        // Apart from id, order, type, name, description, first flag, parent and arrangement, the
        // pocket's fields are fixed defaults that the group row repeats.
        DocManagementEntity docManagementEntity = new DocManagementEntity(id, order, Type.Pocket.INSTANCE, name, this.description, isFirst,
                false, parentId, arrangement, CardShowMode.SHOW, CardTextSize.NORMAL, CardTextSize.NORMAL,
                CardAspectRatio.RATION_DEFAULT, null, null, 20, null, 240,
                NewCardLearningMode.NewCardCardBagList.INSTANCE, MemoryCardSortMode.MemoryCardSortOldToNew.INSTANCE, 0, 0L,
                false, CardReviewOrder.REVIEW_ORDER, now, now);
        Integer num = this.groupOrder;
        int groupOrder = num != null ? num.intValue() : 0;
        String groupName = this.groupName == null ? "默认卡组" : this.groupName;
        DocManagementEntity[] entities = new DocManagementEntity[2];
        entities[0] = docManagementEntity;
        // The group's parent is the pocket's id drawn above, so the two rows are linked before
        // either is written. A null group order becomes 0 and a null group name becomes the fixed
        // default name. Its id is drawn like the pocket's: a rowid picked by the database (max + 1)
        // could be the next drawn id, and a group added right after would then overwrite this one.
        entities[1] = new DocManagementEntity(App.Companion.nextId(), groupOrder, Type.Group.INSTANCE, groupName, null, true,
                false, id, CardArrangement.CardArrCustom.INSTANCE, CardShowMode.SHOW, CardTextSize.NORMAL, CardTextSize.NORMAL,
                CardAspectRatio.RATION_DEFAULT, null, null, 20, null, 240,
                NewCardLearningMode.NewCardCardBagList.INSTANCE, MemoryCardSortMode.MemoryCardSortOldToNew.INSTANCE, 0, 0L,
                false, CardReviewOrder.REVIEW_ORDER, now, now);
        // The pocket comes before the group in the list, so the database call receives it first.
        List list = CollectionsKt.listOf(entities);
        // The result is cast straight to List, so a null result passes through as null.
        return (List) DBUtil.performBlocking(database, false, true, new FmSystemDaoAction(dao, list, (byte) 0));
    }
}
