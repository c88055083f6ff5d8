/*
 * Sends the card count and last edit time to the server, and calls UserData.reduceUserOpenTimes
 * when the update returns false.
 */
package club.miletor.android

import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.PopupDialogManage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 告诉服务器用户的数据发生了变化
 * 更新失败时交给 UserData 处理
 */
internal suspend fun BaseViewModel.checkUserDataLaunch() {
    val context = App.appContext

    // The count runs on the IO dispatcher, off the caller's thread.
    val unownedCardCount = withContext(Dispatchers.IO) {
        cardRepository.countAllCards()
    }

    val lastEditTime = UserData.getLastEditTime(context)
    val isUpSuccess = Client.instance.updateSeverUserData(context, unownedCardCount, lastEditTime) {
        // The passed lambda shows its toast only when ConstantMap.isTest is set.
        if (ConstantMap.isTest) {
            PopupDialogManage.showToast("用户卡片数据更新服务器失败")
        }
    }

    if (!isUpSuccess) {
        UserData.reduceUserOpenTimes(context)
    }
}
