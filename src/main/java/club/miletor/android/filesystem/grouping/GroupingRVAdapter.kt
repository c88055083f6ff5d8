/*
 * Shows the cards of a group as paged items in a grid RecyclerView and keeps each card view in
 * step with its data. The DiffUtil callback matches old and new rows by card id. When their
 * contents differ, it packs the changed fields into a Bundle under fixed keys. The payload
 * overload of onBindViewHolder patches only that part of the view when exactly one key arrives,
 * and otherwise falls back to bindCard. bindCard sizes the item to one grid column, draws the card
 * through CardViewBuild and attaches a drag listener and a gesture detector. Taps, double taps and
 * long presses then drive the fragment and its groupViewModel.
 */
package club.miletor.android.filesystem.grouping

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.BackTipsTextMode
import club.miletor.android.database.entitys.CardArrangement
import club.miletor.android.database.entitys.CardTextSize
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.databinding.FragmentGroupingBinding
import club.miletor.android.getThemeColor
import club.miletor.android.utils.AutoSettingDialogBinder
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardRotation
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.buildCardData
import club.miletor.android.utils.dispatchSwipe
import club.miletor.android.vibrate2
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.kongzue.dialogx.dialogs.CustomDialog
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.GroupCardDialogBinder
import unnamed.GroupCardDragListener
import unnamed.TextUtils2
import unnamed.UiUtils

/**
 * Holds two things. The grid it fills supplies the width, span count and lifecycle owner that
 * binding reads. The fragment supplies the view model, binding and navigation that the gestures
 * drive.
 */
class GroupingRVAdapter(
    val groupRecyclerView: GroupRecyclerView,
    val fragment: GroupingFragment,
) : PagingDataAdapter<GroupingRVAdapter.GroupCardData, GroupCardViewHolder>(diffCallback) {
    /**
     * Each paged row holds the drawable card data, the article flags read by the long-press menu
     * (isRapidAccess, isTop, isTest) and the height ratio used in bindCard. The secondary
     * constructor passes App.defaultAspectRatio for the ratio, and its !! throws
     * NullPointerException when buildCardData returns null.
     */
    data class GroupCardData(
        val cardData: CardBuildData,
        val isRapidAccess: Boolean,
        val groupId: Long,
        val articleName: String?,
        val isTest: Boolean,
        val isTop: Boolean,
        val cardRatio: Float
    ) {
        // One row of the grouping list, built from the stored card.
        constructor(article: ArticleEntity, cardBagId: Long) : this(
            buildCardData(article)!!, article.isRapidAccess, article.groupId, article.articleName,
            article.isTest, article.isTop, App.defaultAspectRatio
        )
    }

    /**
     * A plain rebind with no payload; the payload overload uses the same bindCard path for every
     * case it cannot patch.
     */
    override fun onBindViewHolder(holder: GroupCardViewHolder, position: Int) {
        // 绑定完全的内容
        bindCard(holder)
    }

    /**
     * Several queued payloads give a full bind. A payload that is not a Bundle leaves the view as it is.
     */
    override fun onBindViewHolder(holder: GroupCardViewHolder, position: Int, payloads: MutableList<Any>) {
        val itemView = holder.itemView
        // 绑定全部内容
        if (payloads.size != 1){
            // An empty list, which RecyclerView passes for an ordinary rebind, also lands here, as
            // do several payloads merged before one bind.
            bindCard(holder)
            return
        }
        // 更新指定内容
        // 如果不是Bundle类型，则不做处理
        val payload = payloads[0] as? Bundle ?: return
        // Bundle中有多个键时返回执行绑定全部信息操作
        if (payload.keySet().size != 1) {
            // getChangePayload returns an empty Bundle when only untracked fields differ (groupId,
            // articleName, isRapidAccess or isTest). It returns two or more keys when several
            // tracked fields changed, for example a card whose color and star changed together.
            // Both cases redraw the whole card.
            bindCard(holder)
            return
        }
        // 更新对应内容
        for ( keySet in payload.keySet() ) {
           // With exactly one key left, the loop runs once. Keys without a branch of their own,
           // such as cardTitle and cardContent, fall to the else branch.
           when(keySet) {
               "signColor" -> {
                   // getChangePayload stores the color as its toString text, so a null color
                   // arrives as the text "null". That text and the missing-key default both give
                   // null from toIntOrNull.
                   val color = payload.getString(keySet, "null")
                   CardViewBuild.applyCardBackground(color.toIntOrNull(), itemView)
               }
               "cardRatio" -> {
                   // A new ratio changes the item height, which only bindCard recomputes, so this
                   // key forces a full bind.
                   bindCard(holder)
               }
               "isTop" -> {
                   // The item view is cast to FrameLayout; an inflated root of any other type
                   // makes this throw ClassCastException.
                   val isTop = payload.getBoolean(keySet)
                   (itemView as FrameLayout).findViewById<View>(R.id.isTopView).visibility =
                       if (isTop) View.VISIBLE else View.GONE
               }
               "multiSelect" -> {
                   CardViewBuild.setSelectIconVisible(
                       itemView as FrameLayout,
                       payload.getBoolean(keySet)
                   )
               }
               "tips" -> {
                   // 获取卡面背标数据
                   val tipsData = payload.getStringArrayList(keySet)
                   // The list is positional, in the order getChangePayload writes it: 0 text size,
                   // 1 text, 2 text mode name, 3 image name, 4 audio name.
                   tipsData?.let { tipsData ->
                       val tipsImage: ImageView = itemView.findViewById(R.id.tipsImage)
                       val tipsText: TextView = itemView.findViewById(R.id.tipsText)
                       val tipsAudio: ImageView = itemView.findViewById(R.id.tipsAudio)

                       // Any mode name other than LIGHT is read as DARK.
                       val bindTipsData = BackTipsData(
                           text = tipsData[1],
                           textMode = if (tipsData[2] == BackTipsTextMode.LIGHT.name) BackTipsTextMode.LIGHT else BackTipsTextMode.DARK,
                           imageName = tipsData[3],
                           audioName = tipsData[4]
                       )
                   // The size went into the Bundle as toString text and comes back through
                   // toFloat, so a size of 16 arrives as 16.0. The NORMAL size is used only when
                   // index 0 is absent.
                   CardViewBuild.bindTipsBack(
                       tipsImage, tipsText, tipsAudio,
                       tipsData.getOrNull(0)?.toFloat() ?: CardTextSize.NORMAL.size.toFloat(),
                       bindTipsData
                   )}
               }
               "backAudioPlayState" -> {
                   val cardAudio: ImageView = itemView.findViewById(R.id.tipsAudio)
                   // A missing key reads as not playing.
                   CardViewBuild.setAudioPlaying(cardAudio, payload.getBoolean(keySet, false))
               }
               "isShow" -> {
                   // Nothing happens when the RecyclerView has no lifecycle owner in its view
                   // tree. Otherwise the coroutine belongs to that owner's lifecycleScope and is
                   // cancelled with it.
                   groupRecyclerView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                       // Waits a random 0 to 379 ms, so several cards whose isShow changed in one
                       // update start flipping at different moments.
                       delay(Random.nextLong(380))
                       // After the delay the holder may have been recycled or detached, leaving
                       // bindingAdapterPosition at NO_POSITION. A getItem call that throws then
                       // yields false instead of ending the coroutine with an exception.
                       val isTestMode = try {
                           val data = getItem(holder.bindingAdapterPosition) as? GroupCardData

                           data?.cardData?.isTop ?: false
                       } catch (e: Exception) {
                           false
                       }
                       // Turns the card to the right toward the new isShow value. bindCard(holder)
                       // is the trailing lambda, so any redraw uses whatever item the holder holds
                       // at that moment.
                       CardViewBuild.flipCard(
                           holder.itemView,
                           CardRotation.CardRotationDir.RIGHT,
                           payload.getBoolean(keySet),
                           isTestMode
                       ) { bindCard(holder) }
                   }
               }
               "star" -> {
                   // Only the star button is refreshed; the rest of the card stays as drawn.
                   CardViewBuild.updateStarButton(itemView, payload.getBoolean(keySet))
               }
               else -> {
                   // Title or content changes need the texts redrawn, which only the full bind
                   // does.
                   bindCard(holder)
               }
           }
        }
    }

    /**
     * Redraws a holder completely from the item at its current adapter position. It runs for every
     * full bind, for payload cases that cannot be patched, and as the flip callback. A placeholder
     * with no item still gets sized using the default aspect ratio, but no content or listeners
     * are bound for it.
     */
    fun bindCard(holder: GroupCardViewHolder) {
        val itemView = holder.itemView
        // touchY holds the groupId and touchX holds the cardId of the bound item. Both are 0 when
        // no item is loaded, or when the holder has left the list (a flip that ends after that).
        val item = holder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { getItem(it) }
        holder.touchY = item?.groupId ?: 0L
        holder.touchX = item?.cardData?.cardId ?: 0L

        fun setOnDragListener(){
            // Each full bind replaces the view's drag listener with a new GroupCardDragListener
            // tied to this adapter and holder.
            itemView.setOnDragListener(GroupCardDragListener(this, itemView, holder))
        }

        fun setDoubleTapListener() {
            // One detector handles every gesture on the card. Single tap, double tap and long
            // press each re-read the holder's position when they fire, because the holder can move
            // or leave the list after it was bound.
            UiUtils.setDoubleTapListener(
                GestureDetector(itemView.context, object : GestureDetector.SimpleOnGestureListener() {
                    // 实现单点监听
                    override fun onSingleTapUp(e: MotionEvent): Boolean {
                        // GestureDetector calls this on the first tap of a double tap as well, so
                        // performClick runs for every tap, before it is known whether a second one
                        // follows.
                        itemView.performClick()
                        return true
                    }
                    // Runs only once the double-tap timeout has passed with no second tap.
                    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            // A null item, such as a placeholder, consumes the tap and does
                            // nothing. When dispatchSwipe reports that it took the tap, neither
                            // selection nor opening happens.
                            val data = getItem(position) ?: return true
                            // 判断是否滑动
                            if (dispatchSwipe(itemView, e, data.cardData)) return true
                            // 多选模式下切换卡片的选中状态
                            fun accessMultiSelect() {
                                fragment.apply {
                                    groupViewModel.recordActiveTime(false)
                                    groupViewModel.changeGroupMultiSelectCardId(data.cardData.cardId)
                                }

                            }

                            // Built and run at once. With multi-select on, the tap records
                            // activity and toggles the card's selection. With it off, opening the
                            // card is posted to the fragment view's queue so it runs after this
                            // touch event finishes, and it is skipped when the fragment has no
                            // view.
                            val fun1 =
                                Runnable {
                                    // 启用多选，或者禁用多选且无手势事件，该事件为有效单击
                                    if (fragment.groupViewModel.multiSelectFlowReadOnly.value) {
                                        accessMultiSelect()
                                    } else {
                                        fragment.view?.post(
                                            Runnable {
                                                fragment.cardIntoTextagmentView(
                                                    data.cardData.cardId
                                                )
                                            }
                                        )
                                    }
                                }
                            fun1.run()
                        }
                        // The tap is reported as handled in every case, including when the holder
                        // has no position.
                        return true
                    }

                    override fun onDown(e: MotionEvent): Boolean {
                        return true
                    }

                    // A double tap goes only to dispatchSwipe; its result is ignored and true is
                    // returned.
                    override fun onDoubleTap(e: MotionEvent): Boolean {
                        val position = holder.bindingAdapterPosition
                        if (position != RecyclerView.NO_POSITION) {
                            val data = getItem(position)
                            data?.let {
                                dispatchSwipe(itemView, e, it.cardData)
                            }
                        }
                        return true
                    }

                    // Does nothing while multi-select is on, when the item is null, or when
                    // catalogueRV has no laid-out view at this position.
                    override fun onLongPress(e: MotionEvent) {
                        val position = holder.bindingAdapterPosition
                        
                        if (position != RecyclerView.NO_POSITION) {
                            val data = getItem(position)
                            data?.let { it ->
                                fragment.apply {
                                    if (!groupViewModel.multiSelectFlowReadOnly.value) {
                                        val view =
                                            (binding as FragmentGroupingBinding).catalogueRV.layoutManager?.findViewByPosition(
                                                position
                                            )
                                                ?: return

                                        // Activity is recorded before the dialog opens. The
                                        // custom-sort drag after the dialog block starts whether
                                        // or not a dialog was built, from the position read when
                                        // the press began.
                                        fragment.groupViewModel.recordActiveTime(false)

                                        // The dialog is built only when groupViewModel holds none.
                                        // Its eleven icon and label pairs keep fixed slots; the
                                        // quick-access, top and test entries switch only their
                                        // label with the card's current flag.
                                        if (fragment.groupViewModel.dialog == null) {
                                            // 卡片设置
                                            val cardSet = arrayListOf<Pair<Int?, String>>(
                                                // 图标 / 名称
                                                R.drawable.mamage_change_card_back_icon to fragment.getString(
                                                    R.string.group_card_set_change_back
                                                ),
                                                (if (it.isRapidAccess) {
                                                    R.drawable.mamage_quick_access_icon to fragment.getString(
                                                        R.string.group_card_set_remove_quick
                                                    )
                                                } else {
                                                    R.drawable.mamage_quick_access_icon to fragment.getString(
                                                        R.string.group_card_set_add_quick
                                                    )
                                                }),
                                                (if (it.isTop) {
                                                    R.drawable.ic_mamage_card_top_24dp to fragment.getString(
                                                        R.string.top_cancel_tips
                                                    )
                                                } else {
                                                    R.drawable.ic_mamage_card_top_24dp to fragment.getString(
                                                        R.string.card_top_tips
                                                    )
                                                }),
                                                (if (it.isTest) {
                                                    R.drawable.ic_mamage_test_24dp to fragment.getString(
                                                        R.string.group_card_set_remove_test
                                                    )
                                                } else {
                                                    R.drawable.ic_mamage_test_24dp to fragment.getString(
                                                        R.string.group_card_set_add_test
                                                    )
                                                }),
                                                R.drawable.ic_mamage_cardbag_24dp to fragment.getString(
                                                    R.string.group_card_set_change_card_bag
                                                ),
                                                R.drawable.add_card_begin_icon to fragment.getString(
                                                    R.string.group_card_set_fore_add_card
                                                ),
                                                R.drawable.add_card_end_icon to fragment.getString(
                                                    R.string.group_card_set_behind_add_card
                                                ),
                                                R.drawable.ic_mamage_multiple_24dp to fragment.getString(
                                                    R.string.group_card_set_multiple
                                                ),
                                                R.drawable.ic_mamage_copy_24dp to fragment.getString(
                                                    R.string.group_card_set_copy_card
                                                ),
                                                R.drawable.mamage_delete_icon to fragment.getString(
                                                    R.string.group_card_set_delete_card
                                                ),
                                                R.drawable.ic_share_24dp to fragment.getString(
                                                    R.string.group_card_set_share_card
                                                )
                                            )

                                            // A short vibration confirms the long press just
                                            // before the dialog opens.
                                            vibrate2(
                                                requireContext(),
                                                duration = 30,
                                                amplitude = 50)
                                            CustomDialog.build().apply {
                                                // The dialog content is sized to two fifths of the
                                                // fragment root height in whole pixels: a 2000 px
                                                // root gives 800.
                                                setCustomView(
                                                    AutoSettingDialogBinder(
                                                        (binding as FragmentGroupingBinding).root.height * 2 / 5,
                                                        cardSet,
                                                        GroupCardDialogBinder(
                                                            fragment,
                                                            view,
                                                            it
                                                        ),
                                                        this
                                                    )
                                                )
                                                // Opens with a 50 ms animation and closes with none;
                                                // setCancelable(true) lets the user dismiss it.
                                                setEnterAnimDuration(50)
                                                setExitAnimDuration(0)
                                                setCancelable(true)
                                                // The mask color is resolved from the theme of
                                                // App.currentActivity, not from the fragment's
                                                // context.
                                                setMaskColor(
                                                    getThemeColor(
                                                        App.currentActivity,
                                                        R.attr.colorDialogMask
                                                    )
                                                )
                                                show()
                                            }
                                        }
                                        // 在手动模式下初始化item拖动时间
                                        when (fragment.groupViewModel.carBagEntity.cardSort) {
                                            is CardArrangement.CardArrCustom ->
                                                // 在打开事件处执行
                                                fragment.binding
                                                    .catalogueRV.startDrag(
                                                        position
                                                    )

                                            else -> {}
                                        }
                                    }
                                }
                            }
                        }
                    }
                }),
                itemView
            )
        }

        // 设置 layoutParams
        run {
            // Example: a 1080 px wide list with 3 spans gives 360 px columns, and a ratio of 1.4
            // makes the card 504 px tall. The width division is integer, so 1000 px over 3 spans
            // gives 333. A list not yet laid out has width 0, so the card gets 0 too. The cast
            // throws unless the list uses a HoverGridLayoutManager.
            val layoutParams = itemView.layoutParams
            val cardWidth = groupRecyclerView.width / (groupRecyclerView.layoutManager as HoverGridLayoutManager).spanCount // 每行卡片数
            layoutParams.width = cardWidth
            layoutParams.height = (cardWidth.toFloat() * (item?.cardRatio ?: App.defaultAspectRatio)).toInt() // 卡片高度为宽度乘以卡片比例
            // Reassigning layoutParams makes the view request a new layout with the changed size.
            itemView.layoutParams = layoutParams
        }

        item?.let {
            val data = it.cardData
            // Draws the card face from its CardBuildData.
            CardViewBuild.bindCard(
                itemView,
                data
            ) {
                // bindCard hands its third argument the star button's clicks.
                updateStarState(data.cardId)
            }

            // Listeners are set only for a loaded item, after its content is drawn.
            setOnDragListener()
            setDoubleTapListener()
        }
    }

    /**
     * Handles the card's star button: records activity, then hands the card id to the fragment's
     * starState.
     */
    fun updateStarState(cardId: Long){
        fragment.apply {
            groupViewModel.recordActiveTime(false)
            starState(cardId)
        }
    }

    companion object {
        /**
         * Rows are matched by card id alone, so two rows with the same card id count as one item
         * whose contents changed.
         */
        val diffCallback = object : DiffUtil.ItemCallback<GroupCardData>() {
            // 判断卡片列表是否是同一项
            override fun areItemsTheSame(oldItem: GroupCardData, newItem: GroupCardData): Boolean {
                return oldItem.cardData.cardId == newItem.cardData.cardId
            }
            // 判断卡片内部数据是否一致
            override fun areContentsTheSame(oldItem: GroupCardData, newItem: GroupCardData): Boolean {
                // Data class equality covers all seven fields, so a change to any of them, tracked
                // below or not, reaches getChangePayload.
                return oldItem == newItem
            }

            // 获取改变项并返回
            @SuppressLint("DiffUtilEquals")
            override fun getChangePayload(
                oldItem: GroupCardData,
                newItem: GroupCardData
            ): Any? {
                // 卡片数据
                val oCardData = oldItem.cardData
                val nCardData = newItem.cardData

                // 新旧卡片数据
                val oldColor = oCardData.backgroundColor
                val newColor = nCardData.backgroundColor
                val newTitle = nCardData.title
                val newContent = nCardData.content
                val newTips = nCardData.tipSize
                val newTipsData = nCardData.tipsData

                // Each changed tracked field adds one key matching a branch of the payload
                // onBindViewHolder. The Bundle is returned even when empty, and that method treats
                // an empty Bundle as a full bind.
                val bundle = Bundle()

                // The color is stored as its toString text and parsed back with toIntOrNull in the
                // signColor branch.
                if (oldColor != newColor) bundle.putString("signColor",newColor.toString())
                if (oldItem.cardRatio != newItem.cardRatio) bundle.putFloat("cardRatio",newItem.cardRatio)
                if (oCardData.isSelect != nCardData.isSelect) bundle.putBoolean("multiSelect",nCardData.isSelect)
                if (oCardData.isStar != nCardData.isStar) bundle.putBoolean("star",nCardData.isStar)
                if (oCardData.isShow != nCardData.isShow) bundle.putBoolean("isShow",nCardData.isShow)
                if (oCardData.isTop != nCardData.isTop) bundle.putBoolean("isTop",nCardData.isTop)
                // A change in either the tips content or the tip size sends all five tips values
                // together, in the positional order the tips branch reads.
                if (oCardData.tipsData != newTipsData || oCardData.tipSize != newTips)
                    bundle.putStringArrayList("tips",
                        arrayListOf(newTips.toString(), newTipsData.text,newTipsData.textMode.name,newTipsData.imageName,newTipsData.audioName))
                if (oCardData.isBackAudioPlay != nCardData.isBackAudioPlay) bundle.putBoolean("backAudioPlayState",nCardData.isBackAudioPlay)
                // cardTitle and cardContent have no branch of their own and lead to a full bind.
                if (oCardData.title != newTitle) bundle.putString("cardTitle",newTitle)
                if (oCardData.content != newContent) bundle.putString("cardContent",newContent)

                return bundle
            }
        }
    }

    /**
     * Every holder is created from the card_view layout; its size is set later in bindCard.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupCardViewHolder {
        val view = TextUtils2.inflateLayout(parent, R.layout.card_view, parent, false)
        return GroupCardViewHolder(view)
    }
}
