/*
 * Shows paged search results in a grid inside the RecyclerView passed in, with two kinds of items:
 * single cards and card bags. getItemViewType maps each item to one of two layouts and
 * onCreateViewHolder inflates it. The full onBindViewHolder sizes each cell to one grid span and
 * fills it in. DiffUtil results go through getChangePayload into the payload overload of
 * onBindViewHolder, which either toggles only the audio icon or falls back to a full bind. Taps on
 * cards, on bags and on the waiting badge are passed to the three handlers given to the
 * constructor.
 */
package club.miletor.android.filesystem.search

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.filesystem.rapidaccess.InterfaceRapid
import club.miletor.android.filesystem.rapidaccess.RapidAccessCardBag
import club.miletor.android.filesystem.rapidaccess.RapidCard
import club.miletor.android.filesystem.rapidaccess.RapidCardBag
import club.miletor.android.filesystem.rapidaccess.RapidCardBagViewHolder
import club.miletor.android.filesystem.rapidaccess.RapidCardViewHolder
import club.miletor.android.filesystem.rapidaccess.RapidType
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.LifecycleViewHolder
import club.miletor.android.utils.Util
import club.miletor.android.utils.dispatchSwipe

import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.google.android.material.card.MaterialCardView

import unnamed.SearchFragmentHandler
import unnamed.UiUtils

/**
 * recyclerView is read at bind time for its current width and span count, so a list width of 0
 * gives zero-width cells, and its layoutManager must be a HoverGridLayoutManager.
 */
class SearchRVAdapter(
    private val recyclerView: RecyclerView,
    private val onCardClick: SearchFragmentHandler,
    private val onCardBagClick: SearchFragmentHandler,
    private val onCardLongClick: SearchFragmentHandler,
) : PagingDataAdapter<InterfaceRapid, LifecycleViewHolder>(diffCallback) {

    companion object {
        /**
         * Shared by every adapter instance; PagingDataAdapter uses it to diff successive pages and
         * to choose between a full rebind and a payload update.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<InterfaceRapid>() {
            override fun areItemsTheSame(oldItem: InterfaceRapid, newItem: InterfaceRapid): Boolean {
                // Items count as the same whenever their types match, so any card pairs with any
                // card and any bag with any bag; for cards, the id check in getChangePayload then
                // decides how much to rebind.
                return oldItem.getType() == newItem.getType()
            }

            override fun areContentsTheSame(
                oldItem: InterfaceRapid, newItem: InterfaceRapid
            ): Boolean {
                // Relies on equals of the item classes; when this returns false for a matched
                // pair, DiffUtil asks getChangePayload for a payload.
                return oldItem == newItem
            }

            // Only reached for pairs matched by type above. The cast assumes a matching type means
            // oldItem is also a RapidCard. When the card ids differ, null is returned so the item
            // is fully rebound; otherwise the returned Bundle is empty unless the audio state
            // changed.
            override fun getChangePayload(oldItem: InterfaceRapid, newItem: InterfaceRapid): Any? {
                val bundle = Bundle()
                return when (newItem) {
                    is RapidCard -> {
                        if ((oldItem.getData() as? CardBuildData)?.cardId != (newItem.getData() as? CardBuildData)?.cardId) {
                            null
                        } else if ((oldItem as RapidCard).card.isBackAudioPlay != newItem.card.isBackAudioPlay) {
                            bundle.putBoolean("backAudioPlayState", newItem.card.isBackAudioPlay)
                            bundle
                        } else {
                            // With the same id and the same audio state, the empty Bundle still
                            // reaches the payload overload, where zero keys lead to a full bind.
                            bundle
                        }
                    }

                    is RapidCardBag -> {
                        // Bags likewise always get an empty Bundle, which is then fully rebound.
                        bundle
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }

    // payLoads存在时走这里
    override fun onBindViewHolder(
        holder: LifecycleViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val itemHolder = holder
        // An empty payload list comes from a null payload or from a notify call without a payload,
        // so the item gets a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(itemHolder, position)
        } else {
            // Only the first payload is read; if it is not a Bundle, nothing is rebound.
            val payload = payloads[0] as? Bundle
            if (payload != null) {
                // 只有一个变化时仅更新音频播放状态
                if (payload.keySet().size == 1) {
                    // The set holds exactly one key here: backAudioPlayState updates only the
                    // tipsAudio icon, and any other key falls back to a full bind.
                    payload.keySet().forEach {
                        when (it) {
                            "backAudioPlayState" -> {
                                // The icon is looked up by id on each call, so the card layout
                                // must contain R.id.tipsAudio.
                                val tipsAudio = holder.itemView.findViewById<ImageView>(R.id.tipsAudio)
                                val isNowPlaying = payload.getBoolean(it, false)
                                CardViewBuild.setAudioPlaying(tipsAudio, isNowPlaying)
                            }

                            else -> {
                                onBindViewHolder(itemHolder, position)
                            }
                        }
                    }
                } else {
                    // Zero keys (the empty Bundle from getChangePayload) or several keys lead to a
                    // full bind.
                    onBindViewHolder(itemHolder, position)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LifecycleViewHolder {
        // Any view type other than the card type gets the card bag layout; getItemViewType returns
        // only these two values.
        return if (viewType == RapidType.CARD.type) {
            val view = UiUtils.inflateView(parent, R.layout.card_view, parent, false)
            RapidCardViewHolder(view)
        } else {
            val view = UiUtils.inflateView(parent, R.layout.rapid_access_card_bag_item, parent, false)
            RapidCardBagViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: LifecycleViewHolder, position: Int) {
        val rootView: View = holder.itemView
        // getItem returns null for a paging placeholder, and nothing is bound for that position.
        val item = getItem(position)
        if (item != null) {
            if (item is RapidCard) {
                val layoutParams = rootView.layoutParams
                val cardRecyclerViewWithFAB = recyclerView
                // This cast throws if the list uses any other layout manager.
                val layoutManager =
                    cardRecyclerViewWithFAB.layoutManager as HoverGridLayoutManager
                // Width is the list width divided by layoutManager.spanCount; with a width of 1080 and
                // a spanCount of 3, each card is 360 wide.
                layoutParams.width = cardRecyclerViewWithFAB.width / layoutManager.spanCount
                // 长宽比固定为 default aspectRatio
                layoutParams.height = (layoutParams.width * App.defaultAspectRatio).toInt()
                // If defaultAspectRatio were 1.5, a 360-wide card would get a height of 540; toInt
                // drops any fraction.
                rootView.layoutParams = layoutParams

                // The item is read again at the holder's bindingAdapterPosition rather than
                // through the position argument, and its data must be a CardBuildData for the cast
                // below.
                if (getItem(holder.bindingAdapterPosition) != null) {
                    CardViewBuild.bindCard(
                        rootView,
                        (getItem(
                            holder.bindingAdapterPosition

                        )?.getData() as CardBuildData),
                        null
                    )
                    // 给rootView配置onTouch
                    val simpleGestureListener =
                        object : GestureDetector.SimpleOnGestureListener() {
                            // Returning true from onDown makes GestureDetector keep tracking the
                            // gesture, so the tap callbacks below fire.
                            override fun onDown(e: MotionEvent): Boolean {
                                return true
                            }

                            // Fires on every tap, including the first tap of a double tap, before
                            // single and double taps are told apart.
                            override fun onSingleTapUp(e: MotionEvent): Boolean {
                                // 点击事件
                                rootView.performClick()
                                return true
                            }

                            // Called only when no second tap follows, so a double tap never
                            // reaches onCardClick; dispatchSwipe gets the event first, and only
                            // when it returns false is the card id sent on.
                            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                                val position = holder.bindingAdapterPosition
                                if (position != RecyclerView.NO_POSITION) {
                                    val item = getItem(position)
                                    val data = item?.getData() as? CardBuildData
                                    if (!dispatchSwipe(rootView, e, data)) {
                                        // The position is checked again after dispatchSwipe;
                                        // NO_POSITION means the holder has been removed or its
                                        // position is pending, and then no click is sent.
                                        val position2 = holder.bindingAdapterPosition
                                        if (position2 != RecyclerView.NO_POSITION) {
                                            val item2 = getItem(position2)
                                            val data2 = item2?.getData() as? CardBuildData
                                            if (data2 != null) {
                                                onCardClick.invoke(data2.cardId)
                                            }
                                        }
                                    }
                                }
                                return true
                            }

                            override fun onDoubleTap(e: MotionEvent): Boolean {
                                // 双击事件
                                return true
                            }

                            // A long press does nothing on search result cards.
                            override fun onLongPress(e: MotionEvent) {
                            }
                        }

                    // A new GestureDetector is built and attached on every bind of this holder.
                    Util.run {
                        UiUtils.setDoubleTapListener(
                            GestureDetector(
                                rootView.context,
                                simpleGestureListener
                            ),
                            rootView
                        )
                    }
                }
            } else {
                if (item is RapidCardBag) {
                    val item2 =
                        getItem(holder.bindingAdapterPosition)
                    // The cast requires the data of the item at the holder's current position to
                    // be a RapidAccessCardBag.
                    val cardBag = item2?.getData() as RapidAccessCardBag
                    val cardParams = rootView.layoutParams
                    val cardRecyclerViewWithFAB = recyclerView
                    val layoutManager =
                        cardRecyclerViewWithFAB.layoutManager as HoverGridLayoutManager
                    // Only the width is set for bags, so the height stays as the bag layout
                    // defines it.
                    cardParams.width = cardRecyclerViewWithFAB.width / layoutManager.spanCount
                    rootView.layoutParams = cardParams
                    rootView.findViewById<TextView>(R.id.cardBagName).text =
                        cardBag.cardBagName
                    rootView.findViewById<TextView>(R.id.waitingCardNextTime).text =
                        cardBag.nextMemoryTime
                    val waitingReviewCardCount =
                        rootView.findViewById<TextView>(R.id.waitingCardCount)
                    val waitingCount: Int =
                        cardBag.waitingReviewCardCount
                    // A count of zero or below hides the badge and removes its click listener;
                    // INVISIBLE keeps the badge's space in the layout.
                    if (waitingCount <= 0) {
                        waitingReviewCardCount.setOnClickListener(null)
                        waitingReviewCardCount.visibility = View.INVISIBLE
                    } else {
                        // Counts above 999 are capped in the text: 1000 shows as 999+ and 42 shows
                        // as 42.
                        waitingReviewCardCount.text =
                            if (waitingCount > 999) "999+" else waitingCount.toString()
                        waitingReviewCardCount.visibility = View.VISIBLE
                        waitingReviewCardCount.setOnClickListener {
                            // Tapping the badge passes the bag to onCardLongClick, which opens it.
                            onCardLongClick.invoke(item2)
                        }
                    }
                    rootView.findViewById<TextView>(R.id.cardCountText).text =
                        cardBag.cardBagCardCount
                    // 选择
                    CardViewBuild.setSelectIconVisible(
                        rootView as FrameLayout,
                        cardBag.isSelect
                    )

                    // A tap anywhere on the bag card sends the bag id, widened to Long, to
                    // onCardBagClick.
                    rootView.findViewById<MaterialCardView>(R.id.cardBagView).setOnClickListener {
                        onCardBagClick.invoke(cardBag.cardBagId.toLong())
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // getType is null for placeholders, and these map to the card type along with every type
        // other than CARD_BAG.
        val rapidType = getItem(position)?.getType()
        return when (rapidType) {
            RapidType.CARD_BAG -> {
                RapidType.CARD_BAG.type
            }

            else -> {
                RapidType.CARD.type
            }
        }
    }
}
