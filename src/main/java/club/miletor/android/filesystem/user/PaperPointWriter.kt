/*
 * Writes pointFlow's current ordinal into a DataStore edit under the key built from the
 * scratch_paper_point string resource, matching what PaperPointReader reads.
 */
package club.miletor.android.filesystem.user

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import club.miletor.android.R
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.CommonUtils
import unnamed.TextUtils2
import club.miletor.android.PaperPoint

class PaperPointWriter(
    private val fragment: UserMgmtFragment,
    private val pointFlow: MutableStateFlow<PaperPoint>
) {

    fun write(m: MutablePreferences) {

        val name = fragment.getString(R.string.scratch_paper_point)
        // The stored int is an ordinal, so for example the third enum entry is saved as 2.
        TextUtils2.putIntPreference(pointFlow.value.ordinal, m, CommonUtils.stringPreferenceKey(name, name) as Preferences.Key<Int>)

    }

}
