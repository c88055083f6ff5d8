package club.miletor.android.blocks.latex_utils

import android.view.View
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import club.miletor.android.R
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 收集 LaTeX 相关设置并更新 UI 数据。
 * Collect LaTeX settings and update UI.
 *
 * @param minActiveState 收集协程运行所需的最低生命周期状态。生命周期低于该状态时协程被取消，重新达到该状态时重新启动。
 * The lowest lifecycle state in which the collecting coroutine runs. It is cancelled when the lifecycle falls below this state and restarted when the lifecycle reaches it again.
 *
 * @param latexData LaTeX 数据对象
 * LaTeX data object
 *
 * @param fragment LaTeX 编辑对话框实例
 * LaTeX edit dialog fragment instance
 *
 * @param view LaTeX 编辑对话框视图
 * LaTeX edit dialog view
 */
internal suspend fun LifecycleOwner.collectLaTexData(
  minActiveState: Lifecycle.State,
  latexData: Flow<LaTexViewModel.LaTexData>,
  fragment: LaTexEditDialogFragment,
  view: View,
) {
  // A new LaTexDataCollector starts each time the lifecycle reaches minActiveState. Falling below
  // that state cancels it.
  repeatOnLifecycle(minActiveState) {
    delay(0.milliseconds)

    latexData.collect(LaTexDataCollector(fragment, view))
  }
}

/**
 * 收集编辑文本变化并更新视图模型状态。
 * Collects editing text changes and updates the ViewModel state.
 *
 * @param minActiveState 收集协程运行所需的最低生命周期状态。生命周期低于该状态时协程被取消，重新达到该状态时重新启动。
 * The lowest lifecycle state in which the collecting coroutine runs. It is cancelled when the lifecycle falls below this state and restarted when the lifecycle reaches it again.
 *
 * @param textFlow 编辑文本流对象
 * Editing text flow object
 *
 * @param fragment LaTeX 编辑对话框实例
 * LaTeX edit dialog fragment instance
 */
internal suspend fun LifecycleOwner.collectLaTexText(
  minActiveState: Lifecycle.State,
  textFlow: Flow<String>,
  fragment: LaTexEditDialogFragment,
) {
  // Restarts text collection on each return to minActiveState. The collector writes only differing
  // text, so replayed text does not change the state.
  repeatOnLifecycle(minActiveState) {
    delay(0.milliseconds)

    textFlow.collect(LaTexTextCollector(fragment))
  }
}

/**
 * 保存当前 LaTeX 预览文本对齐方式默认值
 * Saves the default LaTeX preview text alignment settings.
 *
 * @param fragment LaTeX 编辑对话框实例
 * LaTeX edit dialog fragment instance
 *
 * @param preferences 待变更的已修改属性的对象
 * Object of changing of the modified preferences
 */
internal fun saveCenteredDefault(
  fragment: LaTexEditDialogFragment,
  preferences: MutablePreferences,
) {
  // The key name comes from a string resource, so the code that reads this preference must use the
  // same resource.
  val centerKey: Preferences.Key<Boolean> =
    booleanPreferencesKey(
      fragment.getString(R.string.latex_font_default_center)
    )
  // Saves the current editing state, not the value from the dialog arguments.
  val centered: Boolean =
    fragment.viewModel.state.asStateFlow().value.isCenter

  // Only this key is set; other entries in preferences stay as they are.
  preferences.set(centerKey, centered)
}
