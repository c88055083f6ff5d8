/*
 * Fills the group filter dialog's wheel each time it appears. Group rows for the fragment's card
 * bag are loaded on the IO dispatcher into the shared groupNames list and a parallel label list.
 * The wheel is then filled and given a starting position back on the main thread.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.database.entitys.Type
import com.github.gzuliyujiang.wheelview.widget.WheelView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GroupFilterDialogCallback(
    private val fragment: GroupingFragment,
    private val groupNames: ArrayList<Pair<Long?, String>>,
) : DialogLifecycleCallback<CustomDialog>() {

    override fun onShow(dialog: CustomDialog) {
        super.onShow(dialog)
        // The callback is itself a LifecycleOwner tied to the dialog
        lifecycleScope.launch(Dispatchers.IO) {
            // The wheel's index 0 is the all-groups label, so tempList holds one more entry than
            // the groups loaded.
            val tempList = arrayListOf(fragment.getString(R.string.group_all_group))
            fragment.groupViewModel.fmSystemRepository
                .getListByType(Type.Group, fragment.cardBagId)
                .forEach {
                    groupNames.add(Pair(it.id, it.name))
                    tempList.add(it.name)
                }
            withContext(Dispatchers.Main) {
                dialog.customView.findViewById<WheelView>(R.id.wheel_view)
                    .apply {
                        setData(tempList)
                        val index = fragment.groupViewModel.getSelectData().value.selectGroupId
                        // The position comes from groupNames but is applied to the tempList wheel.
                        // It only lines up when groupNames already holds one leading entry for the
                        // all-groups row. If no id matches, indexOfFirst gives -1.
                        setDefaultPosition(groupNames.indexOfFirst { it.first == index })
                    }
            }
        }
    }

}
