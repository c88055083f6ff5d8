/*
 * Moves one document entry to another entry's position in its ordered list and shifts the entries
 * between them by one, writing every change through the DAO. The kind field picks the entry type
 * and how the neighbours are looked up: pockets are searched under the moved entry's parent,
 * categories under parent 0, and groups only when both entries share a parent. Each branch reads
 * the two orders and asks the DAO for the entries in the range between them. It rewrites each of
 * those with its order shifted, writes the moved and target entries explicitly, and finally calls
 * deleteByType for that type. The argument to invoke is ignored and Unit is returned.
 */
package unnamed;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.Type;
import club.miletor.android.utils.TimeUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DocPositionMover implements Function1 {
    // 0: pocket, 1: category, otherwise: group
    public final byte kind;
    public final FmSystemDao_Impl dao;
    /**
     * All three references are fixed at construction. The moved and target entities are the
     * in-memory objects whose orders drive the move, and they are not re-read from the DAO after
     * the shift loop.
     */
    public final DocManagementEntity movedEntity;
    public final DocManagementEntity targetEntity;

    public DocPositionMover(FmSystemDao_Impl dao, DocManagementEntity movedEntity, DocManagementEntity targetEntity, byte kind) {
        this.kind = kind;
        this.dao = dao;
        this.movedEntity = movedEntity;
        this.targetEntity = targetEntity;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        if (kind == 0) {
            FmSystemDao_Impl dao = this.dao;
            DocManagementEntity target = this.targetEntity;
            // Both orders are read from the stored entities before any write.
            int targetOrder = target.getOrder();
            DocManagementEntity moved = this.movedEntity;
            long parentId = moved.getParentId();
            int movedOrder = moved.getOrder();
            Type.Pocket pocket = Type.Pocket.INSTANCE;
            // Moving up, for example moved order 5 onto target order 2: the entries the DAO
            // returns for the range 2..5 each gain one, then the moved entry is written with order
            // 2 and the target with 3.
            if (movedOrder > targetOrder) {
                for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(pocket, targetOrder, movedOrder, parentId)) {
                    // Each write takes its own timestamp, so rows updated in one move can carry
                    // slightly different update times.
                    dao.updateDocManagement(withOrder(entity, entity.getOrder() + 1, TimeUtil.currentTimeMillis()));
                }
                dao.updateDocManagement(withOrder(moved, target.getOrder(), TimeUtil.currentTimeMillis()));
                dao.updateDocManagement(withOrder(target, targetOrder + 1, TimeUtil.currentTimeMillis()));
            } else if (movedOrder < targetOrder) {
                for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(pocket, movedOrder, targetOrder, parentId)) {
                    dao.updateDocManagement(withOrder(entity, entity.getOrder() - 1, TimeUtil.currentTimeMillis()));
                }
                dao.updateDocManagement(withOrder(moved, target.getOrder(), TimeUtil.currentTimeMillis()));
                dao.updateDocManagement(withOrder(target, targetOrder - 1, TimeUtil.currentTimeMillis()));
            }
            // Runs for pockets even when the orders were equal and nothing was rewritten.
            dao.deleteByType(pocket);
        } else if (kind != 1) {
            FmSystemDao_Impl dao = this.dao;
            DocManagementEntity moved = this.movedEntity;
            long parentId = moved.getParentId();
            DocManagementEntity target = this.targetEntity;
            // Entries under different parents are left untouched, and deleteByType is not called
            // either.
            if (parentId == target.getParentId()) {
                int movedOrder = moved.getOrder();
                int targetOrder = target.getOrder();
                Type.Group group = Type.Group.INSTANCE;
                if (movedOrder > targetOrder) {
                    for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(group, targetOrder, movedOrder, parentId)) {
                        dao.updateDocManagement(withOrder(entity, entity.getOrder() + 1, TimeUtil.currentTimeMillis()));
                    }
                    dao.updateDocManagement(withOrder(moved, targetOrder, TimeUtil.currentTimeMillis()));
                    dao.updateDocManagement(withOrder(target, targetOrder + 1, TimeUtil.currentTimeMillis()));
                } else if (movedOrder < targetOrder) {
                    for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(group, movedOrder, targetOrder, parentId)) {
                        dao.updateDocManagement(withOrder(entity, entity.getOrder() - 1, TimeUtil.currentTimeMillis()));
                    }
                    dao.updateDocManagement(withOrder(moved, targetOrder, TimeUtil.currentTimeMillis()));
                    dao.updateDocManagement(withOrder(target, targetOrder - 1, TimeUtil.currentTimeMillis()));
                }
                dao.deleteByType(group);
            }
        } else {
            FmSystemDao_Impl dao = this.dao;
            DocManagementEntity target = this.targetEntity;
            int targetOrder = target.getOrder();
            DocManagementEntity moved = this.movedEntity;
            int movedOrder = moved.getOrder();
            if (movedOrder > targetOrder) {
                // Categories are looked up under parent 0 regardless of the moved entry's own
                // parent id.
                for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(Type.Category.INSTANCE, targetOrder, movedOrder, 0L)) {
                    dao.updateDocManagement(withOrder(entity, entity.getOrder() + 1, TimeUtil.currentTimeMillis()));
                }
                dao.updateDocManagement(withOrder(moved, target.getOrder(), TimeUtil.currentTimeMillis()));
                dao.updateDocManagement(withOrder(target, targetOrder + 1, TimeUtil.currentTimeMillis()));
            } else if (movedOrder < targetOrder) {
                for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(Type.Category.INSTANCE, movedOrder, targetOrder, 0L)) {
                    dao.updateDocManagement(withOrder(entity, entity.getOrder() - 1, TimeUtil.currentTimeMillis()));
                }
                dao.updateDocManagement(withOrder(moved, target.getOrder(), TimeUtil.currentTimeMillis()));
                dao.updateDocManagement(withOrder(target, targetOrder - 1, TimeUtil.currentTimeMillis()));
            }
            dao.deleteByType(Type.Category.INSTANCE);
        }
        return Unit.INSTANCE;
    }

    /** The entity moved to the given order, stamped with the update time. */
    static DocManagementEntity withOrder(DocManagementEntity e, int order, long updateTime) {
        // Every field except order and update time is passed through from the source entity;
        // createTime is kept, and updateTime is the last argument.
        return e.copy(e.getId(), order, e.getCategory(), e.getName(), e.getCoverImageName(), e.isDefault(), e.isRapidAccess(),
                e.getParentId(), e.getCardSort(), e.getCardShowMode(), e.getCardFrontTextSize(), e.getCardBackTextSize(),
                e.getCardAspectRatio(), e.getSignColor(), e.getMemoryModelId(), e.getLearnCardSumDay(), e.getLearnRemindTimeDay(),
                e.getLearnUpdateTimeDay(), e.getLearnNewCardOrder(), e.getMemoryCardOrder(), e.getLearnCardCountToday(),
                e.getLearnCountUpdateTime(), e.getPauseLearning(), e.getReviewOrder(), e.getCreateTime(), updateTime);
    }
}
