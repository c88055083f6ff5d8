/*
 * Opens the modify-manage dialog and then ends multi-selection. Only when the current destination
 * is groupingFragment does it first load the groups and store a CardWithGroup ModifyData.
 */
package club.miletor.android.filesystem.grouping

import androidx.navigation.fragment.findNavController

import club.miletor.android.HomeNavDirections
import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.R
import club.miletor.android.database.fmsdaos.ViewData

suspend fun GroupingFragment.modifyGroupCards(label: List<ViewData>) {
    val nav = findNavController()
    // 当前目的地不是分组页时直接导航并返回
    if (nav.currentDestination?.id != R.id.groupingFragment) {
        // A null or different destination also takes this path, so no ModifyData is set here.
        nav.navigate(HomeNavDirections.actionGlobalModifyManageDialog())
        groupViewModel.setMultipleSelection(false)
        return
    }

    // 加载数据
    val data = loadGroupCards()

    // 设置 ModifyData
    val modifyData = ModifyData(
        type = ModifyType.CardWithGroup,
        cards = label,
        group = data
    )
    // The data is stored before navigating, so it is in place when the dialog opens.
    blockViewModel.setModifyData(modifyData, "")

    // 执行导航
    nav.navigate(HomeNavDirections.actionGlobalModifyManageDialog())
    groupViewModel.setMultipleSelection(false)
}
