package club.miletor.android.filesystem.memory

import club.miletor.android.R
import club.miletor.android.dataStore2

import androidx.datastore.preferences.core.intPreferencesKey

import kotlinx.coroutines.flow.first

/**
 * Takes one snapshot of the store and falls back to 0 when no font style is saved.
 */
suspend fun MemoryDetailsFragment.readFontStyle() = requireContext().dataStore2.data.first()[intPreferencesKey(
    requireContext().getString(R.string.font_style_key)
)]?:0
