package club.miletor.android.filesystem.grouping

import club.miletor.android.R
import com.blankj.utilcode.util.SizeUtils
import kotlinx.coroutines.flow.first
import unnamed.TextUtils2

/**
 * Null only when the stored preference is null; otherwise the value goes through SizeUtils.px2sp.
 */
suspend fun loadTextFontSize(fragment: GroupingFragment): Int? {
    val dataFlow = TextUtils2.getDataFlow().first()
    val key = fragment.getString(R.string.text_font_default_size)
    return (TextUtils2.getPreference(
        key = key,
        default = key,
        preferences = dataFlow
    ) as Int?)?.let { SizeUtils.px2sp(it.toFloat()) }
}
