/*
 * This builds the list of copy targets for the selected cards, stores it in the shared view model
 * and then opens the manage dialog. All of this happens only when the grouping fragment is the
 * current destination. The list is built on the IO dispatcher and passed through setModifyState
 * before navigation, so the dialog finds its data ready. Multi-select mode is left afterwards.
 */
package club.miletor.android.filesystem.grouping

import androidx.navigation.fragment.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.R
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun GroupingFragment.copyCardsToFolder(cardList: List<*>) {
    val navController = findNavController()
    val currentDestination = navController.currentDestination?.id

    if (currentDestination == R.id.groupingFragment) {
        withContext(Dispatchers.IO) {
            val allManagements = groupViewModel.fmSystemRepository.getAllManagements()
            val categorys = allManagements.filter { it.category is Type.Category }
            val pockets = allManagements.filter { it.category is Type.Pocket }
            val list = ArrayList<ViewData>()

            // Only pockets become targets, each labelled "category/pocket"; a category with two
            // pockets yields two entries. Pockets whose parentId matches no category are left out.
            categorys.forEach { category ->
                pockets.filter { it.parentId == category.id }.forEach { pocket ->
                    list += ViewData(
                        pocket.id,
                        "${category.name}/${pocket.name}"
                    )
                }
            }
            baseViewModel.setModifyState(ModifyData(ModifyType.CopyCard, cardList, list), "")
        }
        navController.navigate(HomeNavDirections.actionGlobalModifyManageDialog())
        groupViewModel.multiSelectExit()
    }
}
