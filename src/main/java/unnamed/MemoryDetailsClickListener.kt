/*
 * Handles clicks on the memory details screen, with funcId choosing the action. Id 0 leaves the
 * screen, but asks first when the view model's state pair holds true as its second value. Ids 1
 * and 2 open custom dialogs for the peer memory and the assist time. Id 3 changes the MaxAssist
 * time node, and any other id turns on editing.
 */
package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import club.miletor.android.R
import club.miletor.android.database.entitys.CustomMemoryEntity
import club.miletor.android.filesystem.memory.AssistTimeMinOnBindView
import club.miletor.android.filesystem.memory.ItemView
import club.miletor.android.filesystem.memory.MemoryDetailsFragment
import club.miletor.android.filesystem.memory.PeerMemoryDialogBind
import club.miletor.android.filesystem.memory.PeerMemoryDialogCallback
import club.miletor.android.getThemeColor
import club.miletor.android.utils.PopupDialogManage
import com.kongzue.dialogx.DialogX
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.flow.MutableStateFlow

class MemoryDetailsClickListener(
    val fragment: MemoryDetailsFragment,
    val funcId: Byte
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (funcId.toInt()) {
            0 -> {
                val immportantButton = fragment.findNavController()
                val cur = immportantButton.currentDestination
                // The action runs only while the current destination is this fragment, so it does
                // not pop the stack from another screen.
                if (cur != null && cur.id == R.id.memoryDetailsFragment) {
                    // The value of stateFlow is read as a Pair: if its second value is true, an
                    // alert is shown whose callback runs MemoryDetailsNavAction with id 1, and
                    // otherwise the back stack is popped directly.
                    if ((fragment.memoryViewModel.stateFlow.value as Pair<*, *>).second == true) {
                        PopupDialogManage.showAlertDialog(
                            fragment.getString(R.string.memory_details_Important_title),
                            fragment.getString(R.string.memory_details_Important_content),
                            { MemoryDetailsNavAction(fragment, 1).invoke() },
                        )
                    } else {
                        immportantButton.popBackStack()
                    }
                }
            }
            1 -> {
                val eventBlockEntity = (fragment.memoryViewModel.stateFlow.value as Pair<*, *>).first as CustomMemoryEntity
                val createDummyEntry = eventBlockEntity.peerMemory
                // The same list and flow, seeded with the entity's peerMemory, are given to both
                // the view binder and the lifecycle callback, so the two share state.
                val lastValid = MutableStateFlow(createDummyEntry)
                val stream = ArrayList<ItemView>()
                val inputStream = CustomDialog.build()
                val source = PeerMemoryDialogBind(
                    fragment,
                    stream,
                    lastValid
                )
                inputStream.setCustomView(source)
                val raw = PeerMemoryDialogCallback(
                    fragment,
                    stream,
                    lastValid
                )
                inputStream.setDialogLifecycleCallback(raw)
                inputStream.setMaskColor(fragment.requireContext().getThemeColor(R.attr.colorDialogMask))
                inputStream.setCancelable(true)
                inputStream.show()
            }
            2 -> {
                val dialog1 = CustomDialog.build()
                val sourceView = AssistTimeMinOnBindView(dialog1, fragment)
                dialog1.setCustomView(sourceView)
                // Unlike branch 1, cancelability is set through the DialogX.cancelable class-level
                // field, not on this dialog.
                DialogX.cancelable = true
                dialog1.setMaskColor(fragment.requireContext().getThemeColor(R.attr.colorDialogMask))
                dialog1.show()
            }
            3 -> fragment.changeTimeNode(MemoryDetailsFragment.TimeNodeType.MaxAssist, 0)
            else -> fragment.memoryViewModel.setEditing(true)
        }
    }
}
