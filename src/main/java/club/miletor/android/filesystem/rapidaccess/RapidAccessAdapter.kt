/*
 * Shows quick-access entries, cards and card bags, from paged data in a recycler, each as its own
 * view type. The shared diffCallback decides which items match and, for cards and bags, packs the
 * changed flags into a Bundle payload. The payload bind path applies a single-key Bundle in place,
 * such as a star or select change or a delayed flip, and falls back to the full bind otherwise.
 * The full bind sizes each item from the span count and wires clicks that re-read the current
 * item, then route to handleItemClick, showItemMenu or toggleCardStar using the owning fragment's
 * view model and nav controller.
 */
package club.miletor.android.filesystem.rapidaccess

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardRotation
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.LifecycleViewHolder
import club.miletor.android.utils.Util
import club.miletor.android.utils.dispatchSwipe

import com.drake.brv.layoutmanager.HoverStaggeredGridLayoutManager
import com.google.android.material.card.MaterialCardView

import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.ApiCompat
import unnamed.MenuClickHandler
import unnamed.BlockLongClickListener
import unnamed.RapidAccessClickListener

/**
 * The recycler supplies its width and layout manager for item sizes and its lifecycle owner for
 * flips; fragment supplies the view model, context and navigation.
 */
class RapidAccessAdapter(private val recyclerView: RecyclerView, val fragment: RapidAccessFragment) :
    PagingDataAdapter<InterfaceRapid, LifecycleViewHolder>(
        diffCallback
    ) {
    companion object{
        /**
         * Passed to PagingDataAdapter; the list calls getChangePayload only for pairs that
         * areItemsTheSame accepts and areContentsTheSame rejects.
         */
        val diffCallback = object : DiffUtil.ItemCallback<InterfaceRapid>() {
            override fun areItemsTheSame(
                oldData: InterfaceRapid,
                newData: InterfaceRapid
            ): Boolean {
                // Identity is the item kind plus its card or card bag id, so field changes keep
                // the same item.
                return when {
                    oldData is RapidCard && newData is RapidCard -> oldData.card.cardId == newData.card.cardId
                    oldData is RapidCardBag && newData is RapidCardBag -> oldData.cardBag.cardBagId == newData.cardBag.cardBagId
                    else -> oldData == newData
                }
            }

            override fun areContentsTheSame(
                oldItem: InterfaceRapid,
                newItem: InterfaceRapid
            ): Boolean {
                // Items that are the same always share a type, so this compares the full
                // contents.
                return oldItem == newItem
            }

            // Records only the tracked fields that differ, so a card whose star alone flipped
            // yields {cardIsStar=true}. The casts of oldItem rely on matched items sharing the
            // type of newItem. If only untracked fields changed, such as a bag's name or count,
            // the Bundle is empty and the bind path below does a full rebind.
            override fun getChangePayload(oldItem: InterfaceRapid, newItem: InterfaceRapid): Any? {
                Bundle().apply {
                    when(newItem){
                        is RapidCard -> {
                            if (newItem.card.isSelect != (oldItem as RapidCard).card.isSelect){
                                putBoolean("cardSelect", newItem.card.isSelect)
                            }
                            if (oldItem.card.isShow != newItem.card.isShow){
                                putBoolean("cardIsShow", newItem.card.isShow)
                            }
                            if (oldItem.card.isStar != newItem.card.isStar){
                                putBoolean("cardIsStar", newItem.card.isStar)
                            }
                            if (oldItem.card.cardId != newItem.card.cardId){
                                putLong("cardId", newItem.card.cardId)
                            }
                            if (oldItem.card.isBackAudioPlay != newItem.card.isBackAudioPlay){
                                putBoolean("backAudioPlayState", newItem.card.isBackAudioPlay)
                            }
                        }
                        is RapidCardBag -> {
                            if (newItem.cardBag.isSelect != (oldItem as RapidCardBag).cardBag.isSelect){
                                putBoolean("cardBagSelect", newItem.cardBag.isSelect)
                            }
                            if (oldItem.cardBag.cardBagId != newItem.cardBag.cardBagId){
                                putLong("cardBagId", newItem.cardBag.cardBagId)
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }

                    return this
                }
            }
        }
    }

    /**
     * Loading placeholders, where getItem returns null, are given the card type.
     */
    override fun getItemViewType(position: Int): Int {
        return when(getItem(position)?.getType()){
            RapidType.CARD -> RapidType.CARD.type
            RapidType.CARD_BAG -> RapidType.CARD_BAG.type
            else -> RapidType.CARD.type
        }
    }

    override fun onBindViewHolder(
        holder: LifecycleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val h = holder.itemView
        // No payload means a full bind; with payloads, only the first entry is read.
        when(payloads.isEmpty()){
            true -> {
                this.onBindViewHolder(holder, position)
                return
            }
            false -> {
                (payloads[0] as? Bundle)?.run {
                    // Only a Bundle with exactly one key is applied in place. Zero keys (an
                    // untracked change) or several keys (say star and select both changed) go
                    // through the full bind instead.
                    if (this.keySet().size != 1){
                        this@RapidAccessAdapter.onBindViewHolder(holder, position)
                        return
                    }

                    keySet().forEach {
                        when(it){
                            "cardSelect", "cardBagSelect" -> {
                                // Card and bag selection both toggle the same select icon on the
                                // root FrameLayout.
                                CardViewBuild.setSelectIconVisible(h as FrameLayout, this.getBoolean(it))
                            }
                            "cardIsStar" -> {
                                CardViewBuild.updateStarButton(h, this.getBoolean(it))
                            }
                            "cardIsShow" -> {
                                val key = it
                                // The flip runs in a coroutine of the recycler's view tree
                                // lifecycle owner, so it is skipped if no owner is found and
                                // cancelled with that lifecycle; the delay is drawn from 0 to 379
                                // ms.
                                recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                                    // 随机延迟后再翻转，避免所有卡片同时翻转
                                    delay(Random.nextLong(380).toDuration(DurationUnit.MILLISECONDS))
                                    CardViewBuild.flipCard(holder.itemView,
                                        CardRotation.CardRotationDir.RIGHT, this@run.getBoolean(key), false, doBeforeMiddle = {
                                            // The item is fetched again after the delay because
                                            // the holder may have moved or been rebound in the
                                            // meantime; a null card is not drawn.
                                            val pos = holder.bindingAdapterPosition
                                            val card = if (pos == RecyclerView.NO_POSITION) null else this@RapidAccessAdapter.getItem(pos)?.getData() as? CardBuildData
                                            if (card != null) CardViewBuild.showCardSide(holder.itemView, card, this@run.getBoolean(key))
                                        })
                                }
                            }
                            "backAudioPlayState" -> {
                                // A missing value reads as false, so the audio indicator is then
                                // set as not playing.
                                CardViewBuild.setAudioPlaying(h.findViewById<ImageView>(R.id.tipsAudio), this.getBoolean(it, false))
                            }
                            else -> onBindViewHolder(holder, position)
                        }
                    }
                    return
                }
            }
        }

    }

    /**
     * Full bind. Each listener re-reads its item through bindingAdapterPosition, because a
     * listener set here outlives the position it was bound for.
     */
    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val h = holder.itemView
        val data = getItem(position)
        when (data) {
            is RapidCard -> {
                val layoutParams = h.layoutParams
                val param = recyclerView.layoutManager as? HoverStaggeredGridLayoutManager
                // Without a HoverStaggeredGridLayoutManager the span falls back to 1, giving full
                // width. Example: a 1080 px wide list with 3 spans gives 360 px items; with an
                // aspect ratio of 1.5 the height would be 540.
                val i = param?.spanCount ?: 1
                layoutParams.width = recyclerView.width / i
                layoutParams.height = (layoutParams.width * App.defaultAspectRatio).toInt()
                h.layoutParams = layoutParams

                // The size is set before this check, so if the data is not a CardBuildData the
                // item keeps its new size but is left otherwise unbound.
                val card = getItem(holder.bindingAdapterPosition)?.getData() as? CardBuildData

                card ?: return

                // The trailing lambda given to bindCard calls toggleCardStar with the item at the
                // holder's current position.
                CardViewBuild.bindCard(h, card){
                    toggleCardStar(this@RapidAccessAdapter.getItem(holder.bindingAdapterPosition), h)
                }

                // 双击交给卡片处理，单击未被卡片处理时打开，长按弹出菜单
                Util.doubleOrSingeOrLongClick(h, { view, event ->
                    dispatchSwipe(view, event, getItem(holder.bindingAdapterPosition)?.getData() as? CardBuildData)
                }, { view, event ->
                    if (!dispatchSwipe(view, event, getItem(holder.bindingAdapterPosition)?.getData() as? CardBuildData)) {
                        // dispatchSwipe returning false means the card did not consume the tap, so
                        // it counts as opening the entry.
                        getItem(holder.bindingAdapterPosition)?.let {
                            handleItemClick(it, view)
                        }
                    }
                }, { view, _ ->
                    getItem(holder.bindingAdapterPosition)?.let {
                        showItemMenu(it, holder.bindingAdapterPosition, view)
                    }
                })
            }
            is RapidCardBag -> {
                // set width
                h.layoutParams = h.layoutParams.apply {
                    // Only the width follows the span count; the bag keeps the height from its
                    // layout.
                    width = recyclerView.width / (recyclerView.layoutManager as HoverStaggeredGridLayoutManager).spanCount
                }

                val data = getItem(holder.bindingAdapterPosition)?.getData() as RapidAccessCardBag
                h.findViewById<TextView>(R.id.cardBagName).text = data.cardBagName
                h.findViewById<TextView>(R.id.waitingCardNextTime).text =
                    data.nextMemoryTime
                h.findViewById<TextView>(R.id.waitingCardCount).run {
                    // Both branches set visibility and the listener, because a recycled holder may
                    // still carry the state of another bag.
                    when {
                        // Zero or negative counts hide the badge with INVISIBLE, which keeps its
                        // space in the layout, and remove its click listener.
                        data.waitingReviewCardCount <= 0 -> {
                            setOnClickListener(null)
                            visibility = View.INVISIBLE
                        }
                        else -> {
                            text = data.waitingReviewCardCount.let {
                                // Counts above 999 are capped in the text: 1200 shows as 999+, 42
                                // as 42.
                                when (it > 999) {
                                    true -> "999+"
                                    else -> data.waitingReviewCardCount.toString()
                                }
                            }

                            visibility = View.VISIBLE
                            setOnClickListener(RapidAccessClickListener(this@RapidAccessAdapter, holder, 0))
                        }
                    }
                }
                h.findViewById<TextView>(R.id.cardCountText).text =
                    data.cardBagCardCount
                CardViewBuild
                    .setSelectIconVisible(h as FrameLayout, data.isSelect)

                h.findViewById<MaterialCardView>(R.id.cardBagView).run {
                    setOnClickListener { view ->
                        this@RapidAccessAdapter.getItem(holder.bindingAdapterPosition)?.let {
                            handleItemClick(it, view)
                        }
                    }
                    // Long presses on a bag go to BlockLongClickListener, not to showItemMenu.
                    setOnLongClickListener(BlockLongClickListener(this@RapidAccessAdapter, holder, 6))
                }
            }
            // A null item is a placeholder and is left as it is.
            null -> Unit
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Any view type other than the card type inflates the card bag layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        return when(viewType){
            RapidType.CARD.type -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.card_view, parent, false)
                RapidCardViewHolder(inflate)
            }
            else -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.rapid_access_card_bag_item, parent, false)
                RapidCardBagViewHolder(inflate)
            }
        }
    }

    /**
     * Star changes are passed to changeCardStar by card id; entries that are not cards, and any
     * toggle while isRecycleMultiSelect is true, are ignored.
     */
    fun toggleCardStar(item: InterfaceRapid?, cardView: View?) {
        fragment.getViewMode().run {
            val card = item as? RapidCard ?: return
            val id = card.card.cardId
            if (isRecycleMultiSelect()) return
            changeCardStar(id)
        }
    }

    /**
     * Always returns true, so the long press counts as handled even when multi-select suppresses
     * the menu.
     */
    fun showItemMenu(item: InterfaceRapid, position: Int, cardView: View): Boolean {
        fragment.apply {
            if (getViewMode().uiState.value.isMultiSelectState) return true

            val menu = PopupMenu(context, cardView, Gravity.END)
            menu.menuInflater.inflate(R.menu.rapid_access_item_menu, menu.menu)
            // forceShowIcon is called only on Android Q (API 29) and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ApiCompat.forceShowIcon(menu)
            }

            menu.setOnMenuItemClickListener(MenuClickHandler(this, item, 3))
            menu.show()
        }

        return true
    }

    /**
     * In multi-select mode a click passes the card or bag id to incOrDecMultiSelectId instead of
     * opening it.
     */
    fun handleItemClick(it: InterfaceRapid, cardView: View) {
        fragment.apply {
            when (it) {
                is RapidCard -> {
                    if (getViewMode().isRecycleMultiSelect()) {
                        getViewMode().incOrDecMultiSelectId(it.card.cardId)
                        return@apply
                    }

                    val cardId = it.card.cardId

                    this.findNavController().apply {
                        // This return leaves handleItemClick entirely. Navigation happens only
                        // while the quick-access screen is current, so a second click landing
                        // after the first navigation does not open another screen.
                        if (currentDestination?.id != R.id.rapidAccessFragment) return
                        // The card id is set on baseViewModel before navigate, so it is in place
                        // when the browse screen opens; the action itself is given fixed
                        // arguments.
                        baseViewModel.browseCardId = cardId
                        navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_RAPID, 0L, "", 0, 0, false, "", 0x7E))
                    }
                }
                is RapidCardBag -> {
                    if (getViewMode().isRecycleMultiSelect()) {
                        getViewMode().incOrDecMultiSelectId(it.cardBag.cardBagId)
                        return@apply
                    }

                    val bagId = it.cardBag.cardBagId

                    this@apply.findNavController().apply {
                        if (currentDestination?.id != R.id.rapidAccessFragment) return
                        // A bag opens the grouping screen with its id as the argument.
                        navigate(HomeNavDirections.actionGlobalGroupingFragment(bagId))
                    }
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
