/*
 * Opens the card browser in ahead-of-schedule memory mode for the current card bag, after
 * resetting the doodle pen colour and storing the first card's id as the last id.
 */
package club.miletor.android.filesystem.grouping

import androidx.navigation.fragment.findNavController
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.database.entitys.TemporaryCard
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.getThemeColor

/**
 * 提前记忆卡片
 */
internal fun GroupingFragment.aheadMemoryCardAction(list: ArrayList<TemporaryCard>){
    // 重置涂鸦笔的颜色
    baseViewModel.resetDoodlePen(requireContext().getThemeColor(R.attr.ColorDoodle_1))
    list.firstOrNull()?.let { baseViewModel.lastId = it.temporaryCardId }
    // 跳转到浏览卡片
    val navController = findNavController()
    // Navigates only while the grouping screen is the current destination; otherwise, or with no
    // destination, it returns.
    val currentDes = navController.currentDestination?:return
    if(currentDes.id != R.id.groupingFragment) return
    val action = HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_AHEAD_MEMORY_CARD, cardBagId, "", 0, 0, false, "", 0x7C)
    navController.navigate(action)
}
