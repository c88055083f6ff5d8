/*
 * Keeps the theme picker's cards coloured to match the selected index. When the dialog is
 * dismissed, it persists a changed choice and recreates the current activity. While the dialog is
 * shown, a collector on the selection flow recolours every triple: the selected card gets its
 * theme's full container colours, and the others get the 0_38 variants. themeIndex is the value
 * the dialog opened with. It is compared with the flow's value at dismissal, so an unchanged
 * choice writes nothing and skips the recreate.
 */
package club.miletor.android.filesystem.user

import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.material.card.MaterialCardView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.CommonUtils

class ThemesDialogLifecycleCallback(
    val flow: MutableStateFlow<Int>,
    val triples: ArrayList<Triple<MaterialCardView, TextView, Int>>,
    val fragment: UserMgmtFragment,
    val themeIndex: Int
) : DialogLifecycleCallback<CustomDialog?>() {

    override fun onDismiss(dialogx: CustomDialog?) {
        super.onDismiss(dialogx)

        // 保存当前主题索引
        if (flow.value != themeIndex) {
            // viewModelScope is used rather than the dialog's scope, so the write and the recreate
            // can still run after the dialog has gone. The write happens on IO.
            fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                // edit suspends until the new value is written, so recreate only starts after the
                // store holds it.
                App.appContext.getDataStore2().edit {
                    val styleKey = fragment.getString(R.string.themes_style_key)
                    // The preference name is passed as both arguments, the same pair that
                    // loadThemeStyle uses for its lookup.
                    val key = CommonUtils.stringPreferenceKey(styleKey, styleKey)
                    // flow.value is read again inside the coroutine, so the stored index is the
                    // value at write time, not necessarily the one compared above.
                    it[key] = flow.value
                }
                // recreate is a UI call, so it is switched back to the main thread after the IO
                // write.
                withContext(Dispatchers.Main) {
                    App.currentActivity.recreate()
                }
            }
        }
    }

    /**
     * A StateFlow emits its current value to a new collector at once, so the cards are coloured as
     * soon as the dialog shows. collect never completes on its own, so this coroutine ends only
     * when that scope is cancelled.
     */
    override fun onShow(dialogx: CustomDialog?) {
        super.onShow(dialogx)

        // 在对话框自身的生命周期内收集
        lifecycleScope.launch {
            // 更新按钮颜色
            flow.collect { index ->
                triples.forEachIndexed { position, item ->
                    val context = fragment.requireContext()
                    // Selection is matched by the triple's stored index, but colours are picked by
                    // list position. The two agree while triples holds indices 0 to 5 in order, as
                    // ThemesDialogBinder adds them. With a flow value of 2, only the third card
                    // gets md_theme_2_primaryContainer, and the other five get their dimmed
                    // colours.
                    if (item.third == index) {
                        // Each position uses its own theme's colours, so every card previews the
                        // theme it represents. A position above 5 matches no branch and leaves
                        // that card unchanged.
                        when (position) {
                            // Position 0 uses the resource names that carry no theme number.
                            0 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_primaryContainer))
                                item.second.setTextColor(context.getColor(R.color.md_theme_onPrimaryContainer))
                            }
                            1 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_1_primaryContainer))
                                item.second.setTextColor(context.getColor(R.color.md_theme_1_onPrimaryContainer))
                            }
                            2 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_2_primaryContainer))
                                item.second.setTextColor(context.getColor(R.color.md_theme_2_onPrimaryContainer))
                            }
                            3 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_3_primaryContainer))
                                item.second.setTextColor(context.getColor(R.color.md_theme_3_onPrimaryContainer))
                            }
                            4 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_4_primaryContainer))
                                item.second.setTextColor(context.getColor(R.color.md_theme_4_onPrimaryContainer))
                            }
                            5 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_5_primaryContainer))
                                item.second.setTextColor(context.getColor(R.color.md_theme_5_onPrimaryContainer))
                            }
                        }
                    } else {
                        // Unselected cards take the _0_38 variants of their theme's primary
                        // container, and onSurface for the text instead of onPrimaryContainer.
                        when (position) {
                            0 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_primaryContainer_0_38))
                                item.second.setTextColor(context.getColor(R.color.md_theme_onSurface_0_38))
                            }
                            1 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_1_primaryContainer_0_38))
                                item.second.setTextColor(context.getColor(R.color.md_theme_1_onSurface_0_38))
                            }
                            2 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_2_primaryContainer_0_38))
                                item.second.setTextColor(context.getColor(R.color.md_theme_2_onSurface_0_38))
                            }
                            3 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_3_primaryContainer_0_38))
                                item.second.setTextColor(context.getColor(R.color.md_theme_3_onSurface_0_38))
                            }
                            4 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_4_primaryContainer_0_38))
                                item.second.setTextColor(context.getColor(R.color.md_theme_4_onSurface_0_38))
                            }
                            5 -> {
                                item.first.setCardBackgroundColor(context.getColor(R.color.md_theme_5_primaryContainer_0_38))
                                item.second.setTextColor(context.getColor(R.color.md_theme_5_onSurface_0_38))
                            }
                        }
                    }
                }
            }
        }
    }
}
