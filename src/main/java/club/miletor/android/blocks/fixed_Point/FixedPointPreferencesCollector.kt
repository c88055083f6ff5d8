/*
 * Each time the owner reaches the given state, collects the preferences flow until the lifecycle
 * falls below that state, then restarts on the next entry. Every emission stores three colors in
 * the fragment's fields and passes font color and size to applyDefaultFontStyle.
 */
package club.miletor.android.blocks.fixed_Point

import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import club.miletor.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import unnamed.TextUtils2
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal suspend fun FixedPointEditDialogFragment.collectPreferences(
    owner: LifecycleOwner,
    state: Lifecycle.State,
    flow: Flow<Preferences>
) {
    owner.repeatOnLifecycle(state) {
        delay(0L.toDuration(DurationUnit.MILLISECONDS))

        flow.collect { preferences ->
            currentCoroutineContext().ensureActive()
            // Each preference is looked up with its key string, which also serves as the default name
            val underlineColorKey = getString(R.string.underline_default_color)
            // The nullable cast lets a null result through, while a non-null value that is not an
            // Int throws ClassCastException.
            darkColor = TextUtils2.getPreference(underlineColorKey, underlineColorKey, preferences) as Int?
            val creationColorKey = getString(R.string.underline_default_model)
            selectedColor = TextUtils2.getPreference(creationColorKey, creationColorKey, preferences) as Int?
            val textMarkKey = getString(R.string.text_mark_default_color)
            lightColor = TextUtils2.getPreference(textMarkKey, textMarkKey, preferences) as Int?
            val fontColorKey = getString(R.string.text_font_default_color)
            val fontColor = TextUtils2.getPreference(fontColorKey, fontColorKey, preferences) as Int?
            val fontSizeKey = getString(R.string.fixed_font_default_size)
            val fontSize = TextUtils2.getPreference(fontSizeKey, fontSizeKey, preferences) as Int?
            withContext(Dispatchers.Main) {
                applyDefaultFontStyle(fontColor, fontSize)
            }
        }
    }
}
