/*
 * Toggles the screenshot shortcut via OnViewCreated26EditPrefs and, once the edit returns,
 * vibrates on the main thread using OnViewCreated23Notify.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.getDataStore2
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 切换截屏快捷方式
 */
suspend fun UserMgmtFragment.OnViewCreated26Task() {
	context?.getDataStore2()?.edit(transform = this::OnViewCreated26EditPrefs)
	withContext(Dispatchers.Main) { OnViewCreated23Notify() }
}
