/*
 * Sets up a DialogX CustomDialog of actions for one group card. It records the dialog in the
 * fragment's groupViewModel and places it above or below the anchor view, depending on the room on
 * screen. It then attaches ItemSettingDialogCallback and walks the row views. Each row is matched
 * by its displayed text against string resources, and the first match gets a 500 ms throttled
 * click handler built from the fragment, the card data and the dialog. Rows whose text matches no
 * resource get no handler; the class is itself the (CustomDialog, List<View>) -> Unit callback
 * that performs this setup.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import club.miletor.android.R
import club.miletor.android.filesystem.grouping.GroupingDialogAction
import club.miletor.android.filesystem.grouping.GroupingFragment
import club.miletor.android.filesystem.grouping.GroupingItemDialogAction
import club.miletor.android.filesystem.grouping.GroupingRVAdapter
import club.miletor.android.filesystem.grouping.ItemSettingDialogCallback
import club.miletor.android.utils.Util

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.kongzue.dialogx.dialogs.CustomDialog

class GroupCardDialogBinder(
    val fragment: GroupingFragment,
    val anchorView: View,
    val cardData: GroupingRVAdapter.GroupCardData,
) : (CustomDialog, List<View>) -> Unit {
    override fun invoke(
        dialog: CustomDialog,
        list: List<View>,
    ) {
        // Keeps a reference to this dialog in groupViewModel, so a later invocation replaces the
        // reference held from an earlier one.
        fragment.groupViewModel.run { this.dialog = dialog }
        // The height is estimated as 40 per row plus 16. Three rows give 3 * 40 + 16 = 136F before
        // SizeUtils.dp2px.
        val dialogHeight = SizeUtils.dp2px(list.size * 40 + 16F)
        // getLocationOnScreen fills xy[0] and xy[1] with the anchor's left and top on screen in
        // pixels; only the top, xy[1], is used below.
        val xy = IntArray(2)
        this@GroupCardDialogBinder.anchorView.getLocationOnScreen(xy)
        // When the window service cannot be obtained, realScreenHeight becomes -1. The room below
        // is then negative, so only the above-anchor check can still place the dialog.
        val windowManager = Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val realScreenHeight =
            windowManager?.let {
                val size = Point()
                // Display.getSize writes the default display's width and height in pixels into the
                // Point; only the height is kept.
                it.defaultDisplay.getSize(size)
                size.y
            } ?: -1
        // Place the dialog below the anchor when it fits, otherwise above it if there is room there
        (realScreenHeight - (xy[1] + this@GroupCardDialogBinder.anchorView.height)).let {
            // Example: a 2000 px screen, an anchor top of 1500 and an anchor height of 100 leave
            // 400 px below. A three-row dialog at 3x density is 408 px, so it goes above because
            // 408 <= 1500. If the dialog fits on neither side, no gravity is set and it keeps its
            // default placement.
            if (it < dialogHeight) {
                if (dialogHeight <= xy[1])
                    dialog.setAlignBaseViewGravity(this@GroupCardDialogBinder.anchorView, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            } else {
                dialog.setAlignBaseViewGravity(this@GroupCardDialogBinder.anchorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            }
        }
        dialog.setDialogLifecycleCallback(ItemSettingDialogCallback(fragment))
        for (view in list) {
            // Each row must contain a TextView with id com.hjq.shape.R.id.text; without one the
            // lookup yields null and reading text throws.
            val textContent = view.findViewById<TextView>(com.hjq.shape.R.id.text).text
            // Branches are tested in order and only the first match is bound. Labels are compared
            // with fragment.getString, so matching follows the strings of the current resources.
            when {
                // This is the only action that also receives anchorView besides the card data and
                // the dialog.
                textContent == fragment.getString(R.string.group_card_set_change_back) -> {
                    // Every item uses the same 500 ms interval and the scope from
                    // FragmentScopes.lifecycleScopeOf(fragment).
                    Util.setThrottledClickWithInterval(
                        view,
                        FragmentScopes.lifecycleScopeOf(fragment),
                        500L,
                        GroupingDialogAction(
                            fragment,
                            dialog,
                            cardData,
                            anchorView
                        )
                    )
                }

                // Both labels of this pair lead to the same mode, 1, and the pairs below likewise
                // share modes 2 and 3.
                textContent == fragment.getString(R.string.top_cancel_tips) || textContent == fragment.getString(
                    R.string.card_top_tips
                ) -> {
                    Util.setThrottledClickWithInterval(
                        view,
                        FragmentScopes.lifecycleScopeOf(fragment),
                        500L,
                        GroupingItemDialogAction(
                            1,
                            fragment,
                            cardData,
                            dialog
                        )
                    )
                }

                textContent == fragment.getString(R.string.group_card_set_add_quick) || textContent == fragment.getString(
                    R.string.group_card_set_remove_quick
                ) -> {
                    Util.setThrottledClickWithInterval(
                        view,
                        FragmentScopes.lifecycleScopeOf(fragment),
                        500L,
                        GroupingItemDialogAction(
                            2,
                            fragment,
                            cardData,
                            dialog
                        )
                    )
                }

                textContent == fragment.getString(R.string.group_card_set_add_test) || textContent == fragment.getString(
                    R.string.group_card_set_remove_test
                ) -> {
                    Util.setThrottledClickWithInterval(
                        view,
                        FragmentScopes.lifecycleScopeOf(fragment),
                        500L,
                        GroupingItemDialogAction(
                            3,
                            fragment,
                            cardData,
                            dialog
                        )
                    )
                }

                // The lambda builds a new GroupCardClickAction on every click and forwards its
                // argument to it. GroupingItemDialogAction instances, by contrast, are created
                // once when the row is bound.
                textContent == fragment.getString(R.string.group_card_set_change_card_bag) -> {
                    Util.setThrottledClickWithInterval(
                        view,
                        FragmentScopes.lifecycleScopeOf(fragment),
                        500L,
                        { GroupCardClickAction(
                            0,
                            fragment,
                            cardData,
                            dialog
                        ).invoke(it) }
                    )
                }

                // The grid shows higher orders first: a card added before this one takes the order
                // past it (mode 5), one added after takes its order (mode 4) and pushes it up.
                textContent == fragment.getString(R.string.group_card_set_fore_add_card) -> {
                    Util.setThrottledClickWithInterval(
                        view,
                        FragmentScopes.lifecycleScopeOf(fragment),
                        500L,
                        GroupingItemDialogAction(
                            5,
                            fragment,
                            cardData,
                            dialog
                        )
                    )
                }

                textContent == fragment.getString(R.string.group_card_set_behind_add_card) -> {
                    Util.setThrottledClickWithInterval(
                        view,
                        FragmentScopes.lifecycleScopeOf(fragment),
                        500L,
                        GroupingItemDialogAction(
                            4,
                            fragment,
                            cardData,
                            dialog
                        )
                    )
                }

                // Uses the GroupingItemDialogAction constructor that takes no mode number.
                textContent == fragment.getString(R.string.group_card_set_multiple) -> {
                    Util.setThrottledClickWithInterval(
                        view,
                        FragmentScopes.lifecycleScopeOf(fragment),
                        500L,
                        GroupingItemDialogAction(
                            fragment,
                            cardData,
                            dialog
                        )
                    )
                }

                // GroupCardClickAction is built here without a type number, unlike the
                // change-card-bag row (0) and the delete row (2).
                textContent == fragment.getString(R.string.group_card_set_copy_card) -> {
                    Util.setThrottledClickWithInterval(
                        view,
                        FragmentScopes.lifecycleScopeOf(fragment),
                        500L,
                        { GroupCardClickAction(
                            fragment,
                            cardData,
                            dialog
                        ).invoke(it) }
                    )
                }

                textContent == fragment.getString(R.string.group_card_set_delete_card) -> {
                    Util.setThrottledClickWithInterval(
                        view,
                        FragmentScopes.lifecycleScopeOf(fragment),
                        500L,
                        { GroupCardClickAction(
                            2,
                            fragment,
                            cardData,
                            dialog
                        ).invoke(it) }
                    )
                }

                // Sharing uses mode 0 of GroupingItemDialogAction, which is separate from
                // GroupCardClickAction's type 0 above.
                textContent == fragment.getString(R.string.group_card_set_share_card) -> {
                    Util.setThrottledClickWithInterval(
                        view,
                        FragmentScopes.lifecycleScopeOf(fragment),
                        500L,
                        GroupingItemDialogAction(
                            0,
                            fragment,
                            cardData,
                            dialog
                        )
                    )
                }

                else -> {}
            }
        }
    }
}
