/*
 * Starts a new card: sends an analytics event, clears the block editor's contextual state, then
 * navigates to the block list with the position and optional index packed as JSON.
 */
package club.miletor.android.filesystem.grouping

import androidx.navigation.NavController
import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.BundleData
import unnamed.CommonUtils

/**
 * 跳转到新建卡片界面
 */
internal suspend fun GroupingFragment.addArticleButtonClickAction(position: Long, index: Int?,navController: NavController){
    val nowTimes = baseViewModel.weeklyUsage.value
    // Falls back to 0 when there is no stored user data or id; the event value becomes the weekly
    // usage, a colon, then the rotated id.
    val weekHour = UserData.getUserData(App.appContext)?.id?:0L
    // 上报时对用户ID做循环移位
    CommonUtils.reportAnalyticsEvent(App.appContext,"card_count","$nowTimes:${weekHour.rotateLeft(7)}",
        "note_create")
    blockViewModel.contextualState.value = BlockViewModel.Contextual()
    val bundle = BundleData(App.nextId(), position, index)
    val action = HomeNavDirections.actionGlobalBlocksListFragment(BundleData.toJson(bundle))
    navController.navigate(action)
}
