/*
 * Dispatches the blocks list screen's callbacks, one instance per callback, with the fixed kind
 * choosing what invoke does with its input. Handlers show menus, update the view model's selected
 * content, select article blocks that match a query, switch the toggle state, open or close
 * find/replace, finish editing, submit block lists to the adapter, navigate, open a help link and
 * store a source Uri. The block-list kinds read the view model's contextual state and submit only
 * once its loaded flag is set. Every kind returns Unit except kinds 1 and 2, which return true.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel.Contextual
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.databinding.FragmentBlocksListBinding
import club.miletor.android.runIfCurrentDestination
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.cleanText
import club.miletor.android.vibrate2
import com.blankj.utilcode.util.KeyboardUtils
import com.chinalwb.are.AREditText

/**
 * Click and observer callbacks of the blocks list screen; [kind] selects the action.
 */
class BlocksListActions(val fragment: BlocksListFragment, val kind: Byte) :
    Function1<Any?, Any> {
    /**
     * The input is cast without checks to whatever the kind needs, such as a View for kinds 0 and
     * 4, a String for 1 and 2, a List for 11 to 14, 18 and 19, and a Uri for unlisted kinds, so
     * input of the wrong type throws ClassCastException.
     */
    override fun invoke(input: Any?): Any {
        when (kind.toInt()) {
            0 -> {
                fragment.showBlockOptions(input as View)
                return Unit
            }

            1 -> {
                fragment.blockViewModel().updateSelectedContent(input as String)
                return true
            }

            2 -> {
                val query = input as String
                // An empty query leaves the selection untouched. The scan also needs multi-select
                // to be on (a non-null multipleBlock).
                if (query.length > 0) {
                    val model = fragment.blockViewModel()
                    // contextualFlow.value is cast to Contextual here and again below, so any
                    // other value type throws instead of skipping the scan.
                    if (query.length > 0 && (model.contextualFlow.value as Contextual).multipleBlock != null) {
                        // The state is read from contextualFlow, but the result is written to
                        // contextualState's value.
                        val flow = model.contextualState
                        val value = model.contextualFlow.value as Contextual
                        val blocks = (model.contextualFlow.value as Contextual).blockItems
                        val list = ArrayList<Any?>()
                        // Keep only article blocks whose plain text contains the query
                        for (element in blocks as Iterable<*>) {
                            val type = element as InterfaceBlockType
                            if (type is ArticleBlockData) {
                                // The match is case-sensitive, so the query "Note" matches text
                                // containing "Notes" but not "note".
                                if (cleanText(type.getArticleBlockText(false), false).contains(query, ignoreCase = false)) {
                                    list.add(element)
                                }
                            }
                        }
                        // Ids are taken from blockId.fixed in list order, and converting them to a
                        // set drops duplicates. A query with no matches yields an empty set, so
                        // multi-select stays on with nothing selected.
                        val arrayList = ArrayList<Long>(list.size)
                        for (item in list as ArrayList<InterfaceBlockType>) {
                            arrayList.add(item.blockId.fixed)
                        }
                        // The matches become the selection; the other fields stay as read at
                        // the start.
                        flow.value = value.copy(multipleBlock = arrayList.toSet())
                    }
                }
                return true
            }

            3 -> {
                vibrate2(fragment.requireContext())
                // Only an exact true turns the toggle state off. A false or null state is left as
                // it is.
                if ((UiUtils.getContextual(fragment) as Contextual).toggleState == true) {
                    fragment.blockViewModel().updateToggleState(false)
                }
                return Unit
            }

            4 -> {
                fragment.showMoreOptions(input as View)
                return Unit
            }

            5 -> {
                fragment.selectOption(0)
                return Unit
            }

            6 -> {
                fragment.selectOption(1)
                return Unit
            }

            7 -> {
                fragment.selectOption(2)
                return Unit
            }

            8 -> {
                val context = fragment.requireContext()
                vibrate2(context, 30, 20)
                // The same kind closes find/replace when it is open and opens it otherwise.
                if (fragment.blockViewModel().isFindReplaceOpen()) {
                    fragment.closeFindReplace()
                } else {
                    // Prefill with the text selected in the focused editor, if any
                    val focus = (fragment.binding as FragmentBlocksListBinding).documentRecyclerView.findFocus()
                    var str: String = ""
                    // The is-check also rejects null, so focus on a view that is not an AREditText
                    // leaves str unchanged.
                    if (focus != null && focus is AREditText) {
                        val start = focus.selectionStart
                        val end = focus.selectionEnd
                        // Equal bounds mean a caret with no selection. minOf and maxOf cover
                        // selections made backwards, so start 12 and end 5 give subSequence(5,
                        // 12).
                        if (start != end) {
                            val text = focus.text
                            if (text != null) {
                                str = text.subSequence(minOf(start, end), maxOf(start, end)).toString()
                            }
                        }
                    }
                    fragment.openFindReplace(str)
                }
                return Unit
            }

            9 -> {
                vibrate2(fragment.requireContext(), 30)
                (fragment.binding as FragmentBlocksListBinding).root.findFocus()?.clearFocus()
                KeyboardUtils.hideSoftInput((fragment.binding as FragmentBlocksListBinding).root)
                fragment.finishEditing()
                return Unit
            }

            10 -> {
                PopupDialogManage.showToast(fragment.getString(R.string.font_size_intro_text))
                return Unit
            }

            11 -> {
                val list = input as List<*>
                // Until the contextual state is loaded, incoming lists are dropped rather than
                // queued.
                if ((fragment.blockViewModel().contextualState.value as Contextual).loaded) {
                    val adapter = fragment.blocksAdapter
                    // Kinds 11 and 18 submit even an empty list and keep the adapter's editing
                    // position for later submissions.
                    fragment.submitBlocks(list, adapter.editingPosition)
                }
                return Unit
            }

            // These three kinds behave the same as kind 19.
            12, 13, 14 -> {
                val list = input as List<*>
                // Empty lists are ignored. After a submission the editing position is reset to -1,
                // so it applies to that one submission only.
                if ((fragment.blockViewModel().contextualState.value as Contextual).loaded && list.isNotEmpty()) {
                    val adapter = fragment.blocksAdapter
                    fragment.submitBlocks(list, adapter.editingPosition)
                    val resetAdapter = fragment.blocksAdapter
                    resetAdapter.editingPosition = -1
                }
                return Unit
            }

            15 -> {
                vibrate2(fragment.requireContext())
                // toggleState is a nullable Boolean, so the states cycle like this: true is
                // cleared, false becomes true, and null does nothing.
                when ((UiUtils.getContextual(fragment) as Contextual).toggleState) {
                    true -> fragment.blockViewModel().clearToggleState()
                    false -> fragment.blockViewModel().updateToggleState(true)
                    else -> Unit
                }
                return Unit
            }

            16 -> {
                // Kinds 16 and 17 differ only in the kind passed to BlocksListFragmentUseless.
                // Both are handed over together with the blocksListFragment destination id.
                fragment.runIfCurrentDestination(R.id.blocksListFragment, BlocksListFragmentUseless(fragment, 2))
                return Unit
            }

            17 -> {
                fragment.runIfCurrentDestination(R.id.blocksListFragment, BlocksListFragmentUseless(fragment, 1))
                return Unit
            }

            18 -> {
                val list2 = input as List<*>
                // Kind 18 behaves the same as kind 11.
                if ((fragment.blockViewModel().contextualState.value as Contextual).loaded) {
                    val adapter = fragment.blocksAdapter
                    fragment.submitBlocks(list2, adapter.editingPosition)
                }
                return Unit
            }

            19 -> {
                val list3 = input as List<*>
                if ((fragment.blockViewModel().contextualState.value as Contextual).loaded && list3.isNotEmpty()) {
                    val adapter = fragment.blocksAdapter
                    fragment.submitBlocks(list3, adapter.editingPosition)
                    val resetAdapter = fragment.blocksAdapter
                    resetAdapter.editingPosition = -1
                }
                return Unit
            }

            20 -> {
                val parse = Uri.parse(fragment.getString(R.string.replace_doc_url))
                // An ACTION_VIEW intent on the parsed Uri throws ActivityNotFoundException from
                // startActivity if no installed app handles it.
                fragment.startActivity(Intent("android.intent.action.VIEW", parse))
                return Unit
            }

            else -> {
                // Any kind not listed above stores the input, which must be a Uri, as the photo
                // that the camera import reads.
                fragment.baseViewModel.sourceUri = input as Uri
                return Unit
            }
        }
    }
}
