/*
 * Shows paged cards in a grid, sizing each item from the list width, filling it through
 * CardViewBuild and attaching tap gestures. diffCallback matches cards by cardId and, for a
 * changed card, builds a Bundle payload naming which of three flags changed. The payload overload
 * of onBindViewHolder applies a single-flag change in place: the star button, the audio icon, or a
 * flip started after a random delay. Any other payload shape falls back to the full bind in
 * bindCard. A single tap that dispatchSwipe does not consume stores the card id in the fragment's
 * view model, then opens the browse screen.
 */
package club.miletor.android.filesystem.tag

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView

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
import club.miletor.android.filesystem.grouping.GroupCardViewHolder
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardRotation
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.dispatchSwipe

import com.drake.brv.layoutmanager.HoverGridLayoutManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi

import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import unnamed.UiUtils

@ExperimentalSerializationApi
class TagCardAdapter(
        val recyclerView: RecyclerView,
        val fragment: TagCardFragment,
) : PagingDataAdapter<CardBuildData, GroupCardViewHolder>(diffCallback) {
    /**
     * Full bind. It reads the item at the holder's current bindingAdapterPosition rather than a
     * passed position. A null item (a paging placeholder) leaves the view sized but neither filled
     * nor given a tap listener.
     */
    fun bindCard(holder: GroupCardViewHolder) {
        val itemView = holder.itemView
        // 按列数计算卡片宽高
        val layoutParams = itemView.layoutParams
        // Size each card before binding: width is the RecyclerView width split evenly across the
        // grid's spans, and height scales with App.defaultAspectRatio. For example, 1080 px over 3 spans
        // gives 360 px wide, or 720 px tall at a ratio of 2.0. The layout manager must be a
        // HoverGridLayoutManager, or this cast throws.
        layoutParams.width = recyclerView.width / (recyclerView.layoutManager as HoverGridLayoutManager).spanCount
        layoutParams.height = (layoutParams.width * App.defaultAspectRatio).toInt()
        itemView.layoutParams = layoutParams
        // The cell callback rebinds this same card by notifying a change at whatever position the
        // holder has when it is called.
        getItem(holder.bindingAdapterPosition)?.let { data ->
            CardViewBuild.bindCard(
                    cardView = itemView,
                    data = data,
                    cell = { notifyItemChanged(holder.bindingAdapterPosition) }
            )

            // A new GestureDetector is attached on every full bind, so the listener always reads
            // the item from the holder's position at the moment of the gesture.
            UiUtils.setDoubleTapListener(GestureDetector(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                /**双击*/
                override fun onDoubleTap(ev: MotionEvent): Boolean {
                    // A double tap is always reported as handled, whether or not dispatchSwipe
                    // acts on it.
                    dispatchSwipe(itemView, ev, getItem(holder.bindingAdapterPosition))
                    return true
                }

                /**按下事件*/
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                /**长按*/
                override fun onLongPress(e: MotionEvent) {
                    getItem(holder.bindingAdapterPosition)
                }

                /**单击*/
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // Navigation happens only when dispatchSwipe returns false for this tap; a tap
                    // it handles stays on the current screen.
                    if (!dispatchSwipe(itemView, e, getItem(holder.bindingAdapterPosition))) {
                        getItem(holder.bindingAdapterPosition)?.let { data ->
                            val navController = fragment.findNavController()
                            // 仅在标签卡片页时跳转到浏览页
                            if (navController.currentDestination?.id == R.id.labelCardFragment) {
                                // The card id is stored before navigating, so it is set by the
                                // time the browse screen opens.
                                fragment.baseViewModel.browseCardId = data.cardId
                                navController.navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_LABEL, fragment.tagId, "", 0, 0, false, "", 0x7C))
                            }
                        }
                    }
                    return true
                }

                /**单击 UP 事件*/
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Single tap up fires before the tap is confirmed, so the view's own click
                    // handling still runs, even when the confirmed tap later navigates.
                    itemView.performClick()
                    return true
                }
            }), itemView)
        }
    }

    override fun onBindViewHolder(holder: GroupCardViewHolder, position: Int) {
        bindCard(holder)
    }

    /**
     * Payloads come from diffCallback.getChangePayload; an empty list means a plain rebind with no
     * payload.
     */
    override fun onBindViewHolder(holder: GroupCardViewHolder, position: Int, payloads: MutableList<Any>) {
        val itemView = holder.itemView
        if (payloads.isEmpty()) {
            bindCard(holder)
        } else {
            // Only the first payload is used; if it is not a Bundle the holder is left as it is,
            // with no rebind.
            val bundle = payloads[0] as? Bundle ?: return
            // Partial updates cover exactly one changed flag. For example, star and isShow
            // changing together give two keys and a full bind. A Bundle with no keys, from a
            // change outside the three flags, is also fully bound.
            if (bundle.keySet().size != 1) {
                bindCard(holder)
                return
            }
            bundle.keySet().forEach { key ->
                when (key) {
                    "star" -> CardViewBuild.updateStarButton(itemView, bundle.getBoolean(key))
                    "backAudioPlayState" -> CardViewBuild.setAudioPlaying(
                            itemView.findViewById<ImageView>(R.id.tipsAudio),
                            bundle.getBoolean(key, false)
                    )
                    "isShow" -> {
                        // The flip runs in the lifecycle scope of the RecyclerView's view tree;
                        // with no lifecycle owner found, nothing is launched.
                        recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                            // Random.nextLong(380) gives 0 to 379 ms, so cards updated together
                            // start their flips at staggered times.
                            delay(Random.nextLong(380).toDuration(DurationUnit.MILLISECONDS)) // 每张卡片随机延迟
                            CardViewBuild.flipCard(
                                cardView = itemView,
                                rotationDir = CardRotation.CardRotationDir.RIGHT,
                                isShowTips = bundle.getBoolean(key),
                                isTop = false,
                            ) {
                                // The item is read again after the animation finishes, because the
                                // position may have changed meanwhile; without a position nothing
                                // is drawn.
                                if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) getItem(holder.bindingAdapterPosition)?.let { CardViewBuild.showCardSide(holder.itemView, it, bundle.getBoolean(key)) }
                            }
                        }
                    }
                    else -> bindCard(holder)
                }
            }
        }
    }

    /**
     * Every view type inflates the same card_view layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = GroupCardViewHolder(UiUtils.inflateView(parent, R.layout.card_view, parent, false))

    companion object {
        // Passed to the PagingDataAdapter constructor, so paging diffs use these rules.
        val diffCallback = object : DiffUtil.ItemCallback<CardBuildData>() {
            override fun areItemsTheSame(oldItem: CardBuildData, newItem: CardBuildData): Boolean {
                // Identity is the card id alone, so an edited card keeps its slot and is treated
                // as a change.
                return oldItem.cardId == newItem.cardId
            }

            override fun areContentsTheSame(oldItem: CardBuildData, newItem: CardBuildData): Boolean {
                // Contents are compared with CardBuildData's equals. When this returns false,
                // getChangePayload is asked for a payload.
                return oldItem == newItem
            }

            // Adds one key per flag that differs. For example, isStar going from true to false
            // with the other flags unchanged gives {"star": false}, which the payload bind applies
            // to the star button alone.
            override fun getChangePayload(oldItem: CardBuildData, newItem: CardBuildData): Any? {
                val bundle = Bundle()
                if (oldItem.isStar != newItem.isStar) bundle.putBoolean("star", newItem.isStar)
                if (newItem.isShow != oldItem.isShow) bundle.putBoolean("isShow", newItem.isShow)
                if (oldItem.isBackAudioPlay != newItem.isBackAudioPlay) bundle.putBoolean("backAudioPlayState", newItem.isBackAudioPlay)
                return bundle
            }
        }
    }
}
