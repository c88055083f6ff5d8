/*
 * Displays paged review cards in a grid, sizing each cell from the RecyclerView width and the grid
 * span count, binding its content through CardViewBuild and attaching gesture handling to it. A
 * single tap goes to dispatchSwipe first, and only when that does not consume it does the tap
 * store the card id and the current filter in the fragment's baseViewModel and navigate to the
 * browse screen. The diff callback packs changes to the star, show and back-audio flags into a
 * Bundle payload. The payload overload of onBindViewHolder updates just that part of the view when
 * exactly one flag is present, and rebinds fully otherwise.
 */
package club.miletor.android.filesystem.review_day

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardRotation
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.dispatchSwipe
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Takes the RecyclerView to size cells from its width and layout manager, and the fragment for
 * navigation and its view models.
 */
@ExperimentalSerializationApi
class ReviewDayAdapter(val recyclerView: RecyclerView, val fragment: ReviewDayFragment): PagingDataAdapter<CardBuildData, ReviewCardVIewHolder>(diffCallback) {

    /**
     * Reads the item from holder.bindingAdapterPosition instead of taking a position, so the
     * delayed flip callback below can call it later for whatever item the holder shows by then.
     */
    private fun bindCard(holder: ReviewCardVIewHolder){
        val rootView = holder.itemView

        val params = rootView.layoutParams
        // Requires a HoverGridLayoutManager, since the cast fails otherwise. For example, a 1080
        // px wide list with 3 spans gives 360 px cells, and the height is 360 times
        // App.defaultAspectRatio, truncated to an Int.
        params.width = recyclerView.width / (recyclerView.layoutManager as HoverGridLayoutManager).spanCount
        params.height = (params.width * App.defaultAspectRatio).toInt()
        rootView.layoutParams = params

        // Sizing happens before this check, so a slot whose item getItem returns as null keeps its
        // grid size but gets no content or touch handling.
        val item = this.getItem(holder.bindingAdapterPosition)
        if(null == item){
            return
        }

        CardViewBuild.bindCard(cardView = rootView, data = item, cell = {
        })

        // A new detector and touch listener are built on every bind, replacing the previous ones,
        // so no gesture state carries over from the item a recycled view showed before.
        val cLick = object : GestureDetector.SimpleOnGestureListener() {

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                // The item is read again at tap time so the current position is used. The tap
                // opens the card only when dispatchSwipe returns false.
                if(!dispatchSwipe(rootView, e, getItem(holder.bindingAdapterPosition))){
                    val buildData = getItem(holder.bindingAdapterPosition)?:return true

                    // Only navigate while the review list is still the current destination
                    val navController = fragment.findNavController()
                    if (navController.currentDestination?.id == R.id.reviewDayFragment) {
                        fragment.baseViewModel.browseCardId = buildData.cardId
                        // The card id and the filter are set before navigating so the browse
                        // screen can read them. The cast assumes filterState currently holds a
                        // ReviewDayFilterData.
                        fragment.baseViewModel.browseFilterData = fragment.viewModel.filterState.value as ReviewDayViewModel.ReviewDayFilterData
                        navController.navigate(HomeNavDirections.actionGlobalBrowseCardFragment(OpenType.BROWSE_REVIEW, 0L, "", 0, 0, false, "", 0x7E))
                    }

                }
                return true
            }

            // A double tap is only forwarded to dispatchSwipe; its result is ignored and the event
            // is always consumed.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                dispatchSwipe(rootView, e, getItem(holder.bindingAdapterPosition))
                return true
            }

            override fun onLongPress(e: MotionEvent) {
                getItem(holder.bindingAdapterPosition)?.let { item ->

                }
            }

            // Reports the tap as a click on the view, which runs any click listener and
            // accessibility handling attached to it.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                rootView.performClick()
                return true
            }

            // Returning true here makes the touch listener claim the gesture, so the rest of its
            // events reach the detector.
            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        }

        val gestureDetector = GestureDetector(rootView.context, cLick)
        rootView.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }

        getItem(holder.bindingAdapterPosition)?.let { item ->

            val selectView = rootView.findViewById<ImageView>(R.id.selectView)

            // A reservedValue that is not a MemoryLogState casts to null and takes the empty
            // branch, leaving selectView as it is.
            when (item.reservedValue as? MemoryLogState){
                MemoryLogState.OTHER ->{
                    selectView.isVisible = true
                    // Coil loads the drawable into selectView asynchronously through the shared
                    // image loader.
                    val imageLoader = SingletonImageLoader.get(selectView.context)
                    val request = ImageRequest.Builder(selectView.context)
                        .data(R.drawable.memory_other_icon)
                        .target(selectView)
                        .build()
                    imageLoader.enqueue(request)
                }
                MemoryLogState.REMEMBER ->{
                    selectView.isVisible = true
                    val imageLoader = SingletonImageLoader.get(selectView.context)
                    val request = ImageRequest.Builder(selectView.context)
                        .data(R.drawable.memory_pass_icon)
                        .target(selectView)
                        .build()
                    imageLoader.enqueue(request)
                }
                MemoryLogState.FORGET ->{
                    selectView.isVisible = true

                    val imageLoader = SingletonImageLoader.get(selectView.context)
                    val request = ImageRequest.Builder(selectView.context)
                        .data(R.drawable.memory_fail_icon)
                        .target(selectView)
                        .build()
                    imageLoader.enqueue(request)
                }
                null -> {}
            }
        }
    }

    override fun onBindViewHolder(holder: ReviewCardVIewHolder, position: Int) {
        bindCard(holder)
    }

    /**
     * 只有当 CardBuildData发生变化时，更新UI
     */
    override fun onBindViewHolder(holder: ReviewCardVIewHolder, position: Int, payloads: MutableList<Any?>) {
        val rootView = holder.itemView

        // An empty payload list means the item changed without a partial payload, so the whole
        // card is bound.
        if (payloads.isEmpty()){
            bindCard(holder)
            return
        }

        // Only the first payload is read; if it is not a Bundle, the holder is left unchanged.
        val payload = payloads[0] as? Bundle ?: return

        // Zero keys, or two or more changed flags, fall back to a full bind. For example, a change
        // of both star and isShow gives two keys and rebinds the whole card.
        if(payload.keySet().size != 1){
            bindCard(holder)
            return
        }

        payload.keySet().forEach {
            when(it){
                "star" ->{
                    CardViewBuild.updateStarButton(rootView, payload.getBoolean(it))
                }


                "backAudioPlayState" ->{
                    val audioTips = rootView.findViewById<ImageView>(R.id.tipsAudio)
                    CardViewBuild.setAudioPlaying(audioTips, payload.getBoolean(it, false))
                }

                "isShow" ->{
                    // Runs in the RecyclerView's view-tree lifecycle scope, so nothing happens
                    // when no lifecycle owner is attached.
                    recyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        // A random 0–379 ms delay staggers cards that flip together. Afterwards
                        // the card is fully rebound, so its face matches the new isShow; a holder
                        // that has lost its position meanwhile is not rebound.
                        delay(Random.nextLong(380).toDuration(DurationUnit.MILLISECONDS))
                        CardViewBuild.flipCard(holder.itemView, CardRotation.CardRotationDir.RIGHT, payload.getBoolean(it), false, doBeforeMiddle = {
                            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) bindCard(holder)
                        })
                    }
                }

                else -> {
                    // An unrecognised key rebinds the whole card.
                    bindCard(holder)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewCardVIewHolder {
        return ReviewCardVIewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_view, parent, false))
    }

    companion object{
        /**
         * Items are matched by cardId and compared for content with equals, so any field change
         * counts as a content change.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CardBuildData>() {
            override fun areItemsTheSame(oldItem: CardBuildData, newItem: CardBuildData): Boolean {
                return oldItem.cardId == newItem.cardId
            }

            override fun areContentsTheSame(oldItem: CardBuildData, newItem: CardBuildData): Boolean {
                return oldItem == newItem
            }

            // Called only for matched items whose contents differ. Only the star, isShow and
            // isBackAudioPlay flags are recorded, so a change elsewhere yields an empty Bundle,
            // which leads to a full bind. For example, isStar going from true to false yields
            // {"star": false}, and only the star button is updated.
            override fun getChangePayload(oldItem: CardBuildData, newItem: CardBuildData): Any? {
                return Bundle().also { bundle ->
                    if (oldItem.isStar != newItem.isStar){
                        bundle.putBoolean("star", newItem.isStar)
                    }

                    if(newItem.isShow != oldItem.isShow){
                        bundle.putBoolean("isShow", newItem.isShow)
                    }
                    if(newItem.isBackAudioPlay != oldItem.isBackAudioPlay){
                        bundle.putBoolean("backAudioPlayState", newItem.isBackAudioPlay)
                    }


                }
            }

        }
    }
}
