/*
 * Binds CardBuildData items into fixed-ratio card cells in a grid RecyclerView. ListAdapter
 * supplies each item. Each bind sizes the cell from the grid's span count, fills it through
 * CardViewBuild, and sets the star-button and gesture listeners. It then styles the card in one of
 * two ways: placeholder cards with cardId 0 get one shared dashed drawable, and other cards get a
 * per-holder shape drawable with the theme's fill and stroke.
 */
package club.miletor.android.blocks.template

import android.content.res.ColorStateList
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.CardViewBuild
import club.miletor.android.utils.PreciseDashedDrawable
import com.drake.brv.layoutmanager.HoverGridLayoutManager
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import unnamed.BlockMenuClickListener
import unnamed.DashedDrawableFactory
import unnamed.DispatchingLambda
import unnamed.UiUtils

class CardTemplateAdapter(
    val recyclerView: RecyclerView,
    private val onItemClick: TemplateActionDispatcher,
    private val onItemLongClick: TemplateActionDispatcher,
    private val holderHandler: DispatchingLambda
) : ListAdapter<CardBuildData, TemplateViewHolder>(diffCallback) {

    /**
     * Built on the first bind and then shared by every placeholder cell, so all empty cards draw
     * with the same drawable instance.
     */
    private val dashedDrawable by lazy {
        createDashedDrawable()
    }
    /**
     * The shape model is also built only once, and each holder wraps it in its own
     * MaterialShapeDrawable further down.
     */
    private val shapeAppearance by lazy {
        DashedDrawableFactory(this, 1).invoke() as ShapeAppearanceModel
    }

    override fun onBindViewHolder(holder: TemplateViewHolder, position: Int) {
        holder.itemView.run {
            val cardData = getItem(position) ?: return
            val layoutParams = layoutParams
            // Falls back to one column when the layout manager is not a HoverGridLayoutManager.
            // For example, a 1080 px list with 3 spans gives cells 360 px wide and 450 px tall.
            val spanCount = (recyclerView.layoutManager as? HoverGridLayoutManager)?.spanCount ?: 1
            val width = recyclerView.width / spanCount
            val height = (width * 1.25F).toInt()
            // The params are reassigned only when the size differs, because setLayoutParams
            // requests a new layout pass.
            if (layoutParams.width != width || layoutParams.height != height) {
                layoutParams.width = width
                layoutParams.height = height
                setLayoutParams(layoutParams)
            }
            val dashedDrawable = dashedDrawable
            val shapeAppearance = shapeAppearance
            val cardView = holder.cardView
            val starBtn = holder.starButton
            CardViewBuild.bindCard(this, cardData, null)

            starBtn.setOnClickListener(BlockMenuClickListener(onItemClick, cardData, 22.toByte()))

            // 双击/长按
            UiUtils.setDoubleTapListener(
                GestureDetector(context, DoubleOrSingleOrLongClickListener(this, holderHandler, cardData, holder, onItemLongClick, cardData)), this
            )

            cardView.run {

                // 空卡片使用虚线背景
                if (cardData.cardId == 0L) {
                    starBtn.alpha = 0F
                    cardView.run {
                        background = dashedDrawable
                        strokeWidth = 0
                        cardElevation = 0F
                        alpha = 0.68F
                    }
                    return
                }
                // A recycled holder may last have shown a placeholder, so both alpha values are
                // restored here.
                alpha = 1F
                starBtn.alpha = 1F

                // The drawable is cached on the holder, so it is created once per holder and
                // reused on later binds.
                val materialShapeDrawable = holder.shapeDrawable ?: MaterialShapeDrawable(shapeAppearance).also { shapeDrawable ->
                    shapeDrawable.fillColor = ColorStateList.valueOf(App.appContext.getThemeColor(R.attr.colorCardBackground))
                    holder.shapeDrawable = shapeDrawable
                }
                background = materialShapeDrawable
                strokeWidth = holder.itemView.resources.getDimensionPixelSize(R.dimen.cardStrokeSize)
                strokeColor = App.appContext.getThemeColor(R.attr.colorCardStroke)
                cardElevation = 0F
            }
        }
    }

    private fun createDashedDrawable(): PreciseDashedDrawable {
        return DashedDrawableFactory(this, 0).invoke() as PreciseDashedDrawable
    }

    /**
     * The view is inflated without attaching it, because RecyclerView adds item views to the
     * parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateViewHolder {
        return TemplateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.card_view, parent, false))
    }

    companion object {

        /**
         * ListAdapter uses this callback to diff each submitted list against the current one.
         */
        val diffCallback = object : DiffUtil.ItemCallback<CardBuildData>() {
            override fun areItemsTheSame(oldItem: CardBuildData, newItem: CardBuildData): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CardBuildData, newItem: CardBuildData): Boolean {
                return oldItem.cardId == newItem.cardId
            }
        }
    }
}
