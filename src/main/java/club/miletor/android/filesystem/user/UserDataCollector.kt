/*
 * Receives each UserData emission and renders it on the main thread through UserDisplayUpdate.
 */
package club.miletor.android.filesystem.user

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class UserDataCollector<T>(
    private val fragment: UserMgmtFragment
): FlowCollector<UserData?> {

    override suspend fun emit(value: UserData?) {
        // The emission may arrive on a background dispatcher, and the display update touches
        // views, so it is switched to Main.
        withContext(Dispatchers.Main) {
            // 更新用户名称、会员信息等
            UserDisplayUpdate(fragment, value).invoke()
        }
    }

}
