package club.miletor.android.blocks

import com.blankj.utilcode.util.StringUtils
import club.miletor.android.R
import kotlinx.coroutines.flow.first
import unnamed.PreferencesHelper

internal class OptionBlockModeReader {
    /**
     * Reads only the first emitted preferences value; a missing or null entry gives false.
     */
    suspend fun read(): Boolean {
        val data = PreferencesHelper.preferencesFlow().first()
        val hkey = StringUtils.getString(R.string.options_mode_default_key)
        return PreferencesHelper.readPreference(hkey, hkey, data) as Boolean? ?: false
    }
}
