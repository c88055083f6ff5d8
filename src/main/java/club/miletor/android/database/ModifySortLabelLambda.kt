/*
 * Moves a label from its own position to the target's position in the Type.Label ordering. invoke
 * reads labels from the dao and moves each fetched label one step toward the source's old place.
 * It then writes the new source and target orders and calls deleteByType for Type.Label last.
 */
package club.miletor.android.database

import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.TimeUtil

internal class ModifySortLabelLambda(
    @JvmField protected val `$dao`: FmSystemDao_Impl,
    @JvmField protected val `$sourceEntity`: DocManagementEntity,
    @JvmField protected val `$targetEntity`: DocManagementEntity,
) {
    // Shifts the labels between both positions by one, then places source and target
    suspend operator fun invoke() {
        val sourceOrder: Int = `$sourceEntity`.order
        val targetOrder: Int = `$targetEntity`.order
        // Moving up, for example source 5 to target 2: each label the dao returns for those two
        // orders gains one, the source takes order 2 and the target takes 3. Equal orders take the
        // else branch.
        if (sourceOrder > targetOrder) {
            val shiftItems: List<DocManagementEntity> = `$dao`.getDocsByTypePaged(Type.Label, targetOrder, sourceOrder, 0) as List<DocManagementEntity>
            val _iterator: Iterator<DocManagementEntity> = shiftItems.iterator()
            while (_iterator.hasNext()) {
                val _cfTmp: DocManagementEntity = _iterator.next()
                val _tmpOrder: Int = _cfTmp.order + 1
                `$dao`.updateDocManagement(_cfTmp.copy(order = _tmpOrder, updateTime = TimeUtil.currentTimeMillis()))
            }
            // These writes come after the loop, so if the fetched list held the source or the
            // target, these later values replace what the loop wrote for them.
            `$dao`.updateDocManagement(`$sourceEntity`.copy(order = `$targetEntity`.order, updateTime = TimeUtil.currentTimeMillis()))
            `$dao`.updateDocManagement(`$targetEntity`.copy(order = targetOrder + 1, updateTime = TimeUtil.currentTimeMillis()))
        } else {
            val shiftItems_1: List<DocManagementEntity> = `$dao`.getDocsByTypePaged(Type.Label, sourceOrder, targetOrder, 0) as List<DocManagementEntity>
            val _iterator_1: Iterator<DocManagementEntity> = shiftItems_1.iterator()
            while (_iterator_1.hasNext()) {
                val _cfTmp_1: DocManagementEntity = _iterator_1.next()
                val _tmpOrder_1: Int = _cfTmp_1.order - 1
                `$dao`.updateDocManagement(_cfTmp_1.copy(order = _tmpOrder_1, updateTime = TimeUtil.currentTimeMillis()))
            }
            `$dao`.updateDocManagement(`$sourceEntity`.copy(order = `$targetEntity`.order, updateTime = TimeUtil.currentTimeMillis()))
            `$dao`.updateDocManagement(`$targetEntity`.copy(order = targetOrder - 1, updateTime = TimeUtil.currentTimeMillis()))
        }
        `$dao`.deleteByType(Type.Label)
    }
}
