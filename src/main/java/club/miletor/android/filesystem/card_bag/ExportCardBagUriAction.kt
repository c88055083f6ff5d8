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
    suspend operator fun invoke(): String {
        // 等待配置流的第一个值
        TextUtils2.getDataFlow().first().let {
            // 获取上一次保存路径，键同时作为默认值
            val saveUriKey = fragment.getString(R.string.card_bag_save_uri)
            // Callers can detect "no saved path" by comparing the result with the key string.
            val preferenceUri = TextUtils2.getPreference(saveUriKey, saveUriKey, it) as String? ?: saveUriKey
            return preferenceUri
        }
    }
}
