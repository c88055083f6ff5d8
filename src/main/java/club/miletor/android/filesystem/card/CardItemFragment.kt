package club.miletor.android.filesystem.card

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.BaseFragment
import club.miletor.android.BaseViewModel
import club.miletor.android.HomeNavDirections
import club.miletor.android.ModifyData
import club.miletor.android.ModifyType
import club.miletor.android.R
import club.miletor.android.blocks.BlockRVLayoutManager
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.colorSwatchIds
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData
import club.miletor.android.blocks.imageblockutils.view.ImageMaskView
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.Type
import club.miletor.android.database.fmsdaos.ViewData
import club.miletor.android.databinding.FragmentCardItemBinding
import club.miletor.android.utils.AllViewModelFactory
import club.miletor.android.utils.Util
import com.chinalwb.are.AREditText.SpanJson
import com.chinalwb.are.styles.basePopup.CommonPopupWindow
import com.skydoves.balloon.Balloon
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlin.jvm.internal.Ref

/**
 * One card of the card browser's pager; its argument "cardId" is the card that
 * [BrowCardPagerAdapter] puts there ("learning" when the memory evaluation opens it).
 */
@ExperimentalSerializationApi
class CardItemFragment : BaseFragment<FragmentCardItemBinding>(), InAudioBlockPlayListener {

    val cardViewModel: CardViewModel by viewModels { AllViewModelFactory }
    val itemViewModel: CardViewModel get() = cardViewModel
    val cardItemViewModel: CardViewModel get() = cardViewModel

    /** The activity's view model, shared with the browser around this card. */
    val mainViewModel: BaseViewModel get() = baseViewModel

    /** The shown card; -1 until the arguments are read. */
    @JvmField
    var cardId: Long = -1L

    /** The group of the shown card; -1 until the card is loaded. */
    @JvmField
    var groupId: Long = -1L

    @JvmField
    var popupWindow: CommonPopupWindow? = null

    @JvmField
    var anchorBalloon: Balloon? = null

    private val httpClient by lazy { HttpClient() }

    /** The card as last loaded, which a mask colour changed in the popup is saved into. */
    private var shownArticle: ArticleEntity? = null

    /** This card's position in the browser's pager, or -1 outside a browser. */
    val cardPosition: Int
        get() = (parentFragment as? BrowseCardFragment)?.cardIds?.indexOf(cardId) ?: -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        cardId = if (args.containsKey("cardId")) args.getLong("cardId") else args.getLong("learning", -1L)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.hintLayout.startLoading("")
        val recyclerView = binding.documentRecyclerView
        recyclerView.layoutManager = BlockRVLayoutManager(LinearLayoutManager.VERTICAL)
        recyclerView.adapter = CardRvAdapter(
            cardId,
            baseViewModel,
            null,
            null,
            null,
            viewLifecycleOwner,
            httpClient,
            this,
            navController = findNavController(),
            itemClickListener = null,
        ).apply {
            stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }
        val scope = viewLifecycleOwner.lifecycleScope
        Util.setThrottledClick(binding.groupButton, scope) { CardItemClickHandler(this, 2).invoke(it) }
        Util.setThrottledClick(binding.starButton, scope) { CardItemClickHandler(this, 0).invoke(it) }
        Util.setThrottledClick(binding.blurButton, scope) { CardItemClickHandler(this, 1).invoke(it) }
        Util.setThrottledClick(binding.tagButton, scope) {
            navigateFromBrowser(HomeNavDirections.actionGlobalCardTagFragment(cardId))
        }
        Util.setThrottledClick(binding.doubleLinkButton, scope) {
            navigateFromBrowser(HomeNavDirections.actionGlobalDoubleLinkDialogFragment(cardId, groupId))
        }
        // The cards that this card's blocks link to.
        Util.setThrottledClick(binding.cardLinkCountButton, scope) {
            navigateFromBrowser(HomeNavDirections.actionGlobalCardWithCardBlockLinkDialog(cardId))
        }
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, cardViewModel.cardRepository.observeArticleById(cardId)) { article ->
            if (article == null) {
                binding.hintLayout.stopLoading(getString(R.string.domain_empty_hint))
                return@launchAndCollectIn
            }
            groupId = article.groupId
            shownArticle = article
            binding.starButton.isSelected = article.isStar
            binding.blurButton.isSelected = article.isBlur
            // A mask colour saved from this card is already drawn; its own reload is skipped once.
            if (mainViewModel.spanUpdate) {
                mainViewModel.spanUpdate = false
                return@launchAndCollectIn
            }
            val blocks = article.articleJson.orEmpty()
            collectAnchors(blocks)
            binding.hintLayout.stopLoading(if (blocks.isEmpty()) getString(R.string.domain_empty_hint) else null)
            (binding.documentRecyclerView.adapter as CardRvAdapter).submitList(blocks)
        }
        collectSearch()
    }

    /**
     * The card search (CardSearchDialogFragment) on this card: a new keyword's matches are counted
     * into the search's position, and the text blocks light up the keyword and the current match.
     */
    private fun collectSearch() {
        launchAndCollectIn(viewLifecycleOwner, Lifecycle.State.STARTED, combine(mainViewModel.currentCardRef, mainViewModel.positionState, ::Pair)) { (ref, position) ->
            val adapter = binding.documentRecyclerView.adapter as CardRvAdapter
            if (ref.first != cardId) return@launchAndCollectIn
            val changed = ref.second != adapter.keyword
            adapter.keyword = ref.second
            val count = adapter.keywordMatches()
            // A new keyword, or a count left from another card, starts again at the search field.
            if (changed || position.second != count) mainViewModel.setPositionState(-1, count)
            adapter.keywordIndex = mainViewModel.positionState.value.first
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    /** Offers the groups of the card's bag to move the card into, through the modify dialog. */
    suspend fun modifyGroup() {
        val groups = withContext(Dispatchers.IO) {
            val docs = mainViewModel.fmSystemRepository.dao.loadDocManagements()
            val cardBagId = docs.firstOrNull { it.id == groupId }?.parentId
            docs.filter { it.category is Type.Group && it.parentId == cardBagId }.map { ViewData(it.id, it.name) }
        }
        mainViewModel.setModifyState(ModifyData(ModifyType.CardWithGroup, listOf(cardId), groups), "")
        navigateFromBrowser(HomeNavDirections.actionGlobalModifyManageDialog())
    }

    /** The star button: turns the card's star over (a null star flag makes the update flip the stored one). */
    suspend fun toggleStar() {
        cardViewModel.fmSystemRepository.dao.updateStar(listOf(cardId), null)
    }

    /** The blur button: turns the card's blur flag over. */
    suspend fun toggleBlur() {
        val article = cardViewModel.cardRepository.getArticleById(cardId) ?: return
        cardViewModel.fmSystemRepository.dao.updateArticle(article.copy(isBlur = !article.isBlur))
    }

    /** Navigates while the browser around this card is the current screen. */
    private fun navigateFromBrowser(directions: NavDirections) {
        val navController = findNavController()
        if (navController.currentDestination?.id == R.id.browseCardFragment) navController.navigate(directions)
    }

    /** Lists the card's anchored text blocks in the card view model; the anchor tools show only when there are some. */
    private fun collectAnchors(blocks: List<InterfaceBlockType>) {
        val anchors = blocks.mapIndexedNotNull { index, block ->
            if (block is ArticleBlockData && block.anchorState != InterfaceBlockType.Companion.BlockArchState.None) {
                CardViewModel.AnchorData(
                    block.blockId.fixed, index, block.getArticleBlockText(true),
                    block.anchorState == InterfaceBlockType.Companion.BlockArchState.Priority,
                )
            } else {
                null
            }
        }
        cardViewModel.anchors.value = anchors
        binding.anchorToolView.visibility = if (anchors.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Saves the mask colour changed on a text block: the span at the changed range takes the new
     * span's data, and the block's text is written back with its spans into the card.
     */
    suspend fun maskLongClickChild(
        article: ArticleEntity,
        fragment: CardItemFragment,
        position: Int,
        blockData: ArticleBlockData,
        content: String,
        spanData: List<SpanJson>?,
        pairRef: Ref.ObjectRef<Pair<Int, SpanJson>>,
    ) {
        val changed = pairRef.element.second
        val spans = spanData.orEmpty().map {
            if (it.start == changed.start && it.end == changed.end && it.spanName == changed.spanName) changed else it
        }
        val spansJson = App.json.encodeToString(ListSerializer(SpanJson.serializer()), spans)
        val blocks = article.articleJson.orEmpty().toMutableList()
        if (position !in blocks.indices) return
        blocks[position] = blockData.copy(frontContent = "$content<--style-->$spansJson<-->")
        fragment.cardViewModel.fmSystemRepository.dao.updateArticle(article.copy(articleJson = blocks))
    }

    /**
     * The long press on a mask of an image block: the mask colour popup opens at the mask, the
     * mask's colour checked; a tapped swatch recolours the mask and saves the block's masks
     * ([ImageMaskClickListener]).
     */
    fun maskLongWithViewClick(view: ImageMaskView, blockData: ImageBlockData, position: Int) {
        val article = shownArticle ?: return
        popupWindow?.dismiss()
        val builder = CommonPopupWindow.Builder(requireContext())
        builder.setLayoutRes(R.layout.popup_mask_colors_layout)
        builder.lifecycleOwner = viewLifecycleOwner
        builder.viewInterface = object : CommonPopupWindow.ViewInterface {
            override fun onPopupViewCreated(popupWindow: CommonPopupWindow, view1: View) {
                colorSwatchIds.forEachIndexed { index, (button, swatch, check) ->
                    val checked = view1.findViewById<ImageView>(swatch).imageTintList?.defaultColor == view.maskColor
                    view1.findViewById<View>(check).visibility = if (checked) View.VISIBLE else View.INVISIBLE
                    view1.findViewById<View>(button).setOnClickListener(
                        ImageMaskClickListener(colorSwatchIds, view, view1, index, this@CardItemFragment, blockData, article, position)
                    )
                }
            }
        }
        popupWindow = builder.build().also { it.showAsDropDown(view, 0, 0) }
    }

    /** Writes the image block's masks, as the mask views now show them, into the card; the card's own reload is skipped once. */
    suspend fun saveImageBlockMasks(blockData: ImageBlockData, masks: List<ImageBlockMaskData>, article: ArticleEntity, position: Int) {
        val blocks = article.articleJson.orEmpty().toMutableList()
        if (position !in blocks.indices) return
        blocks[position] = blockData.copy(maskJson = App.json.encodeToString(ListSerializer(ImageBlockMaskData.serializer()), masks))
        mainViewModel.spanUpdate = true
        cardViewModel.fmSystemRepository.dao.updateArticle(article.copy(articleJson = blocks))
    }

    override fun isAudioBlockPlaying(): Boolean = cardViewModel.isPlaying.value

    override fun shouldPlayUrl(url: String): Boolean = isResumed

    override fun onDestroyView() {
        popupWindow?.dismiss()
        popupWindow = null
        anchorBalloon?.dismiss()
        anchorBalloon = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        httpClient.close()
        super.onDestroy()
    }
}
