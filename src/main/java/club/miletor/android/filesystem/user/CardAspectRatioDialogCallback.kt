/*
 * Keeps the card aspect ratio picker in step with a shared MutableStateFlow. While the dialog is
 * shown, each ratio the flow emits recolors every row. When the dialog is dismissed, the flow's
 * current value is saved. This callback only reads the flow and never assigns to it.
 */
package club.miletor.android.filesystem.user

import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import club.miletor.android.getThemeColor
import com.google.android.material.card.MaterialCardView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.EmptyCoroutineContext

/**
 * 负责维护卡片比例选择对话框的生命周期回调。
 * 当对话框展示时收集当前选中的比例并同步高亮，当对话框关闭时把最新选中结果写入 DataStore。
 */
class CardAspectRatioDialogCallback(
    private val fragment: UserMgmtFragment,
    private val rows: ArrayList<Triple<MaterialCardView, TextView, App.Companion.CardAspectRatio>>,
    private val flow: MutableStateFlow<App.Companion.CardAspectRatio>,
) : DialogLifecycleCallback<CustomDialog>() {

    // 当对话框关闭时在 IO 线程将最新选择的比例序号写入 DataStore，写入异常被忽略。
    override fun onDismiss(dialog: CustomDialog?) {
        super.onDismiss(dialog)

        // The write runs in the view model's scope on Dispatchers.IO rather than in the dialog's
        // own coroutine scope.
        fragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                // Stores the enum ordinal under the card_aspect_ratio key. loadCardAspectRatio
                // reads the same key and maps the number back through entries, so reordering the
                // enum changes which ratio a saved number means.
                App.appContext.getDataStore2().edit { preferences ->
                    preferences[intPreferencesKey(fragment.getString(R.string.card_aspect_ratio))] =
                        flow.value.ordinal
                }
            } catch (e: Exception) {
                // 写入失败时不做处理
            }
        }
    }

    // 当对话框展示时收集用户选择的比例并更新 UI，通过循环为列表里的所有比例项设置卡片背景色与文字颜色，确保选中态高亮而未选中态回退为中性配色。
    override fun onShow(dialog: CustomDialog?) {
        super.onShow(dialog)

        lifecycleScope.launch {
            // A StateFlow gives a new collector its current value first, so the highlight is right
            // as soon as the dialog shows. collect never returns, so this loop runs until the
            // launching scope is cancelled. The lambda parameter shadows the flow field and holds
            // the emitted ratio.
            flow.collect { flow ->
                EmptyCoroutineContext.ensureActive()

                for (row in rows) {
                    val cardView = row.first
                    val title = row.second
                    val ratio = row.third

                    // If the flow holds the second ratio, that row gets the secondary-container
                    // colors and every other row gets the surface colors.
                    if (ratio == flow) {
                        cardView.setCardBackgroundColor(
                            fragment.requireContext().getThemeColor(R.attr.colorSecondaryContainer)
                        )
                        title.setTextColor(
                            fragment.requireContext().getThemeColor(R.attr.colorOnSecondaryContainer)
                        )
                    } else {
                        cardView.setCardBackgroundColor(
                            fragment.requireContext().getThemeColor(R.attr.colorSurfaceContainerHighest)
                        )
                        title.setTextColor(
                            fragment.requireContext().getThemeColor(R.attr.colorOnSurfaceVariant)
                        )
                    }
                }
            }
        }
    }
}
