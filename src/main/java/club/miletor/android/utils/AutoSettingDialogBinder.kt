/*
 * Fills a DialogX custom dialog with one row per (icon resource, label) pair and then hands the
 * dialog to a GroupCardDialogBinder callback, together with every ShapeLinearLayout found among
 * the rows. onBind first sets the dialog's size limits and then inflates the rows into
 * addViewParent in list order. The shape layouts are collected only after all rows are attached,
 * so the callback gets the complete set.
 */
package club.miletor.android.utils

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.allViews
import club.miletor.android.R
import com.blankj.utilcode.util.SizeUtils
import com.hjq.shape.layout.ShapeLinearLayout
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import java.util.ArrayList
import unnamed.GroupCardDialogBinder
import unnamed.UiUtils

/**
 * The unnamed dialog constructor argument is not stored; onBind works on the dialog it is given.
 */
@SuppressLint("ResourceType")
class AutoSettingDialogBinder(private val maxHeight: Int,
                              private val items: ArrayList<Pair<Int?, String>>,
                              private val onSelected: GroupCardDialogBinder,
                              dialog: CustomDialog) : OnBindView<CustomDialog>(R.layout.setting_dialog_parent_layout) {

    override fun onBind(dialog: CustomDialog, v: View) {
        // Minimum width is 300dp in pixels and maximum height is the constructor's pixel value;
        // each call is skipped when no dialog implementation or custom box is found.
        UiUtils.getDialogImpl(dialog, v)?.boxCustom?.setMinWidth(SizeUtils.dp2px(300f))
        dialog.dialogImpl?.boxCustom?.setMaxHeight(maxHeight)
        dialog.setBaseViewMarginRight(SizeUtils.dp2px(0f))

        for (item in items) {
            val itemDrawable = item.first
            val itemText = item.second
            val itemRedirectionLayout = LayoutInflater.from(v.context).inflate(R.layout.setting_dialog_item_layout, null)
            // A null icon hides the ImageView with GONE, so the row reserves no space for it.
            if (itemDrawable != null) {
                itemRedirectionLayout.findViewById<ImageView>(R.id.itemIcon).setImageResource(itemDrawable)
            } else {
                itemRedirectionLayout.findViewById<ImageView>(R.id.itemIcon).visibility = View.GONE
            }
            itemRedirectionLayout.findViewById<TextView>(R.id.text).text = itemText
            // Each row spans the container's width, wraps its height and is appended after the
            // rows added before it.
            v.findViewById<LinearLayout>(R.id.addViewParent).addView(itemRedirectionLayout, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            itemRedirectionLayout.setPadding(itemRedirectionLayout.paddingLeft, itemRedirectionLayout.paddingTop, itemRedirectionLayout.paddingRight + SizeUtils.dp2px(0f), itemRedirectionLayout.paddingBottom)
        }


        //找出所有ShapeLinearLayout
        val hahaLayouts = ArrayList<View>()
        // allViews walks addViewParent itself and every descendant, so the container would be kept
        // too if it were a ShapeLinearLayout.
        v.findViewById<View>(R.id.addViewParent).allViews.forEach {
            if (it is ShapeLinearLayout) hahaLayouts.add(it)
        }
        // Called once per bind, after all rows exist; an empty items list gives an empty list
        // here.
        onSelected.invoke(dialog, hahaLayouts)
    }
}
