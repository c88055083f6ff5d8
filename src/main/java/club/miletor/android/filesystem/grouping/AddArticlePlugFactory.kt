package club.miletor.android.filesystem.grouping

import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the editor for a new card of the card bag [carBagId] (in its chosen or default group), at
 * [cardLabelId] when one is given.
 * The pickers stay with the fragment, which turns picked photos and sounds into cards itself.
 */
class AddArticlePlugFactory(
    private val fragment: GroupingFragment,
    private val carBagId: Long,
    private val cardLabelId: Int?,
    private val navController: NavController,
    photoPickerLauncher: ActivityResultLauncher<*>?,
    audioPickerLauncher: ActivityResultLauncher<*>?,
) {
    suspend fun navigate() {
        // The new card goes into the chosen group, else into the card bag's default group.
        val groupId = fragment.groupViewModel.getSelectData().value.selectGroupId
            ?: withContext(Dispatchers.IO) { fragment.groupViewModel.fmSystemRepository.findDocManagement(carBagId)?.id } ?: return
        fragment.addArticleButtonClickAction(groupId, cardLabelId, navController)
    }
}
