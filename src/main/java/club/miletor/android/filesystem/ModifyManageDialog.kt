/*
 * Shows a list of target entries from the shared modify state, narrowed by a keyword typed into
 * the dialog. Tapping an entry opens a confirm window, and confirming runs handleItemClick with
 * that entry's id. handleItemClick picks an operation from the current modify type and applies it
 * to the source ids held in the same state. Each operation runs through executeAction on IO, which
 * shows toasts and asks manageViewModel to navigate up. The view collects that request to close
 * the dialog, and keyword edits are written back into baseViewModel, which re-emits the filtered
 * list.
 */
package club.miletor.android.filesystem

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import club.miletor.android.BaseViewModel
import club.miletor.android.ModifyType
import club.miletor.android.R
import club.miletor.android.blocks.BlockViewModel
import club.miletor.android.blocks.changeCardCardBag
import club.miletor.android.blocks.changeCardGroup
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.databinding.PopupModifyManageDialogBinding
import club.miletor.android.filesystem.card_bag.CardBagViewData
import club.miletor.android.filesystem.grouping.GroupViewModel
import club.miletor.android.utils.MaterialDialogFragment
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.Util
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ModifyManageDialog : MaterialDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists, which is why the collectors below read it with !!.
     */
    var binding: PopupModifyManageDialogBinding? = null

    /**
     * All four view models are activity-scoped, so the dialog shares their state with the screens
     * that opened it.
     */
    private val manageViewModel: ModifyManageViewModel by activityViewModels()

    private val blockViewModel: BlockViewModel by activityViewModels()

    private val baseViewModel: BaseViewModel by activityViewModels()

    private val groupViewModel: GroupViewModel by activityViewModels()

    /**
     * Runs the action in the activity-scoped view model's scope, so the work is not cancelled when
     * this dialog's view is destroyed. A false result is turned into an exception so that failure
     * and thrown errors share one path: every outcome shows a toast or the error message and then
     * requests navigate up.
     */
    private fun executeAction(tips: String? = null, successTips: String? = null, action: suspend () -> Boolean) {
        manageViewModel.viewModelScope.launch {
            // The optional progress tip is shown only for the length of the action; the finally
            // block clears it to an empty string whether the action succeeded or threw.
            if (tips != null) baseViewModel.tipsState.value = tips
            try {
                val result = withContext(Dispatchers.IO) {
                    action()
                }
                if (result) {
                    successTips?.let { PopupDialogManage.showToast(it) }
                    manageViewModel.requestNavigateUp()
                } else {
                    throw IllegalStateException(getString(R.string.modify_error_text))
                }
            } catch (e: Exception) {
                PopupDialogManage.showToast(e.message.toString())
                manageViewModel.requestNavigateUp()
            } finally {
                if (tips != null) baseViewModel.tipsState.value = ""
            }
        }
    }

    /**
     * id is the chosen target entry and id2 holds the source ids (rawDataId) of what is being
     * modified; each branch below combines the two in its own way.
     */
    fun handleItemClick(id: Long) {
        val (data, _) = baseViewModel.modifyState.value
        val id2 = data.rawDataId
        when (data.modifyType) {
            ModifyType.CardBagWithDomain -> {
                executeAction(successTips = getString(R.string.alter_profile_success)) {
                    // Sources are cast to Long and moved one call at a time, while most other
                    // branches pass the whole list in a single DAO call.
                    id2.forEach {
                        baseViewModel.fmSystemRepository.dao.moveCardToCardBag(
                            newCardBagId = id,
                            cardId = it as Long
                        )
                    }
                    true
                }
            }

            ModifyType.CardWithGroup -> {
                executeAction(successTips = getString(R.string.alter_profile_success)) {
                    baseViewModel.cardRepository.dao.moveRecycleCardToCard(blockIds = id2, newCardId = id)
                    true
                }
            }

            ModifyType.EditCardWithGroup -> {
                executeAction(successTips = getString(R.string.alter_profile_success)) {
                    blockViewModel.changeCardGroup(id)
                    true
                }
            }

            ModifyType.RecycleBinCardWithCardBag -> {
                executeAction(successTips = getString(R.string.alter_profile_success)) {
                    // Same DAO call as CardWithCardBag below; only the move flag differs (true
                    // here, false there).
                    baseViewModel.cardRepository.dao.moveCardToDocument(
                        newCardBagId = id,
                        cardIds = id2,
                        move = true
                    )
                    true
                }
            }

            ModifyType.CardWithCardBag -> {
                executeAction(successTips = getString(R.string.alter_profile_success)) {
                    baseViewModel.cardRepository.dao.moveCardToDocument(
                        newCardBagId = id,
                        cardIds = id2,
                        move = false
                    )
                    true
                }
            }

            ModifyType.CopyCard -> {
                executeAction(tips = getString(R.string.modify_manage_copy_card_hint), successTips = getString(R.string.modify_copy_card_succeed)) {
                    // If no management is found for the chosen id, the copy reports false and
                    // shows the error toast.
                    // The copies go into the chosen card bag's default group, as a move does.
                    baseViewModel.fmSystemRepository.findDocManagement(id)?.let {
                        baseViewModel.cardRepository.dao.copyCard(id2.map { id -> id as Long }, false, it.id)
                    } ?: false
                }
            }

            ModifyType.EditCardWithCardBag -> {
                executeAction(successTips = getString(R.string.alter_profile_success)) {
                    blockViewModel.changeCardCardBag(id)
                    true
                }
            }

            ModifyType.EditBlockToCard -> {
                executeAction(tips = getString(R.string.modify_manage_block_with_card_creating), successTips = getString(R.string.modify_manage_block_with_card_succeed)) {
                    // With no selected blocks the action reports false, which shows the modify
                    // error toast; a missing management for id still reports true after saving
                    // nothing.
                    val multipleBlock = blockViewModel.contextualFlow.value.multipleBlock ?: return@executeAction false
                    baseViewModel.fmSystemRepository.getManagement(id)?.let {
                        // All selected blocks go into one card, whereas EditBlockToCardSingle
                        // makes one saveBlocksToCard call per block, so three blocks give three
                        // cards.
                        blockViewModel.saveBlocksToCard(ArrayList(multipleBlock), it.id)
                    }
                    true
                }
            }

            ModifyType.EditBlockToCardSingle -> {
                executeAction(tips = getString(R.string.modify_manage_block_with_card_creating), successTips = getString(R.string.modify_manage_block_with_card_succeed)) {
                    val multipleBlock = blockViewModel.contextualFlow.value.multipleBlock ?: return@executeAction false
                    baseViewModel.fmSystemRepository.getManagement(id)?.let {
                        multipleBlock.forEach { blockId ->
                            blockViewModel.saveBlocksToCard(listOf(blockId as Long), it.id)
                        }
                    }
                    true
                }
            }

            ModifyType.GroupWithCardBag -> {
                executeAction(
                    tips = getString(R.string.hold_on_a_second_tips),
                    successTips = getString(R.string.alter_profile_success)
                ) {
                    // id2 is expected as [pocketId, documentId]; if either entry is missing or not
                    // a Long, the action reports false and the error toast is shown.
                    val pocketId = id2.firstOrNull() as? Long ?: return@executeAction false
                    val documentId = id2.getOrNull(1) as? Long ?: return@executeAction false
                    val fmSystemDao = baseViewModel.fmSystemRepository.dao

                    // The Pocket records' memoryModelId values are compared below; if both lookups
                    // return null they count as equal, so changeDocType is skipped.
                    val aimCardBagId = fmSystemDao.getDocManagement(documentId, Type.Pocket)?.memoryModelId
                    val originalCardBagId = fmSystemDao.getDocManagement(pocketId, Type.Pocket)?.memoryModelId

                    // Only a non-default group can be moved
                    val group = fmSystemDao.getDocManagement(pocketId, Type.Group)
                    // A missing or default group stops here before anything is changed.
                    if (group == null || group.isDefault) return@executeAction false

                    if (aimCardBagId != originalCardBagId) {
                        fmSystemDao.changeDocType(pocketId)
                    }
                    fmSystemDao.moveCardToCardBag(
                        newCardBagId = id,
                        cardId = pocketId
                    )
                    // If the moved group was the selected one, the selection is cleared so the
                    // group screen does not keep pointing at it.
                    val currentSelectGroupId = groupViewModel.getSelectData().value.selectGroupId
                    if (currentSelectGroupId != null && currentSelectGroupId == pocketId) {
                        groupViewModel.setSelectGroupId(null)
                    }
                    true
                }
            }

            ModifyType.MergeCardBag ->
                executeAction(
                    tips = getString(R.string.hold_on_a_second_tips),
                    successTips = getString(R.string.merge_card_bag_succeed_tips)
                ) {
                    (id2.getOrNull(0) as? Long?)?.let {
                        baseViewModel.fmSystemRepository.mergeCardBag(it, id)
                    } ?: throw Exception()
                }

            // No tips are shown here; the emit runs on IO inside executeAction and the dialog
            // closes once it returns true.
            ModifyType.CopyCardBag -> executeAction {
                // The card bag's own page makes the copy into the chosen domain (copyCardBagToTarget).
                manageViewModel.copyCardBagFlow.emit(id2.first() as CardBagViewData to id)
                true
            }

            // With no modify type nothing runs; the state collector below closes the dialog in
            // that case.
            null -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        maxHeight = 560
        binding = PopupModifyManageDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // onBind and onPayload set the same name and click handler, so both full binds and payload
        // updates, which the diff callback always supplies for changed items, leave each row
        // current.
        binding.recyclerView.linear().setup {
            addType<ViewData>(R.layout.popup_modify_manage_item)

            onBind {
                getModel<ViewData>().let { data ->
                    itemView.findViewById<TextView>(R.id.domainName).text = data.name
                    itemView.setOnClickListener {
                        val id = data.id
                        // The chosen id is captured now, so the confirm acts on the entry that was
                        // tapped. Each confirm button clears its own click listener after its
                        // first tap, so a second tap cannot start a second action or dismiss
                        // twice.
                        PopupDialogManage.showModifyManageConfirmWindow(
                            message = data.name,
                            positiveBlock = View.OnClickListener {
                                handleItemClick(id)
                                it.setOnClickListener(null)
                            },
                            negativeBlock = { it.setOnClickListener(null) }
                        )
                    }
                }
            }

            onPayload {
                getModel<ViewData>().let { data ->
                    itemView.findViewById<TextView>(R.id.domainName).text = data.name
                    itemView.setOnClickListener {
                        val id = data.id
                        PopupDialogManage.showModifyManageConfirmWindow(
                            message = data.name,
                            positiveBlock = View.OnClickListener {
                                handleItemClick(id)
                                it.setOnClickListener(null)
                            },
                            negativeBlock = { it.setOnClickListener(null) }
                        )
                    }
                }
            }

            itemDifferCallback = ModifyManageDialogItemCallback()
        }

        // Keep only the items whose name contains the trimmed keyword
        baseViewModel.modifyState.map { (data, keyword) ->
            if (keyword.trim().isNotEmpty()) {
                // The keyword is matched case-sensitively as a substring, so "ab" keeps "cab" but
                // not "AB"; a blank keyword passes the list through unfiltered.
                val itemData = data.itemData
                data.copy(itemData = itemData.filter { (it as ViewData).name.contains(keyword) }) to keyword
            } else data to keyword
        }.also {
            // Collection runs only while the view is at least STARTED and restarts on each return
            // to that state, so every restart first redraws from the latest state.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    delay(0)
                    it.collect { (data, keyword) ->
                        val binding = binding!!
                        // A null type closes the dialog, but the rest of this block still runs for
                        // that emission.
                        if (data.modifyType == null)
                            findNavController().navigateUp()
                        // Only these types set a title here; every other type keeps whatever title
                        // the layout provides.
                        if (data.modifyType == ModifyType.CopyCard) {
                            binding.titleView.text = getString(R.string.modify_manage_copy_card_title)
                        }
                        if (data.modifyType == ModifyType.CopyCardBag) {
                            binding.titleView.text = getString(R.string.modify_manage_copy_card_bag_title)
                        }
                        if (data.modifyType == ModifyType.MergeCardBag) {
                            binding.titleView.text = getString(R.string.modify_manage_merge_card_bag_title)
                        }
                        if (data.modifyType == ModifyType.EditBlockToCard || data.modifyType == ModifyType.EditBlockToCardSingle) {
                            binding.titleView.text = getString(R.string.modify_manage_block_with_card_title)
                            val multipleBlock = blockViewModel.contextualFlow.value.multipleBlock
                            // Block modes need a selection; with none the dialog closes instead of
                            // offering targets.
                            if (multipleBlock.isNullOrEmpty()) findNavController().navigateUp()
                        }
                        // An empty list (including after filtering) shows the hint text, while a
                        // non-empty one stops loading with no hint.
                        if (data.itemData.isEmpty()) {
                            binding.hintLayout.stopLoading(getString(R.string.modify_manage_hint))
                        } else {
                            binding.hintLayout.stopLoading(null)
                        }
                        // Assigning models runs through ModifyManageDialogItemCallback, so only
                        // changed rows are rebound.
                        binding.recyclerView.models = data.itemData
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            Util.observeTextChanges(binding.keywordEdit).collect {
                // Each text change passes null and the trimmed keyword, which makes modifyState
                // emit again and re-runs the filter above.
                baseViewModel.setModifyState(null, it.trim())
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each navigate-up request from executeAction closes the dialog, but only while
                // the view is STARTED.
                manageViewModel.navigateUpFlow.collect {
                    findNavController().navigateUp()
                }
            }
        }

    }

}
