/*
 * Writes the selected card aspect ratio into the given mutable preferences as an int, under a key
 * built from the card_aspect_ratio string used as both arguments.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.MutablePreferences
import club.miletor.android.App
import club.miletor.android.R
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.CommonUtils
import unnamed.TextUtils2

internal suspend fun saveCardAspectRatio(
    preferences: MutablePreferences,
    fragment: UserMgmtFragment,
    ratioFlow: MutableStateFlow<App.Companion.CardAspectRatio>,
) {
    val name = fragment.getString(R.string.card_aspect_ratio)
    val key = CommonUtils.preferencesKey(name, name)
    // Storing the ordinal means reordering the enum's entries changes which ratio a saved number
    // reads back as.
    TextUtils2.putIntPreference(ratioFlow.value.ordinal, preferences, key)
}
