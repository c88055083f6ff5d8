/*
 * Reads one DataStore snapshot and turns the stored card aspect ratio ordinal back into its enum
 * entry.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.Fragment
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import kotlinx.coroutines.flow.first

/**
 * 读取用户已保存的卡片比例偏好并转换为比例枚举，未保存时取第一个比例。
 */
suspend fun loadCardAspectRatio(
    fragment: Fragment
): App.Companion.CardAspectRatio {
    val cardAspectRatios = App.Companion.CardAspectRatio.entries

    // first() suspends until DataStore yields its preferences and then takes only that single
    // snapshot.
    val preferences = fragment.requireContext().getDataStore2().data.first()

    // A missing key falls back to 0, the first entry, and a stored 2 gives entries[2]. The stored
    // number must be a valid ordinal, as written by CardAspectRatioDialogCallback.
    return (preferences[intPreferencesKey(fragment.getString(R.string.card_aspect_ratio))] ?: 0)
        .run {
            cardAspectRatios[this]
        }
}
