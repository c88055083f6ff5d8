/*
 * Shows a two-step guided tour over the update and memory buttons only while a boolean preference
 * is unset. run reads the flag from the first value of TextUtils2's data flow and returns early if
 * it is true. Otherwise it writes true through the context's getDataStore2 before calling
 * GuidingUtil.startTour. Both reads and writes use the key built from the same string resource.
 */
package club.miletor.android.filesystem.grouping

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.utils.GuidingUtil

import com.blankj.utilcode.util.SizeUtils

import kotlinx.coroutines.flow.first

import unnamed.TextUtils2

class GuideShowAction(private val fragment: GroupingFragment) {
    suspend fun run() {
        // The guide is shown only once; the flag is stored before the tour starts.
        if (TextUtils2.getDataFlow().first()[
                booleanPreferencesKey(fragment.getString(R.string.card_package_guide_key))
            ] == true
        ) return
        // If the fragment has no context, the safe calls skip the write and the flag stays unset.
        fragment.context?.getDataStore2()?.edit { preferences ->
            preferences[booleanPreferencesKey(fragment.getString(R.string.card_package_guide_key))] =
                true
        }
        // Each Triple holds the guide text, the target view and 12 dp converted to pixels as a
        // float, for example 36 px at density 3.
        GuidingUtil.startTour(
            fragment.requireContext(),
            listOf(
                Triple(
                    fragment.getString(R.string.group_update_guide_text),
                    fragment.binding.updateButton,
                    SizeUtils.dp2px(12f).toFloat(),
                ),
                Triple(
                    fragment.getString(R.string.group_memory_guide_text),
                    fragment.binding.memoryButton,
                    SizeUtils.dp2px(12f).toFloat(),
                ),
            ),
            null,
        )
    }
}
