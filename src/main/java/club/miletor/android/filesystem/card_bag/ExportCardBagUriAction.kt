package club.miletor.android.filesystem.card_bag

import club.miletor.android.R
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

class ExportCardBagUriAction(
    private val fragment: PackageManagePagerFragment
) {
    /**
     * Suspends until preferences emit once, then reads only that snapshot.
     */
    suspend operator fun invoke(): String? {
        // 等待配置流的第一个值
        TextUtils2.getDataFlow().first().let {
            // 获取上一次保存路径
            val saveUriKey = fragment.getString(R.string.card_bag_save_uri)
            // Null when no path is saved yet, which leads the caller to the folder picker.
            val preferenceUri = TextUtils2.getPreference(saveUriKey, saveUriKey, it) as String?
            return preferenceUri
        }
    }
}
