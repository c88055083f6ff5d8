/*
 * Reads a boolean preference for the options_mode_default_key string from the first value of
 * TextUtils2's data flow, and returns false when it is null.
 */
package club.miletor.android.blocks

import com.blankj.utilcode.util.StringUtils
import club.miletor.android.R
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

internal class OptionBlockModeReader {
    suspend fun read(): Boolean {
        val data = TextUtils2.getDataFlow().first()
        val hkey = StringUtils.getString(R.string.options_mode_default_key)
        return TextUtils2.getPreference(hkey, hkey, data) as Boolean? ?: false
    }
}
