/*
 * Stores the card bag entity in the view model, then refreshes the fragment with it.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.database.entitys.DocManagementEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 设置卡包实体，并切换到主线程处理该实体。
 */
internal suspend fun setCarBagEntityAndRefresh(fragment: GroupingFragment, entity: DocManagementEntity) {
  fragment.groupViewModel.carBagEntity = entity
  // The view model is set on the caller's dispatcher, and the refresh runs on Main. The function
  // suspends until the refresh returns.
  withContext(Dispatchers.Main) {
    fragment.refreshGroupingEntity(entity)
  }
}
