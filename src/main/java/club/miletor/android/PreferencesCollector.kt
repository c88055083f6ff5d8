/*
 * Applies every stored preferences snapshot to app state. The vibration setting goes into the
 * global App flag. The stored mark mode, kept as a MarkSelectModel ordinal, is turned into a new
 * cardMarkFlow value. The prefs value may be null and is passed to the lookup unchanged, and a
 * missing value falls back to a default.
 */
package club.miletor.android

import androidx.datastore.preferences.core.Preferences
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.flow.FlowCollector
import unnamed.TextUtils2

internal class PreferencesCollector(private val viewModel: BaseViewModel) : FlowCollector<Preferences?> {
    override suspend fun emit(value: Preferences?) {
        val prefs = value

        val vibrationalKey = StringUtils.getString(R.string.vibrational_state)
        val vibrationalState =
            TextUtils2.getPreference(vibrationalKey, vibrationalKey, prefs) as Boolean? ?: true
        //首次安装未保存时，震动默认开启
        App.vibrationalState = vibrationalState

        // When no mark mode is saved, the ordinal of MARK_SELECT_ALL is used, so the mode is
        // compared as an Int.
        val markModeKey = StringUtils.getString(R.string.mark_mode)
        val markMode =
            TextUtils2.getPreference(markModeKey, markModeKey, prefs) as Int?
                ?: MarkSelectModel.MARK_SELECT_ALL.ordinal
        val visitValue = viewModel.cardMarkFlow.value
        //仅在标记模式变化时更新状态
        if (visitValue.markMode.ordinal != markMode) {
            // Each branch copies the current state and keeps its other fields. Only random mode
            // turns markSwitch on; the fallback treats an unknown ordinal as select-all.
            viewModel.cardMarkFlow.value =
                when (markMode) {
                    MarkSelectModel.MARK_SELECT_ALL.ordinal -> viewModel.cardMarkFlow.value.copy(
                        markMode = MarkSelectModel.MARK_SELECT_ALL,
                        markSwitch = false
                    )

                    MarkSelectModel.MARK_SELECT_RANDOM.ordinal -> viewModel.cardMarkFlow.value.copy(
                        markMode = MarkSelectModel.MARK_SELECT_RANDOM,
                        markSwitch = true
                    )

                    // Order mode also resets currentMarkIndex to -1.
                    MarkSelectModel.MARK_SELECT_ORDER.ordinal -> viewModel.cardMarkFlow.value.copy(
                        markMode = MarkSelectModel.MARK_SELECT_ORDER,
                        currentMarkIndex = -1,
                        markSwitch = false
                    )

                    else -> viewModel.cardMarkFlow.value.copy(
                        markMode = MarkSelectModel.MARK_SELECT_ALL,
                        markSwitch = false
                    )
                }

        }



    }

}
