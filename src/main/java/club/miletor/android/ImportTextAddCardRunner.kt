/*
 * Chooses where imported cards go from the current screen and selection, then passes that id and
 * the list to activity.addCardCoroutine on an IO coroutine in the base view model's scope.
 */
package club.miletor.android

import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController

import club.miletor.android.database.entitys.ArticleEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImportTextAddCardRunner(
    private val activity: MainActivity,
    private val list: ArrayList<ArticleEntity>
) {
    suspend fun run() {
        val destination =
            activity.findNavController(activity.binding.navHostFragment.id).currentDestination
        // Only the grouping screen with a selected card bag imports into a group
        val id = when {
            destination?.id != R.id.groupingFragment -> null
            activity.groupViewModel.value.getSelectData().value.cardBagId == 0L -> null
            else -> withContext(Dispatchers.IO) { ImportTextGroupIdResolver(activity).resolve() }
        }
        // run returns once this launch starts and does not wait for it. The resolver can still
        // yield a null id.
        activity.baseViewModel.viewModelScope.launch(Dispatchers.IO) {
            activity.addCardCoroutine(id, list)
        }
    }
}
