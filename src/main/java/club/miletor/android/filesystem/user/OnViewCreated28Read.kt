/*
 * Returns the saved backup URI string, read from the first preferences snapshot that TextUtils2
 * emits.
 */
package club.miletor.android.filesystem.user

import club.miletor.android.R
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

/**
 * 读取已保存的备份 URI
 */
suspend fun UserMgmtFragment.OnViewCreated28Read(): String {
	val preferences = TextUtils2.getDataFlow().first()
	val key = getString(R.string.backup_uri)
	// The cast requires the stored value to be a non-null String.
	val str = TextUtils2.getPreference(key, key, preferences) as String
	return str
}
