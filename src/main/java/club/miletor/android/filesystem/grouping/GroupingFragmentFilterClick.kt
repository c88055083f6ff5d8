/*
 * Click handler for the group button that opens a group-filter dialog. It launches on the view
 * lifecycle scope and loads the font style first. It then builds a CustomDialog whose filter view
 * and lifecycle callback share one name list, seeded with an all-groups entry whose key is null.
 */
package club.miletor.android.filesystem.grouping

import android.view.View
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.getThemeColor
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.launch

class GroupingFragmentFilterClick(
    private val fragment: GroupingFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The style is loaded in a coroutine and the dialog is built once it is ready.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
        val fontStyle = fragment.getFontStyle()
        // getFontStyle may suspend while the fragment detaches, and requireContext below would
        // then throw.
        if (!fragment.isAdded) return@launch
        val groupNames = arrayListOf<Pair<Long?, String>>().apply {
            add(null to fragment.getString(R.string.group_all_group))
        }
        val dialogGroupFilter = CustomDialog.build()
        dialogGroupFilter.setCustomView(
            GroupingFragmentGroupFilterView(
                dialogGroupFilter, fontStyle, groupNames, fragment
            )
        )
        dialogGroupFilter.setDialogLifecycleCallback(
            GroupFilterDialogCallback(fragment, groupNames)
        )
        // This sets DialogX's global cancelable flag, so it also affects other dialogs.
        DialogX.cancelable = true
        dialogGroupFilter.setMaskColor(
            fragment.requireContext().getThemeColor(R.attr.colorDialogMask)
        )
        dialogGroupFilter.show()
        }
    }
}
