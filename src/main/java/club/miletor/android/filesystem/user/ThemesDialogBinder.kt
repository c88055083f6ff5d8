/*
 * Binds the theme picker dialog's layout. It puts six card, label and index triples into the given
 * list, and gives each card a throttled click handler built from the shared selection flow. The
 * third value of each triple is the theme index that its card stands for, and it runs from 0 to 5
 * in layout order.
 */
package club.miletor.android.filesystem.user

import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.card.MaterialCardView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import club.miletor.android.R
import club.miletor.android.utils.Util
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.FragmentScopes
import unnamed.ViewStateUpdater

class ThemesDialogBinder(
    val fragment: UserMgmtFragment,
    val triples: ArrayList<Triple<MaterialCardView, TextView, Int>>,
    val flow: MutableStateFlow<Int>
) : OnBindView<CustomDialog>(R.layout.popup_user_mgmt_themes_dialog) {

    /**
     * Entries are appended to triples without clearing it, so each bind adds six more behind any
     * that are already there.
     */
    override fun onBind(dialog: CustomDialog, v: View) {
        // 设置对话框最大宽度
        dialog.dialogImpl?.boxCustom?.setMaxWidth(SizeUtils.dp2px(560f))

        // 获取控件引用
        triples.add(Triple(v.findViewById(R.id.themes_0), v.findViewById(R.id.themes_0_text), 0))
        triples.add(Triple(v.findViewById(R.id.themes_1), v.findViewById(R.id.themes_1_text), 1))
        triples.add(Triple(v.findViewById(R.id.themes_2), v.findViewById(R.id.themes_2_text), 2))
        triples.add(Triple(v.findViewById(R.id.themes_3), v.findViewById(R.id.themes_3_text), 3))
        triples.add(Triple(v.findViewById(R.id.themes_4), v.findViewById(R.id.themes_4_text), 4))
        triples.add(Triple(v.findViewById(R.id.themes_5), v.findViewById(R.id.themes_5_text), 5))

        // 设置节流点击
        triples.forEach {
            // Throttling is tied to the fragment's lifecycle scope. Each handler passes the flow,
            // the tapped triple and 3 to ViewStateUpdater.
            Util.setThrottledClick(
                it.first,
                FragmentScopes.lifecycleScopeOf(fragment)
            ) { v -> ViewStateUpdater(flow, it, 3).invoke(v) }
        }
    }
}
