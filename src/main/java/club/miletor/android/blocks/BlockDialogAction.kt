/*
 * Handles one of two events, chosen by which constructor built the object. Kind 0 takes text
 * dropped onto the block list and inserts it as styled article blocks. Kind 1 takes the confirm of
 * an insert dialog and sends its text and position choice to the view model. The `kind`, `view`,
 * `fragment` and `data` fields are set once per constructor, and `data` is cast back to the type
 * that matches `kind`. In the drop path, preferences are read first, then the text is cut into
 * blocks, and the blocks are submitted only in edit mode.
 */
package club.miletor.android.blocks

import android.view.DragEvent
import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.dataStore
import club.miletor.android.utils.Util
import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.button.MaterialButtonToggleGroup
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import unnamed.UiUtils
import unnamed.TextUtils2

class BlockDialogAction : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Only the drag constructor sets kind 0, and any other value takes the dialog branch.
        when (kind.toInt()) {
            0 -> {
                // This cast throws if the argument is not a DragEvent, but the event that is read
                // is the stored `data`.
                p1 as DragEvent
                val blocksListFragment = fragment
                val recyclerView = view as BlockRecyclerView
                with(data as DragEvent) {
                    // runBlocking stops the calling thread until the first DataStore snapshot
                    // arrives.
                    val preference = runBlocking { recyclerView.context.dataStore.data.first() }
                    // The resource string is used both as the preference key and as its default,
                    // and a missing value stays null until the colour literal below.
                    val fontColorDef =
                        blocksListFragment.getString(R.string.text_font_default_color)
                            .let { TextUtils2.getPreference(it, it, preference) as Int? }
                    // The stored size is in px and is turned into sp, with 14 when unset, then
                    // multiplied by 10000, so 16 sp becomes 160000 in the style.
                    val fontSizeDef =
                        ((blocksListFragment.getString(R.string.text_font_default_size)
                            .let { TextUtils2.getPreference(it, it, preference) as Int? })
                            ?.let { SizeUtils.px2sp(it.toFloat()) } ?: 14) * 10000
                    // Each line is split into blocks of at most 3000 characters
                    val newBlockList =
                        with(Util.normalizeWhitespace(clipData.getItemAt(0).text.toString(), "")) {
                            // A 7000-character line gives the chunks 0–3000, 3000–6000 and
                            // 6000–7000, while an empty line gives the empty range 0..-1 and so no
                            // block.
                            split("\n").map {
                                // Each chunk gets a style suffix with FontSize and ForegroundColor
                                // spans covering the whole chunk.
                                val balocks = mutableListOf<ArticleBlockData>()
                                (0..it.length - 1).step(3000).forEach { f ->
                                    it.substring(
                                        f,
                                        (if (it.length < f + 3000) null else f + 3000)
                                            ?: it.length
                                    ).let { strBock ->
                                        balocks += ArticleBlockData(
                                            frontContent = "${strBock}<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":${strBock.length},\"para\":${fontSizeDef}},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":${strBock.length},\"para\":${fontColorDef ?: "-14935020"}}]<-->"
                                        )
                                    }
                                }
                                balocks
                            }.flatten()
                        }
                    // If edit mode is off or nothing was produced, the drop is ignored.
                    if ((UiUtils.getContextual(blocksListFragment) as BlockViewModel.Contextual).isEditMode && newBlockList.isNotEmpty()) {
                        blocksListFragment.submitBlocks(
                            newBlockList,
                            blocksListFragment.blocksAdapter.editingPosition
                        )
                        // Resets the editing position after the blocks are inserted there.
                        blocksListFragment.blocksAdapter.editingPosition = -1
                    }
                }
            }

            else -> {
                p1 as View
                val blocksListFragment = fragment
                val dialog = data as CustomDialog
                val newText: String
                val strType: BlockViewModel.SearchWordType
                // If no button is checked, or the id is unknown, the else branch below picks
                // Replace.
                val checkedButtonId =
                    view.findViewById<MaterialButtonToggleGroup>(R.id.buttonGroup).checkedButtonId
                when (checkedButtonId) {
                    R.id.beforeButton -> {
                        strType = BlockViewModel.SearchWordType.Before
                    }

                    R.id.endButton -> {
                        strType = BlockViewModel.SearchWordType.End
                    }

                    else -> {
                        strType = BlockViewModel.SearchWordType.Replace
                    }
                }
                newText = view.findViewById<EditText>(R.id.newStrEditView).text.toString()
                // The dialog is dismissed before the view-model work starts, and the text was
                // already read.
                dialog.dismiss()
                // The edit runs on the IO dispatcher inside the view model's scope.
                blocksListFragment.viewModel.viewModelScope.launch(Dispatchers.IO) {
                    blocksListFragment.viewModel.incrementAndEditSpecifiedStringOnBind(newText, strType)
                }
            }
        }
    }

    private val kind: Byte
    private val view: View
    private val fragment: BlocksListFragment
    /**
     * This holds a DragEvent when kind is 0 and a CustomDialog when kind is 1.
     */
    private val data: Any

    constructor(view: View, data: CustomDialog, fragment: BlocksListFragment) {
        kind = 1
        this.view = view
        this.data = data
        this.fragment = fragment
    }

    constructor(fragment: BlocksListFragment, view: BlockRecyclerView, data: DragEvent) {
        kind = 0
        this.fragment = fragment
        this.view = view
        this.data = data
    }
}
