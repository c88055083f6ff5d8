package club.miletor.android.filesystem.grouping

import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.NavController

/**
 * Opens the editor for a new card in the card bag [carBagId], at [cardLabelId] when one is given.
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
        fragment.addArticleButtonClickAction(carBagId, cardLabelId, navController)
    }
}
