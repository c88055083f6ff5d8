package club.miletor.android.blocks.latex_utils

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集编辑文本变化并更新视图模型状态。
 * Collects editing text changes and updates the ViewModel state.
 *
 * @param fragment The LaTeX edit dialog fragment.
 * LaTeX 编辑对话框片段。
 */
class LaTexTextCollector(
  private val fragment: LaTexEditDialogFragment,
) : FlowCollector<String> {

  override suspend fun emit(value: String) {
    EmptyCoroutineContext.ensureActive()

    val state = fragment.viewModel.state

    // Only a changed text replaces the state. The copy keeps centered, color and size as they are.
    if (state.value.content != value) {
      state.value = state.value.copy(content = value)
    }
  }
}
