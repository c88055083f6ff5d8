/*
 * A paging adapter that shows CardBuildData items as grid cells. Each cell is sized from the
 * RecyclerView width and the grid's span count, and is filled through CardViewBuild. A gesture
 * detector on each cell reports a confirmed single tap to listener with the card's id, unless
 * dispatchSwipe handles it. The diff callback emits a Bundle payload when the background-audio
 * flag changes. The payload-aware bind updates only the audio icon for that single key and does a
 * full rebind in every other case.
 */
package club.miletor.android.utils

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.R
import club.miletor.android.filesystem.CardSelectHandler
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import unnamed.UiUtils
import unnamed.TextUtils2

class SearchCardAdapter(val recyclerView: RecyclerView, val listener: CardSelectHandler): PagingDataAdapter<CardBuildData, CardViewHolder>(diffCallback) {
    fun bindCardView(holder: CardViewHolder) {
        val itemView = holder.itemView
        itemView.layoutParams = itemView.layoutParams.apply {
            // The cast requires a HoverGridLayoutManager, or it throws. For example, a width of
            // 1080 with 3 spans gives 360 by 480 cells, a 3:4 portrait shape.
            width = recyclerView.width / (recyclerView.layoutManager as HoverGridLayoutManager).spanCount
            height = (width * 1.3333334f).toInt()
        }
        // Paging can return null for placeholders; such cells get only their size and no gesture
        // handling.
        getItem(holder.bindingAdapterPosition)?.let { item ->
            CardViewBuild.bindCard(itemView, item, null)
            // A new detector is created on every full bind of the holder.
            val gestureDetector = GestureDetector(itemView.context, object: GestureDetector.SimpleOnGestureListener() {
                override fun onLongPress(e: MotionEvent) {
                }

                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    // The position is read again at tap time rather than captured at bind, because
                    // the item may have moved; at NO_POSITION the tap is dropped.
                    holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                        if(!dispatchSwipe(itemView, e, getItem(position))){
                            holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { pos ->
                                getItem(pos)?.let { click ->
                                    listener(click.cardId)
                                }
                            }
                        }
                    }
                    // The tap is reported as handled whether or not listener was called.
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // 还是提醒一下，返回值代表事件是否已被处理，不要动不动就给我返回false
                    return true
                }

                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // performClick fires on every tap-up, before the detector knows the tap is not
                    // a double tap, while the listener call waits for onSingleTapConfirmed.
                    itemView.performClick()
                    return true
                }
            })
            UiUtils.setDoubleTapListener(gestureDetector, itemView)
        }
    }
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        bindCardView(holder)
    }

    override fun onBindViewHolder(
        holder: CardViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // No payload means a full rebind, as in the two-argument overload.
        if(payloads.isEmpty()){
            bindCardView(holder)
        }else{
            (payloads[0] as? Bundle)?.let { bundle ->
                if(bundle.keySet().size != 1){
                    bindCardView(holder)
                    return
                }
                for(key in bundle.keySet()){
                    when(key) {
                        "backAudioPlayState" -> {
                            // Only the tipsAudio icon changes, so the card's other views and its
                            // gesture detector are kept as they are.
                            CardViewBuild.setAudioPlaying(holder.itemView.findViewById<ImageView>(R.id.tipsAudio), bundle.getBoolean(key, false))
                        }
                        else -> {
                            bindCardView(holder)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        return CardViewHolder(TextUtils2.inflateLayout(parent, R.layout.card_view, parent, false))
    }
    companion object{
        /**
         * Items are matched by cardId, and their contents are compared with equals.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CardBuildData>() {
            override fun areContentsTheSame(oldItem: CardBuildData, newItem: CardBuildData): Boolean {
                return (oldItem == newItem)
            }

            override fun areItemsTheSame(oldItem: CardBuildData, newItem: CardBuildData): Boolean {
                return (oldItem.cardId == newItem.cardId)
            }

            override fun getChangePayload(oldItem: CardBuildData, newItem: CardBuildData): Any {
                val diffBundle = Bundle()
                // The key is added only when the flag differs; for example, false to true gives
                // {backAudioPlayState=true}, which drives the icon-only update.
                if (oldItem.isBackAudioPlay != newItem.isBackAudioPlay) {
                    diffBundle.putBoolean("backAudioPlayState", newItem.isBackAudioPlay)
                }
                return diffBundle
            }
        }
    }
}
