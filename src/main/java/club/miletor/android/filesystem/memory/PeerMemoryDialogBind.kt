/*
 * Fills the peer-memory dialog's layout. It caps the dialog width, sets the title and intro text
 * of the three option cards from resource arrays, and records each card with its peer-memory value
 * in the shared itemViews list. Each card's clicks go to a listener that holds the same
 * selectionFlow, so the current choice lives in that flow. PeerMemoryDialogCallback reads the same
 * list and flow to recolor the cards and to save the choice.
 */
package club.miletor.android.filesystem.memory

import android.view.View
import android.widget.TextView

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.filesystem.memory.peermemory.InterFacePeerMemory
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryOne
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryThree
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryTwo

import com.blankj.utilcode.util.SizeUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView

import kotlinx.coroutines.flow.MutableStateFlow

import unnamed.BlockMenuClickListener
import unnamed.UiUtils

class PeerMemoryDialogBind(
    private val fragment: MemoryDetailsFragment,
    private val itemViews: ArrayList<ItemView>,
    private val selectionFlow: MutableStateFlow<InterFacePeerMemory>,
) : OnBindView<CustomDialog>(R.layout.popup_peer_memory_dialog) {

    override fun onBind(dialog: CustomDialog, rootView: View) {
        // boxCustom is null when no dialog implementation is found; the width cap is then skipped
        // and binding carries on.
        val dialogImpl = UiUtils.getDialogImpl(dialog, rootView)
        val boxCustom = dialogImpl?.boxCustom
        if (boxCustom != null) {
            // SizeUtils converts 560 dp to pixels for the current screen density.
            boxCustom.setMaxWidth(SizeUtils.dp2px(560f))
        }
        rootView.apply {
            // Indices 0, 1 and 2 of each resource array belong to the first, second and third
            // card, so each array needs at least three entries or indexing throws.
            findViewById<TextView>(R.id.peerMemoryOneTitle).text = fragment.getString(R.string.memory_details_peer_name_prefix) +
                    App.appContext.resources.getIntArray(R.array.peer_memory_name)[0]
            findViewById<TextView>(R.id.peerMemoryTwoTitle).text = fragment.getString(R.string.memory_details_peer_name_prefix) +
                    App.appContext.resources.getIntArray(R.array.peer_memory_name)[1]
            findViewById<TextView>(R.id.peerMemoryThreeTitle).text =
                "规则 " + App.appContext.resources.getIntArray(R.array.peer_memory_name)[2]
            findViewById<TextView>(R.id.peerMemoryOneIntro).text =
                App.appContext.resources.getStringArray(R.array.peer_memory_intro)[0]
            findViewById<TextView>(R.id.peerMemoryTwoIntro).text =
                App.appContext.resources.getStringArray(R.array.peer_memory_intro)[1]
            findViewById<TextView>(R.id.peerMemoryThreeIntro).text =
                App.appContext.resources.getStringArray(R.array.peer_memory_intro)[2]
            // This appends rather than replaces, so each run of onBind with the same list adds
            // three more entries.
            itemViews.addAll(
                arrayOf(
                    ItemView(
                        findViewById(R.id.peerMemoryOne),
                        findViewById(R.id.peerMemoryOneTitle),
                        findViewById(R.id.peerMemoryOneIntro),
                        PeerMemoryOne()
                    ),
                    ItemView(
                        findViewById(R.id.peerMemoryTwo),
                        findViewById(R.id.peerMemoryTwoTitle),
                        findViewById(R.id.peerMemoryTwoIntro),
                        PeerMemoryTwo()
                    ),
                    ItemView(
                        findViewById(R.id.peerMemoryThree),
                        findViewById(R.id.peerMemoryThreeTitle),
                        findViewById(R.id.peerMemoryThreeIntro),
                        PeerMemoryThree()
                    )
                )
            )
            // Every card gets the same selectionFlow along with its own ItemView, so a click on
            // any card changes the one selection that the dialog callback watches.
            itemViews.forEach {
                it.bgView.setOnClickListener(
                    BlockMenuClickListener(
                        selectionFlow, it, 19.toByte()
                    )
                )
            }
        }
    }

}
