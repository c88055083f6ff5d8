/*
 * Bottom-sheet dialog that lets the user filter a group's cards by state, pick group options and
 * merge cards, for the group whose id comes from the navigation arguments. Each state button and
 * the add button forward clicks to GroupFilterViewAction with a numeric code. Two lists are driven
 * by GroupFilterBinder, and observeGroupFilter keeps the screen in step with data. Long work
 * reports progress by writing text into the view model's tipsState, and clears it with an empty
 * string when finished.
 */
package club.miletor.android.filesystem.grouping

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.drake.brv.item.ItemDrag
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.hjq.shape.layout.ShapeConstraintLayout
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.CardMemoryStage
import club.miletor.android.database.entitys.DocManagementEntity
import club.miletor.android.databinding.PopupGroupFilterBinding
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.Util
import club.miletor.android.utils.Util.setThrottledClickWithInterval
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.runIfCurrentDestination
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.GroupFilterViewAction

class GroupFilterAndGroupFragment : BaseBottomDialogFragment<PopupGroupFilterBinding>() {

    /**
     * activityViewModels gives the instance owned by the host activity, so its state outlives this
     * dialog and is shared with other fragments of that activity.
     */
    val groupViewModel: GroupViewModel by activityViewModels<GroupViewModel>()
    val navArgs: GroupFilterAndGroupFragmentArgs by navArgs()
    /**
     * List order fixes the click code: entry i sends i + 2, so all cards sends 2 and archived
     * sends 7.
     */
    val filterStateViews = mutableListOf<StateView>()
    /**
     * Entry 0 (test) sends code 8 and entry 1 (no test) sends code 0.
     */
    val groupStateViews = mutableListOf<StateView>()

    companion object {
        // Declared as an extension on this fragment, so callers need a fragment receiver; the
        // update runs on IO in the view model's scope, so leaving the dialog does not cancel it.
        fun GroupFilterAndGroupFragment.changeCardMemoryState(cardId: Long, cardMemoryStage: CardMemoryStage) {
            getViewModel().tipsState.value = getString(R.string.hold_on_a_second_tips)
            groupViewModel.viewModelScope.launch (Dispatchers.IO){
                CardMemoryStateUpdate(this@changeCardMemoryState, cardId, cardMemoryStage).update()
            }
        }
    }

    /**
     * Lazy, so the argument is read on first use, after the navigation arguments are attached.
     */
    val groupId: Long by lazy { navArgs.cardBagId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is expected to be non-null once the base class has created the view.
        val binding = this.binding!!

        // Keeps the sheet from resizing or shifting when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        filterStateViews.apply {
            add(StateView(binding.allCardButton, binding.allCardIcon, binding.allCardText, binding.allCardCount))
            add(StateView(binding.newCardButton, binding.newCardIcon, binding.newCardText, binding.newCardCount))
            add(StateView(binding.learningCardButton, binding.learningCardIcon, binding.learningCardText, binding.learningCardCount))
            add(StateView(binding.completeCardButton, binding.completeCardIcon, binding.completeCardText, binding.completeCardCount))
            add(StateView(binding.stopCardButton, binding.stopCardIcon, binding.stopCardText, binding.stopCardCount))
            add(StateView(binding.archiveCardButton, binding.archiveCardIcon, binding.archiveCardText, binding.archiveCardCount))
        }

        groupStateViews.apply {
            add(StateView(binding.testCardButton, binding.testCardIcon, binding.testCardText, binding.testCardCount))
            add(StateView(binding.noTestCardButton, binding.noTestCardIcon, binding.noTestCardText, binding.noTestCardCount))
        }

        //click view
        binding.addGroup.setThrottledClickWithInterval(viewLifecycleOwner.lifecycleScope, 500L) { GroupFilterViewAction(this, 1).invoke(it) }

        // The range 0..5 covers all six filter entries; for example index 3 (complete) sends code
        // 5.
        filterStateViews.forEachIndexed { index, stateView ->
            when (index) {
                in 0..5 -> {
                    stateView.container.setThrottledClickWithInterval(lifecycleScope, 500L) { GroupFilterViewAction(this, (index + 2).toByte()).invoke(it) }
                }
            }
        }

        groupStateViews.forEachIndexed { index, stateView ->
            when (index) {
                0 -> {
                    stateView.container.setThrottledClickWithInterval(lifecycleScope, 500L) { GroupFilterViewAction(this, 8).invoke(it) }
                }

                1 -> {
                    stateView.container.setThrottledClickWithInterval(lifecycleScope, 500L) { GroupFilterViewAction(this, 0).invoke(it) }
                }
            }
        }

        // Both lists use the same binder class, told apart only by the 0 or 1 passed in.
        binding.labelRV.linear().setup(GroupFilterBinder(this, 0))
        binding.groupRV.linear().setup(GroupFilterBinder(this, 1))

        // Runs in the view lifecycle scope, so observation stops when the dialog's view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            observeGroupFilter(
                this@GroupFilterAndGroupFragment)
        }
    }

    /**
     * Copies the blocks of every child card of the catalogue in the target group, in list order,
     * into one new card. It then inserts that card into the group and deletes the source cards.
     */
    suspend fun mergeGroup(catalogueId: Long, targetGroupId: Long) {
        getViewModel().tipsState.value = getString(R.string.merge_card_start_tips)
        val cardIdList = getViewModel().fmSystemRepository.getChildArticleIds(
                catalogueId,
                targetGroupId)

        val size = cardIdList.size
        // With zero or one card there is nothing to merge, so the tip is cleared and nothing
        // changes.
        if (size < 2) {
            getViewModel().tipsState.value = ""
            return
        }

        val blockList = mutableListOf<InterfaceBlockType>()
        // A card whose article cannot be loaded is skipped and the loop moves on to the next id.
        cardIdList.forEachIndexed { indexStr, cardId ->
            val curBlockList = getViewModel().cardRepository.getArticleById(cardId)?.articleJson ?: return@forEachIndexed

            curBlockList.forEachIndexed { indexBlock, block ->
                getViewModel().tipsState.value = "${indexStr + 1}/${size}:$indexBlock"
                // This label names the inner loop, so a block that cannot be copied is dropped and
                // the next block of the same card is still copied.
                val newBlock = block.copyBlock() ?: return@forEachIndexed
                blockList.add(newBlock)
            }
        }

        getViewModel().tipsState.value = getString(R.string.merge_card_data_collation_tips)
        // Title, plain text, media names and fixed-card ids of the new card are all derived from
        // the merged block list.
        val cardParsing = buildCardResource(blockList, App.firstTextBlockToTitleState)
        // The cover falls back to an empty path when there is no first image, when saving returns
        // null, or when saving throws.
        val imagePath = try {
            if (cardParsing.firstImageName.isNotEmpty()) Util.saveMaskedImageFile(
                    cardParsing.firstImageName, cardParsing.firstImageMaskJson, emptySet()) ?: "" else ""
        } catch (e: Exception) {
            ""
        }
        val entity = ArticleEntity(
                articleJson = blockList,
                articleName = cardParsing.cardTitle,
                articleCover = imagePath,
                articleBackTips = if (App.cardTitleToBackState) {
                    BackTipsData(cardParsing.cardTitle ?: "")
                } else {
                    BackTipsData()
                },
                articleText = cardParsing.text,
                articleImage = cardParsing.imageNames,
                articleAudio = cardParsing.audioNames,
                fixedPointCard = cardParsing.fixedCardIds,
                // The group and order are set when the card is inserted.
                groupId = 0L,
                order = 0,
                memoryStage = App.memoryStage
        )
        // Insertion comes first, so if it throws, the source cards are never deleted.
        getViewModel().cardRepository.insertArticle(entity, targetGroupId, 0)
        getViewModel().cardRepository.deleteArticles(cardIdList)

        getViewModel().tipsState.value = ""
        // The toast is shown on the main thread, because this function may be running on a
        // background dispatcher.
        withContext(Dispatchers.Main) {
            MergeDoneToast(this@GroupFilterAndGroupFragment).show()
        }

        UserData.changeLastEditTime(App.appContext)
    }

    /**
     * Implements ItemDrag so rows of this type can be dragged in the list; the orientation
     * defaults to 3.
     */
    data class CatalogueData(val entity: DocManagementEntity, val cardCount: Int, override var itemOrientationDrag: Int = 3): ItemDrag

    data class LabelData(val id: Long, val name: String, val isSelect: Boolean)

    /**
     * Holds the four views of one state button: the clickable container, its icon, label and
     * count.
     */
    data class StateView(val container: ShapeConstraintLayout, val icon: ImageView, val text: TextView, val count: TextView)

    /** The group chosen for a test holds no cards. */
    fun runEmptyGroupTest() = PopupDialogManage.showToast(getString(R.string.card_test_no_cards_to_practice))

    /** The group's cards are in the test now: opens the test screen. */
    fun runFilledGroupTest() = runIfCurrentDestination(R.id.groupFilterAndGroupFragment) {
        /**
         * Guarded so navigation happens only while this dialog is still the current destination.
         */
        findNavController().navigate(R.id.cardTestFragment)
    }
}
