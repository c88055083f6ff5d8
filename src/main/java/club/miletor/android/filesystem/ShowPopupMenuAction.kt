/*
 * Builds a PopupMenu aligned to the end of anchorView from (name, id, icon) triples. Clicks go to
 * a ViewDataSelectHandler that holds viewDataList, wrapped in FragmentMenuItemClickListener. The
 * caller supplies the ids, and LoadViewDataAction passes list positions.
 */
package club.miletor.android.filesystem

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.res.ResourcesCompat
import club.miletor.android.App
import club.miletor.android.database.fmsdaos.ViewData
import unnamed.ApiCompat
import unnamed.FragmentMenuItemClickListener

/**
 * 构建并显示域选择 PopupMenu。
 *
 * @param anchorView 弹出锚点 View
 * @param menuItems  菜单项列表（名称, itemId, iconResId[可选]）
 */
internal class ShowPopupMenuAction(
    private val anchorView: View,
    private val menuItems: List<Triple<String, Int, Int?>>,
    private val fragment: SelectDialogFragment,
    private val viewDataList: ArrayList<ViewData>,
) {

    fun run() {
        val listener = ViewDataSelectHandler(fragment, viewDataList)
        PopupMenu(anchorView.context, anchorView, Gravity.END)
            .apply {
                menuItems.forEach { (name, itemId, iconResId) ->
                    menu.add(0, itemId, 0, name).apply {
                        // A null icon id leaves that item without an icon.
                        if (iconResId != null)
                            icon = ResourcesCompat.getDrawable(App.appContext.resources, iconResId, null)
                    }
                }
                // forceShowIcon is called only on API 29 (Q) and later; older versions skip it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    ApiCompat.forceShowIcon(this)
                setOnMenuItemClickListener(FragmentMenuItemClickListener(listener, 4))
            }
            .show()
    }
}
