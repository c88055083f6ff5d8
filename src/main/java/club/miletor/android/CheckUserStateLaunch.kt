/*
 * Counts cards on the IO dispatcher, reads the last edit time and hands both to
 * Client.checkLocalData for server sync.
 */
package club.miletor.android

import club.miletor.android.filesystem.user.UserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 检测用户的状态
 * 跟服务器同步本地的用户数据
 */
internal suspend fun BaseViewModel.checkUserStateLaunch() {
    val context = App.appContext
    // 在 IO 线程统计卡片数量
    val unownedCardCount = withContext(Dispatchers.IO) {
        cardRepository.countAllCards()
    }
    val lastEditTime = UserData.getLastEditTime(context)
    // Nothing is returned or checked here, unlike in checkUserDataLaunch.
    Client.instance.checkLocalData(unownedCardCount, context, lastEditTime)
}
