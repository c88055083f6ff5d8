package unnamed;

import club.miletor.android.database.FmSystemDao_Impl;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.Type;
import club.miletor.android.utils.TimeUtil;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Moves one entity onto another entity's slot among its siblings and shifts the rows between them
 * by one. The argument passed to invoke is ignored, and the method always returns Unit.
 */
public final class DocPositionMover implements Function1 {
    // 0: pocket, 1: category, otherwise: group
    public final byte kind;
    public final FmSystemDao_Impl dao;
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
        // Both orders are read before any update, so the shifted rows do not change the values
        // later given to the moved and target rows.
        byte kind = this.kind;
        if (kind == 0) {
            FmSystemDao_Impl dao = this.dao;
            DocManagementEntity target = this.targetEntity;
            int targetOrder = target.order;
            DocManagementEntity moved = this.movedEntity;
            // Pocket rows are scoped to the moved entity's parent.
            long parentId = moved.parentId;
            int movedOrder = moved.order;
            Type.Pocket pocket = Type.Pocket.instance;
            if (movedOrder > targetOrder) {
                // Moving up, for example moved at 5 and target at 2: every row the DAO returns for
                // 2..5 under this parent gets order + 1. The moved row then takes 2 and the target
                // gets 3.
                for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(pocket, targetOrder, movedOrder, parentId)) {
                    // Each copy reads the clock separately, so rows touched by one move can carry
                    // slightly different timestamps.
                    dao.updateDocManagement(entity.copy(entity.getId(), entity.order + 1, entity.getCategory(), entity.getName(), entity.getCoverImageName(), entity.isDefault(), entity.isRapidAccess(), entity.getParentId(), entity.getCardSort(), entity.getCardShowMode(), entity.getCardFrontTextSize(), entity.getCardBackTextSize(), entity.getCardAspectRatio(), entity.getSignColor(), entity.getMemoryModelId(), entity.getLearnCardSumDay(), entity.getLearnRemindTimeDay(), entity.getLearnUpdateTimeDay(), entity.getLearnNewCardOrder(), entity.getMemoryCardOrder(), entity.getLearnCardCountToday(), entity.getLearnCountUpdateTime(), entity.getPauseLearning(), entity.getReviewOrder(), entity.getCreateTime(), TimeUtil.currentTimeMillis()));
                }
                dao.updateDocManagement(moved.copy(moved.getId(), target.order, moved.getCategory(), moved.getName(), moved.getCoverImageName(), moved.isDefault(), moved.isRapidAccess(), moved.getParentId(), moved.getCardSort(), moved.getCardShowMode(), moved.getCardFrontTextSize(), moved.getCardBackTextSize(), moved.getCardAspectRatio(), moved.getSignColor(), moved.getMemoryModelId(), moved.getLearnCardSumDay(), moved.getLearnRemindTimeDay(), moved.getLearnUpdateTimeDay(), moved.getLearnNewCardOrder(), moved.getMemoryCardOrder(), moved.getLearnCardCountToday(), moved.getLearnCountUpdateTime(), moved.getPauseLearning(), moved.getReviewOrder(), moved.getCreateTime(), TimeUtil.currentTimeMillis()));
                dao.updateDocManagement(target.copy(target.getId(), targetOrder + 1, target.getCategory(), target.getName(), target.getCoverImageName(), target.isDefault(), target.isRapidAccess(), target.getParentId(), target.getCardSort(), target.getCardShowMode(), target.getCardFrontTextSize(), target.getCardBackTextSize(), target.getCardAspectRatio(), target.getSignColor(), target.getMemoryModelId(), target.getLearnCardSumDay(), target.getLearnRemindTimeDay(), target.getLearnUpdateTimeDay(), target.getLearnNewCardOrder(), target.getMemoryCardOrder(), target.getLearnCardCountToday(), target.getLearnCountUpdateTime(), target.getPauseLearning(), target.getReviewOrder(), target.getCreateTime(), TimeUtil.currentTimeMillis()));
            } else if (movedOrder < targetOrder) {
                // Moving down, for example moved at 2 and target at 5: the rows returned for 2..5
                // get order - 1. The moved row takes 5 and the target gets 4.
                for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(pocket, movedOrder, targetOrder, parentId)) {
                    dao.updateDocManagement(entity.copy(entity.getId(), entity.order - 1, entity.getCategory(), entity.getName(), entity.getCoverImageName(), entity.isDefault(), entity.isRapidAccess(), entity.getParentId(), entity.getCardSort(), entity.getCardShowMode(), entity.getCardFrontTextSize(), entity.getCardBackTextSize(), entity.getCardAspectRatio(), entity.getSignColor(), entity.getMemoryModelId(), entity.getLearnCardSumDay(), entity.getLearnRemindTimeDay(), entity.getLearnUpdateTimeDay(), entity.getLearnNewCardOrder(), entity.getMemoryCardOrder(), entity.getLearnCardCountToday(), entity.getLearnCountUpdateTime(), entity.getPauseLearning(), entity.getReviewOrder(), entity.getCreateTime(), TimeUtil.currentTimeMillis()));
                }
                dao.updateDocManagement(moved.copy(moved.getId(), target.order, moved.getCategory(), moved.getName(), moved.getCoverImageName(), moved.isDefault(), moved.isRapidAccess(), moved.getParentId(), moved.getCardSort(), moved.getCardShowMode(), moved.getCardFrontTextSize(), moved.getCardBackTextSize(), moved.getCardAspectRatio(), moved.getSignColor(), moved.getMemoryModelId(), moved.getLearnCardSumDay(), moved.getLearnRemindTimeDay(), moved.getLearnUpdateTimeDay(), moved.getLearnNewCardOrder(), moved.getMemoryCardOrder(), moved.getLearnCardCountToday(), moved.getLearnCountUpdateTime(), moved.getPauseLearning(), moved.getReviewOrder(), moved.getCreateTime(), TimeUtil.currentTimeMillis()));
                dao.updateDocManagement(target.copy(target.getId(), targetOrder - 1, target.getCategory(), target.getName(), target.getCoverImageName(), target.isDefault(), target.isRapidAccess(), target.getParentId(), target.getCardSort(), target.getCardShowMode(), target.getCardFrontTextSize(), target.getCardBackTextSize(), target.getCardAspectRatio(), target.getSignColor(), target.getMemoryModelId(), target.getLearnCardSumDay(), target.getLearnRemindTimeDay(), target.getLearnUpdateTimeDay(), target.getLearnNewCardOrder(), target.getMemoryCardOrder(), target.getLearnCardCountToday(), target.getLearnCountUpdateTime(), target.getPauseLearning(), target.getReviewOrder(), target.getCreateTime(), TimeUtil.currentTimeMillis()));
            }
            // This runs even when the orders are equal and no row was updated.
            dao.deleteByType(pocket);
        } else if (kind != 1) {
            FmSystemDao_Impl dao = this.dao;
            DocManagementEntity moved = this.movedEntity;
            long parentId = moved.parentId;
            DocManagementEntity target = this.targetEntity;
            // A group is reordered only when the target shares its parent. Otherwise nothing is
            // updated or deleted.
            if (parentId == target.parentId) {
                int movedOrder = moved.order;
                int targetOrder = target.order;
                Type.Group group = Type.Group.instance;
                if (movedOrder > targetOrder) {
                    for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(group, targetOrder, movedOrder, parentId)) {
                        dao.updateDocManagement(entity.copy(entity.getId(), entity.order + 1, entity.getCategory(), entity.getName(), entity.getCoverImageName(), entity.isDefault(), entity.isRapidAccess(), entity.getParentId(), entity.getCardSort(), entity.getCardShowMode(), entity.getCardFrontTextSize(), entity.getCardBackTextSize(), entity.getCardAspectRatio(), entity.getSignColor(), entity.getMemoryModelId(), entity.getLearnCardSumDay(), entity.getLearnRemindTimeDay(), entity.getLearnUpdateTimeDay(), entity.getLearnNewCardOrder(), entity.getMemoryCardOrder(), entity.getLearnCardCountToday(), entity.getLearnCountUpdateTime(), entity.getPauseLearning(), entity.getReviewOrder(), entity.getCreateTime(), TimeUtil.currentTimeMillis()));
                    }
                    dao.updateDocManagement(moved.copy(moved.getId(), targetOrder, moved.getCategory(), moved.getName(), moved.getCoverImageName(), moved.isDefault(), moved.isRapidAccess(), moved.getParentId(), moved.getCardSort(), moved.getCardShowMode(), moved.getCardFrontTextSize(), moved.getCardBackTextSize(), moved.getCardAspectRatio(), moved.getSignColor(), moved.getMemoryModelId(), moved.getLearnCardSumDay(), moved.getLearnRemindTimeDay(), moved.getLearnUpdateTimeDay(), moved.getLearnNewCardOrder(), moved.getMemoryCardOrder(), moved.getLearnCardCountToday(), moved.getLearnCountUpdateTime(), moved.getPauseLearning(), moved.getReviewOrder(), moved.getCreateTime(), TimeUtil.currentTimeMillis()));
                    dao.updateDocManagement(target.copy(target.getId(), targetOrder + 1, target.getCategory(), target.getName(), target.getCoverImageName(), target.isDefault(), target.isRapidAccess(), target.getParentId(), target.getCardSort(), target.getCardShowMode(), target.getCardFrontTextSize(), target.getCardBackTextSize(), target.getCardAspectRatio(), target.getSignColor(), target.getMemoryModelId(), target.getLearnCardSumDay(), target.getLearnRemindTimeDay(), target.getLearnUpdateTimeDay(), target.getLearnNewCardOrder(), target.getMemoryCardOrder(), target.getLearnCardCountToday(), target.getLearnCountUpdateTime(), target.getPauseLearning(), target.getReviewOrder(), target.getCreateTime(), TimeUtil.currentTimeMillis()));
                } else if (movedOrder < targetOrder) {
                    for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(group, movedOrder, targetOrder, parentId)) {
                        dao.updateDocManagement(entity.copy(entity.getId(), entity.order - 1, entity.getCategory(), entity.getName(), entity.getCoverImageName(), entity.isDefault(), entity.isRapidAccess(), entity.getParentId(), entity.getCardSort(), entity.getCardShowMode(), entity.getCardFrontTextSize(), entity.getCardBackTextSize(), entity.getCardAspectRatio(), entity.getSignColor(), entity.getMemoryModelId(), entity.getLearnCardSumDay(), entity.getLearnRemindTimeDay(), entity.getLearnUpdateTimeDay(), entity.getLearnNewCardOrder(), entity.getMemoryCardOrder(), entity.getLearnCardCountToday(), entity.getLearnCountUpdateTime(), entity.getPauseLearning(), entity.getReviewOrder(), entity.getCreateTime(), TimeUtil.currentTimeMillis()));
                    }
                    dao.updateDocManagement(moved.copy(moved.getId(), targetOrder, moved.getCategory(), moved.getName(), moved.getCoverImageName(), moved.isDefault(), moved.isRapidAccess(), moved.getParentId(), moved.getCardSort(), moved.getCardShowMode(), moved.getCardFrontTextSize(), moved.getCardBackTextSize(), moved.getCardAspectRatio(), moved.getSignColor(), moved.getMemoryModelId(), moved.getLearnCardSumDay(), moved.getLearnRemindTimeDay(), moved.getLearnUpdateTimeDay(), moved.getLearnNewCardOrder(), moved.getMemoryCardOrder(), moved.getLearnCardCountToday(), moved.getLearnCountUpdateTime(), moved.getPauseLearning(), moved.getReviewOrder(), moved.getCreateTime(), TimeUtil.currentTimeMillis()));
                    dao.updateDocManagement(target.copy(target.getId(), targetOrder - 1, target.getCategory(), target.getName(), target.getCoverImageName(), target.isDefault(), target.isRapidAccess(), target.getParentId(), target.getCardSort(), target.getCardShowMode(), target.getCardFrontTextSize(), target.getCardBackTextSize(), target.getCardAspectRatio(), target.getSignColor(), target.getMemoryModelId(), target.getLearnCardSumDay(), target.getLearnRemindTimeDay(), target.getLearnUpdateTimeDay(), target.getLearnNewCardOrder(), target.getMemoryCardOrder(), target.getLearnCardCountToday(), target.getLearnCountUpdateTime(), target.getPauseLearning(), target.getReviewOrder(), target.getCreateTime(), TimeUtil.currentTimeMillis()));
                }
                dao.deleteByType(group);
            }
        } else {
            FmSystemDao_Impl dao = this.dao;
            DocManagementEntity target = this.targetEntity;
            int targetOrder = target.order;
            DocManagementEntity moved = this.movedEntity;
            int movedOrder = moved.order;
            if (movedOrder > targetOrder) {
                // Categories are queried with parent id 0 and do not use the moved entity's
                // parent.
                for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(Type.Category.instance, targetOrder, movedOrder, 0L)) {
                    dao.updateDocManagement(entity.copy(entity.getId(), entity.order + 1, entity.getCategory(), entity.getName(), entity.getCoverImageName(), entity.isDefault(), entity.isRapidAccess(), entity.getParentId(), entity.getCardSort(), entity.getCardShowMode(), entity.getCardFrontTextSize(), entity.getCardBackTextSize(), entity.getCardAspectRatio(), entity.getSignColor(), entity.getMemoryModelId(), entity.getLearnCardSumDay(), entity.getLearnRemindTimeDay(), entity.getLearnUpdateTimeDay(), entity.getLearnNewCardOrder(), entity.getMemoryCardOrder(), entity.getLearnCardCountToday(), entity.getLearnCountUpdateTime(), entity.getPauseLearning(), entity.getReviewOrder(), entity.getCreateTime(), TimeUtil.currentTimeMillis()));
                }
                dao.updateDocManagement(moved.copy(moved.getId(), target.order, moved.getCategory(), moved.getName(), moved.getCoverImageName(), moved.isDefault(), moved.isRapidAccess(), moved.getParentId(), moved.getCardSort(), moved.getCardShowMode(), moved.getCardFrontTextSize(), moved.getCardBackTextSize(), moved.getCardAspectRatio(), moved.getSignColor(), moved.getMemoryModelId(), moved.getLearnCardSumDay(), moved.getLearnRemindTimeDay(), moved.getLearnUpdateTimeDay(), moved.getLearnNewCardOrder(), moved.getMemoryCardOrder(), moved.getLearnCardCountToday(), moved.getLearnCountUpdateTime(), moved.getPauseLearning(), moved.getReviewOrder(), moved.getCreateTime(), TimeUtil.currentTimeMillis()));
                dao.updateDocManagement(target.copy(target.getId(), targetOrder + 1, target.getCategory(), target.getName(), target.getCoverImageName(), target.isDefault(), target.isRapidAccess(), target.getParentId(), target.getCardSort(), target.getCardShowMode(), target.getCardFrontTextSize(), target.getCardBackTextSize(), target.getCardAspectRatio(), target.getSignColor(), target.getMemoryModelId(), target.getLearnCardSumDay(), target.getLearnRemindTimeDay(), target.getLearnUpdateTimeDay(), target.getLearnNewCardOrder(), target.getMemoryCardOrder(), target.getLearnCardCountToday(), target.getLearnCountUpdateTime(), target.getPauseLearning(), target.getReviewOrder(), target.getCreateTime(), TimeUtil.currentTimeMillis()));
            } else {
                for (DocManagementEntity entity : (List<DocManagementEntity>) dao.getDocsByTypePaged(Type.Category.instance, movedOrder, targetOrder, 0L)) {
                    dao.updateDocManagement(entity.copy(entity.getId(), entity.order - 1, entity.getCategory(), entity.getName(), entity.getCoverImageName(), entity.isDefault(), entity.isRapidAccess(), entity.getParentId(), entity.getCardSort(), entity.getCardShowMode(), entity.getCardFrontTextSize(), entity.getCardBackTextSize(), entity.getCardAspectRatio(), entity.getSignColor(), entity.getMemoryModelId(), entity.getLearnCardSumDay(), entity.getLearnRemindTimeDay(), entity.getLearnUpdateTimeDay(), entity.getLearnNewCardOrder(), entity.getMemoryCardOrder(), entity.getLearnCardCountToday(), entity.getLearnCountUpdateTime(), entity.getPauseLearning(), entity.getReviewOrder(), entity.getCreateTime(), TimeUtil.currentTimeMillis()));
                }
                dao.updateDocManagement(moved.copy(moved.getId(), target.order, moved.getCategory(), moved.getName(), moved.getCoverImageName(), moved.isDefault(), moved.isRapidAccess(), moved.getParentId(), moved.getCardSort(), moved.getCardShowMode(), moved.getCardFrontTextSize(), moved.getCardBackTextSize(), moved.getCardAspectRatio(), moved.getSignColor(), moved.getMemoryModelId(), moved.getLearnCardSumDay(), moved.getLearnRemindTimeDay(), moved.getLearnUpdateTimeDay(), moved.getLearnNewCardOrder(), moved.getMemoryCardOrder(), moved.getLearnCardCountToday(), moved.getLearnCountUpdateTime(), moved.getPauseLearning(), moved.getReviewOrder(), moved.getCreateTime(), TimeUtil.currentTimeMillis()));
                dao.updateDocManagement(target.copy(target.getId(), targetOrder - 1, target.getCategory(), target.getName(), target.getCoverImageName(), target.isDefault(), target.isRapidAccess(), target.getParentId(), target.getCardSort(), target.getCardShowMode(), target.getCardFrontTextSize(), target.getCardBackTextSize(), target.getCardAspectRatio(), target.getSignColor(), target.getMemoryModelId(), target.getLearnCardSumDay(), target.getLearnRemindTimeDay(), target.getLearnUpdateTimeDay(), target.getLearnNewCardOrder(), target.getMemoryCardOrder(), target.getLearnCardCountToday(), target.getLearnCountUpdateTime(), target.getPauseLearning(), target.getReviewOrder(), target.getCreateTime(), TimeUtil.currentTimeMillis()));
            }
            dao.deleteByType(Type.Category.instance);
        }
        return Unit.INSTANCE;
    }
}
