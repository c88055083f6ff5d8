/*
 * Binds a card's block list, diffed by BlocksListRVAdapter.ArticleDiffCallback, to one read-only
 * holder class per block type code. getItemViewType turns each block's type code into the view
 * type, onCreateViewHolder inflates the matching holder and layout, and onBindViewHolder casts the
 * block to its data class and wires its listeners. The host sets keyword and keywordIndex and then
 * notifies a range change, and each text block's bind works out its own share of the search. A
 * card link tap opens the linked card through openCardLink, and recycled holders are released with
 * the owner's lifecycle scope.
 */
package club.miletor.android.filesystem.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.blocks.BlocksListRVAdapter
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData
import club.miletor.android.blocks.imageblockutils.view.ImageMaskView
import club.miletor.android.blocks.imageblockutils.view.InterFaceFixedPointView
import club.miletor.android.blocks.imageblockutils.view.InterMaskView
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedArticleViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedAudioViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedCardLinkViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedImageViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedLaTexViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedLikeViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedOptionViewHolder
import club.miletor.android.blocks.view_holder.showblock.UneditedSeparatorViewHolder
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.PopupDialogManage
import club.miletor.android.utils.TimeUtil
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chinalwb.are.Util
import com.chinalwb.are.render.ExtSpanClickListener
import io.ktor.client.HttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ByteSwitchFunction
import unnamed.CardNavigationAction
import unnamed.LatexSizeOrLinkClickListener
import unnamed.DispatchFunction2
import unnamed.SwitchingThunk
import kotlin.math.roundToInt

/**
 * Shows the blocks of one card read-only, with the "Unedited" holders: text, image, separator,
 * audio, options, links, card links and formulas. A tap on a card link opens that card, on a link
 * its page, on an image's full button the image full screen.
 */
class CardRvAdapter(
    val cardId: Long,
    val activityViewModel: BaseViewModel,
    val spanClickListener: ExtSpanClickListener?,
    val fixedPointListener: InterFaceFixedPointView?,
    val blockRecyclerView: RecyclerView?,
    val lifecycleOwner: LifecycleOwner,
    val httpClient: HttpClient,
    val audioPlayListener: InAudioBlockPlayListener,
    val navController: NavController? = null,
    val itemClickListener: ((Int) -> Unit)? = null,
    val readOnly: Boolean = false,
) : ListAdapter<InterfaceBlockType, RecyclerView.ViewHolder>(BlocksListRVAdapter.ArticleDiffCallback) {

    /** The card search's keyword and its current match, counted over the card's text blocks (-1: none). */
    var keyword = ""
    /**
     * This index counts over the whole card, and each text block is given keywordIndex minus the
     * matches in the blocks before it. For example, with 2 matches in block 0 and 3 in block 1, an
     * index of 3 gives block 1 the value 1 and block 0 the value 3. That value is past block 0's
     * own matches, so block 0 shows no current match.
     */
    var keywordIndex = -1

    /** The keyword's matches in the text blocks before [position] (none without a search, so no block's text is read). */
    fun keywordMatches(position: Int = itemCount): Int = if (keyword.isEmpty()) 0 else currentList.take(position).sumOf {
        (it as? ArticleBlockData)?.let { block -> Util.findMatches(block.getArticleBlockText(false), 12, keyword, false).size } ?: 0
    }

    /**
     * The view type is the block's own type code, so onCreateViewHolder must have a case for every
     * code a card can hold.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).blockType.typeCode.toInt()

    /**
     * Codes 1 to 9 each map to one holder and layout, and any other code throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates into the parent without attaching, so RecyclerView adds the view itself.
        fun inflate(layout: Int): View = inflater.inflate(layout, parent, false)
        return when (viewType) {
            1 -> UneditedArticleViewHolder(inflate(R.layout.article_list_rv_item_uneditor))
            // App.isImageBlockFill is read only when a holder is created, so holders that already
            // exist keep the layout they were inflated with.
            2 -> UneditedImageViewHolder(
                inflate(if (App.isImageBlockFill) R.layout.image_list_rv_item_uneditor_fill else R.layout.image_list_rv_item_uneditor)
            )
            3 -> UneditedSeparatorViewHolder(inflate(R.layout.separator_list_rv_item_uneditor))
            4 -> UneditedAudioViewHolder(inflate(R.layout.audio_list_rv_item_uneditor))
            5 -> UneditedOptionViewHolder(inflate(R.layout.option_list_rv_item_uneditor))
            // Codes 6 and 7 share UneditedLikeViewHolder and differ only in the simple or detailed
            // layout.
            6 -> UneditedLikeViewHolder(inflate(R.layout.link_simple_list_rv_item_uneditor))
            7 -> UneditedLikeViewHolder(inflate(R.layout.link_detailed_list_rv_item_uneditor))
            8 -> UneditedCardLinkViewHolder(inflate(R.layout.card_link_list_rv_item_uneditor))
            9 -> UneditedLaTexViewHolder(inflate(R.layout.latex_list_rv_item_uneditor))
            else -> error("Invalid unedited block style")
        }
    }

    /**
     * The casts below rely on the holder having been created for this same item's type code, with
     * each code belonging to one data class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        when (holder) {
            is UneditedArticleViewHolder -> {
                data as ArticleBlockData
                spanClickListener?.let { holder.richTextView.setSpanClickListener(it) }
                // The block gets the keyword and its block-local current index. This reads every
                // earlier block's text again on each bind.
                holder.bindRichText(data.frontContent, keyword, keywordIndex - keywordMatches(position), data.textSizeFactor, null)
                holder.bindContent(
                    true, data.showState, data.reverseFlag, data.reverseContent, data.backColor,
                    data.borderColor, data.borderStyle, data.borderFrame, data.textSizeFactor
                )
            }

            is UneditedImageViewHolder -> {
                data as ImageBlockData
                // An image whose path cannot be resolved is not bound at all.
                val imagePath = ImageSelectionUtil.resolveImagePath(data.imageName) ?: return
                // The image is shown with no editing and an empty hidden set, so no mask id is
                // treated as hidden. The fixed points are copied into a new mutable list.
                holder.bind(
                    position = position,
                    imageUrl = imagePath,
                    masks = data.getMaskData(),
                    hiddenIds = HashSet(),
                    editable = false,
                    text = data.reverseContent,
                    textScale = data.textSizeFactor,
                    isInverted = data.isInvertColor,
                    fixedPoints = data.getFixedPointData().toMutableList(),
                    onFixedPointClickListener = fixedPointListener,
                    // A mask's long press (on its timer's thread) opens the card's mask colour popup on the main thread.
                    onMaskListener = (audioPlayListener as? CardItemFragment)?.let { fragment ->
                        object : InterMaskView {
                            // The touch type is ignored, and the result is view.post's, which is
                            // true once the popup call is queued. The mask listener is null unless
                            // the host is a CardItemFragment.
                            override fun onMaskTouch(type: Int, view: ImageMaskView): Boolean =
                                view.post { fragment.maskLongWithViewClick(view, data, position) }
                        }
                    },
                    onClick = { itemClickListener?.invoke(it) },
                )
                // The full button hands this adapter, the block and the image view to
                // CardNavigationAction.
                holder.fullButton.setOnClickListener { CardNavigationAction(this, data, 1.toByte()).invoke(holder.imageView) }
            }

            is UneditedSeparatorViewHolder -> {
                data as SeparatorBlockData
                holder.renderSeparator(data.separatorStyle, data.separatorColor)
            }

            is UneditedAudioViewHolder -> {
                data as AudioBlockData
                // The play tap checks shouldPlayUrl at the moment of the tap, not at bind time.
                // From CardItemFragment that is true only while the fragment is resumed.
                holder.bind(
                    data.audioPathName, data.audioName, data.textSizeFactor, data.playState, lifecycleOwner,
                    // A tap plays or pauses the audio (DispatchFunction2's audio case), ignored while the page may not play.
                    { h, name -> DispatchFunction2({ !audioPlayListener.shouldPlayUrl(h.audioUrl) }, h, name, 15.toByte()).invoke(h.itemView) },
                    null
                )
            }

            is UneditedOptionViewHolder -> {
                data as OptionBlockData
                // A new time value is taken on every bind, so a rebound question is given a fresh
                // one each time.
                holder.bindQuestion(data.content, data.randomFlag, TimeUtil.currentTimeMillis(), data.textSizeFactor, null)
            }

            is UneditedLikeViewHolder -> {
                data as LinkBlockData
                // The block type is passed so the one holder class can tell the simple link from
                // the detailed one.
                holder.detailed(data.title, data.url, data.blockType, lifecycleOwner, httpClient, data.textSizeFactor)
                holder.itemView.findViewById<View>(R.id.linkView)
                    .setOnClickListener(LatexSizeOrLinkClickListener(data, this, holder, 2.toByte()))
            }

            is UneditedCardLinkViewHolder -> {
                data as CardLinkBlockData
                // A link with no stored target name shows an empty name. The holder is given the
                // card repository along with the target id.
                holder.bind(
                    data.toCardId, data.toCardIdName ?: "", lifecycleOwner,
                    activityViewModel.cardRepository, data.textSizeFactor
                )
                // A tap on the card link view is handed to CardLinkClickListener with this
                // adapter, the block and the holder.
                holder.itemView.findViewById<View>(R.id.linkView)
                    .setOnClickListener(CardLinkClickListener(this, data, holder))
            }

            is UneditedLaTexViewHolder -> {
                data as LaTexBlockData
                // The formula gets 90% of the list's width less 24 dp, 1920 px without a list.
                val width = (((blockRecyclerView?.width ?: 1920) - SizeUtils.dp2px(24f)) * 0.9f).roundToInt()
                // For example, a 1080 px list at 3x density gives (1080 - 72) × 0.9 = 907.2,
                // rounded to 907 px. CardItemFragment passes no list, so there the width is (1920
                // - 72) × 0.9, which rounds to 1663 px.
                holder.bind(data.formula, data.color, data.fontSize, data.center, width, data.textSizeFactor)
                // The hint state takes the same show, reverse, colour, border and size values that
                // text blocks pass to bindContent.
                holder.changBlockHintState(
                    data.showState, data.reverseFlag, data.reverseContent, data.backColor,
                    data.borderColor, data.borderStyle, data.borderFrame, data.textSizeFactor
                )
            }
        }
    }

    /** Opens the card that a card link points at, or tells that it is gone. */
    fun openCardLink(block: CardLinkBlockData, holder: UneditedCardLinkViewHolder) {
        // The card is looked up on the IO dispatcher and the result is handled on Main. If the
        // owner's lifecycle ends first, the scope is cancelled and nothing navigates.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            val card = activityViewModel.cardRepository.getArticleById(block.toCardId)
            withContext(Dispatchers.Main) {
                // A link whose target card no longer exists only shows the lost-card toast.
                if (card == null) {
                    PopupDialogManage.showToast(StringUtils.getString(R.string.loss_of_card_tips))
                    return@withContext
                }
                // The browser is opened on the loaded card's id. Without a given controller, the
                // one found from the holder's view is used.
                val directions = HomeNavDirections.actionGlobalBrowseCardFragment(
                    OpenType.BROWSE_OPEN_CARD, card.id, "", 0, 0, false, "", 0x7C
                )
                (navController ?: Navigation.findNavController(holder.itemView)).navigate(directions)
            }
        }
    }

    /**
     * Only BlockViewHolder holders have anything to release, and they release it with the owner's
     * lifecycle scope.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BlockViewHolder)?.recycledHolder(lifecycleOwner.lifecycleScope)
    }
}
