/*
 * Writes a settings edit, then runs the feedback on the main thread once the edit returns.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.getDataStore2
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 修改设置后在主线程给出反馈
 */
suspend fun UserMgmtFragment.OnViewCreated23Task() {
	// A null context skips the edit but not the notification.
	context?.getDataStore2()?.edit(transform = userMgmtOnViewCreated23PrefsUpdate)
	withContext(Dispatchers.Main) { OnViewCreated23Notify() }
}
