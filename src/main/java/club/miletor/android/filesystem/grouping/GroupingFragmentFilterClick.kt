package club.miletor.android.filesystem.grouping

import android.view.View
import club.miletor.android.R
import club.miletor.android.getThemeColor
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

class GroupingFragmentFilterClick(
    private val fragment: GroupingFragment
) : (View) -> Unit {
    override fun invoke(view: View) {
        // runBlocking holds the click thread until the style is ready.
        val fontStyle = runBlocking(EmptyCoroutineContext) {
            fragment.getFontStyle()
        }
        // The first entry, with a null id, is the "all groups" option. The filter view and the
        // callback share this one list.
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
        // This sets a global DialogX flag, so every later dialog is affected, not only this one.
        DialogX.cancelable = true
        dialogGroupFilter.setMaskColor(
            fragment.requireContext().getThemeColor(R.attr.colorDialogMask)
        )
        dialogGroupFilter.show()
    }
}
