/*
 * Opens the add-article screen for the selected group, falling back to the card bag's management
 * record, and does nothing when neither gives an id.
 */
package club.miletor.android.filesystem.grouping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddToGroupAction(
  private val fragment: GroupingFragment
) {
  suspend fun run() {
    (fragment.groupViewModel.getSelectData().value.selectGroupId
      ?: fragment.groupViewModel.fmSystemRepository.getManagement(
        fragment.cardBagId
      )?.id)?.let {
      withContext(Dispatchers.Main) {
        NavigateAddArticleAction(
          fragment = fragment,
          groupId = it
        ).run()
      }
    }
  }
}
