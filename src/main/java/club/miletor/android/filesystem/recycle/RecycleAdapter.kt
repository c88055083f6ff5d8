/*
 * Shows recycle-bin cards from paged data in a grid, sizing each card to one span and keeping
 * selection and audio-play changes as cheap partial rebinds. DiffUtil matches cards by id, and the
 * change payload carries only the flag that changed, so a single-flag change updates one view
 * instead of rebinding the whole card. Taps go through a GestureDetector built on each bind. In
 * multi-select mode they report the card id to the fragment's view model and record its position
 * in mPositionMap; otherwise they open the card menu. initHoverPositionMap rebuilds that map from
 * the loaded snapshot.
 */
package club.miletor.android.filesystem.recycle

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.dispatchSwipe

import com.drake.brv.layoutmanager.HoverGridLayoutManager

import kotlinx.serialization.ExperimentalSerializationApi

import unnamed.TextUtils2
import unnamed.UiUtils

@ExperimentalSerializationApi
class RecycleAdapter(
    private val recyclerView: RecyclerView,
    private val fragment: RecycleBinFragment
)
    :
    PagingDataAdapter<CardBuildData, RecycleCardViewHolder>(diffCallback) {

    companion object {
        val diffCallback: DiffUtil.ItemCallback<CardBuildData> =
            object : DiffUtil.ItemCallback<CardBuildData>() {
                override fun areItemsTheSame(
                    oldItem: CardBuildData,
                    newItem: CardBuildData
                ): Boolean {
                    return oldItem.cardId == newItem.cardId
                }

                override fun areContentsTheSame(
                    oldItem: CardBuildData,
                    newItem: CardBuildData
                ): Boolean {
                    return oldItem == newItem
                }

                // DiffUtil asks for this only when areContentsTheSame is false, so an empty bundle
                // means some field other than these two flags changed.
                override fun getChangePayload(oldItem: CardBuildData, newItem: CardBuildData): Any? {
                    // Only the changed partial states go into the payload
                    val bundle = Bundle().apply {
                        if (oldItem.isSelect != newItem.isSelect) {
                            putBoolean("select", newItem.isSelect)
                        }
                        if (oldItem.isBackAudioPlay != newItem.isBackAudioPlay) {
                            putBoolean("backAudioPlayState", newItem.isBackAudioPlay)
                        }
                    }

                    return bundle
                }
            }
    }

    /** Positions of the cards picked in multi-select, by card id. */
    var mPositionMap: MutableMap<Long, Int>? = mutableMapOf()

    /** After a load, finds the picked cards (marked from the stored selection) at their current positions. */
    fun initHoverPositionMap() {
        // snapshot() lists the loaded items with null placeholders, so indexes match adapter
        // positions: [A selected, null, B, C selected] gives {A.cardId to 0, C.cardId to 3}. Ids
        // recorded earlier by taps are replaced.
        mPositionMap = snapshot().withIndex()
            .filter { (_, card) -> card != null && card.isSelect }
            .associate { (index, card) -> card!!.cardId to index }.toMutableMap()
    }

    override fun onBindViewHolder(holder: RecycleCardViewHolder, position: Int) {
        // The position argument is unused; bindCard reads the holder's bindingAdapterPosition
        // itself.
        bindCard(holder)
    }

    override fun onBindViewHolder(
        holder: RecycleCardViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val itemView = holder.itemView

        if (payloads.isEmpty()) {
            bindCard(holder)
            return
        }

        // Only the first payload is read.
        val payload = payloads[0]
        if (payload is Bundle) {
            // An empty bundle (only other fields changed) or one with both keys (both flags
            // changed) falls back to a full rebind; a partial update needs exactly one key.
            if (payload.keySet().size != 1) {
                bindCard(holder)
                return
            }

            payload.keySet().forEach { key ->
                when (key) {
                    "select" -> {
                        // The cast needs the root of card_view to be a FrameLayout, or it throws.
                        CardViewBuild.setSelectIconVisible(
                            itemView as FrameLayout,
                            payload.getBoolean(key)
                        )
                    }

                    "backAudioPlayState" -> {
                        CardViewBuild.setAudioPlaying(
                            itemView.findViewById(R.id.tipsAudio),
                            payload.getBoolean(key, false)
                        )
                    }

                    else -> {
                        bindCard(holder)
                    }
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecycleCardViewHolder {
        // The layout is inflated without being attached; RecyclerView attaches the view itself.
        val itemView =
            TextUtils2.inflateLayout(parent, R.layout.card_view, parent, false)

        return RecycleCardViewHolder(itemView)
    }

    /**
     * Sizes the item to one grid cell, binds the card's data, then installs a fresh gesture
     * detector for taps.
     */
    private fun bindCard(holder: RecycleCardViewHolder) {
        val itemView: View = holder.itemView

        val cardBinding = holder

        val itemViewLayoutParams = itemView.layoutParams

        val flm = recyclerView.layoutManager
        // Any other layout manager counts as a single column, so the card spans the full width.
        val spinCount = if(flm is HoverGridLayoutManager) {
            flm.spanCount
        } else {
            1
        }

        // For example, a 1080 px wide list with 3 spans gives 360 px; the height is 360 times
        // App.defaultAspectRatio, truncated. Before layout, the width is 0, so the card is sized 0
        // by 0.
        itemViewLayoutParams.width = recyclerView.width / spinCount
        itemViewLayoutParams.height =
            (itemViewLayoutParams.width * App.defaultAspectRatio).toInt()
        itemView.layoutParams = itemViewLayoutParams

        val position = holder.bindingAdapterPosition
        // A null placeholder gets its size but no content and no gesture handling.
        getItem(position)?.let { cardBuildData ->

            CardViewBuild.bindCard(itemView, cardBuildData, null)

            val gestureDetector = GestureDetector(
                itemView.context,
                object : GestureDetector.SimpleOnGestureListener() {
                    override fun onDown(e: MotionEvent): Boolean {
                        return true
                    }

                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        // The position is read again at tap time, because items may have moved
                        // since bind; a holder with no position ignores the tap.
                        val position = cardBinding.bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return true
                        val cardBuildData = getItem(position)

                        // When dispatchSwipe reports the tap handled, neither selection nor the
                        // menu runs.
                        val doNext = dispatchSwipe(itemView, e, cardBuildData)
                        if (doNext) return true

                        getItem(holder.bindingAdapterPosition)?.apply {
                            with(fragment) {
                                // In multi-select, the tap turns on multiSelectFlow, sends the
                                // card id to the view model and stores the card's current position
                                // under its id.
                                if (viewModel.multiSelectState.value) {
                                    viewModel.multiSelectFlow.value = true
                                    viewModel.changeRecycleMultiSelectCardId(cardId)
                                    mPositionMap?.put(cardId, holder.bindingAdapterPosition)
                                } else {
                                    showCardMenu(itemView, cardId)
                                }
                            }
                        }

                        return true
                    }

                    override fun onLongPress(e: MotionEvent) {
                        val position = cardBinding.bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return
                        val cardBuildData = getItem(position)

                        cardBuildData?.apply {
                            with(fragment) {
                                // In multi-select mode a long press does nothing.
                                if (!viewModel.multiSelectState.value) {
                                    showCardMenu(itemView, cardId)
                                }
                            }
                        }
                    }

                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        val position = cardBinding.bindingAdapterPosition
                        if (position == RecyclerView.NO_POSITION) return true
                        val cardBuildData = getItem(position)
                        // The result of dispatchSwipe is ignored; a double tap is always consumed.
                        dispatchSwipe(itemView, e, cardBuildData)
                        return true
                    }

                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        // This fires on the up event of every tap, before single and double taps
                        // are told apart, so click listeners and accessibility see each tap.
                        itemView.performClick()
                        return true
                    }
                })

            UiUtils.setDoubleTapListener(gestureDetector, itemView)

        }

    }
}
