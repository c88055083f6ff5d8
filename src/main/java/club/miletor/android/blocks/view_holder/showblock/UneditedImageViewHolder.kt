/*
 * Binds a read-only image block row: it loads the image with Coil, then lays out colored mask
 * views and fixed-point markers over it, scaled from the layout size they were recorded at. In
 * crosshair mode it covers the image with a near-opaque foreground that has holes cut for every
 * mask and for a draggable crosshair rectangle. Otherwise any such foreground left on a recycled
 * row is faded out. A hint state switches the row between a tappable tip overlay and the visible
 * content, and fade animators move between the two. Masks must exist in markBackground before
 * addMaskLayer runs, because its holes are taken from those views.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.net.toUri
import androidx.core.view.allViews

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.vibrate2
import club.miletor.android.blocks.imageblockutils.ImageBlockMaskData
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageBlockFixedPointData
import club.miletor.android.blocks.imageblockutils.view.ImageMaskView
import club.miletor.android.blocks.imageblockutils.view.InterFaceFixedPointView
import club.miletor.android.blocks.imageblockutils.view.InterMaskView
import club.miletor.android.blocks.imageblockutils.view.ScaleViewType
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.blocks.view_holder.editorblock.resetImageLayout
import club.miletor.android.utils.GuideToolbox
import club.miletor.android.utils.ImageInvertColorsTransformation
import club.miletor.doodle.Utils

import coil3.imageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.request.crossfade
import coil3.request.target
import coil3.request.transformations
import coil3.size.Precision

import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.StringUtils
import com.chinalwb.are.Util
import com.google.android.material.card.MaterialCardView
import com.hjq.shape.layout.ShapeConstraintLayout

import kotlin.random.Random

import kotlinx.serialization.ExperimentalSerializationApi

import unnamed.ClickAnimationListener
import unnamed.LongClickActions
import unnamed.OwnerStoreProducer
import unnamed.UneditedImageClickListener

/**
 * Holds the row's views plus two reusable fade animators and the currently running one, all shared
 * across every bind of this holder.
 */
@ExperimentalSerializationApi
class UneditedImageViewHolder(view: View) : BlockViewHolder(view) {
    val tipText: TextView = view.findViewById(R.id.background_tip)
    val blockBackground: ShapeConstraintLayout = view.findViewById(R.id.blockBackground)
    val markBackground: FrameLayout = view.findViewById(R.id.markBackground)
    @JvmField
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val fullButton: MaterialCardView = view.findViewById(R.id.fullButton)
    val crosshairView: CrosshairDragView = view.findViewById(R.id.crosshairView)
    val inversionModeButton: MaterialCardView = view.findViewById(R.id.inversionModeButton)

    /**
     * Both touch coordinates start at -1 and are not updated anywhere in this class.
     */
    var lastTouchX = -1f
    var lastTouchY = -1f
    @JvmField
    val hideAnimator: ObjectAnimator = ObjectAnimator.ofFloat(blockBackground, "alpha", 1f, 0f)
        .setDuration(200)
    @JvmField
    val showAnimator: ObjectAnimator = ObjectAnimator.ofFloat(blockBackground, "alpha", 0f, 1f)
        .setDuration(200)
    @JvmField
    var currentAnimator: ObjectAnimator? = null

    companion object {
        /** The adapter's view type of this row: the image block's code 2. */
        const val VIEW_TYPE = 2

        const val NO_STATE = 0b0000_0000
    }

    /**
     * When imageLoad is true, all mask and fixed-point setup waits for a successful load, because
     * the scaling needs the image view's laid-out size. When imageLoad is false, the image view is
     * assumed to already have the size of an earlier load, and everything runs at once. position
     * selects both the mask visibility rule and the hint state.
     */
    fun bind(
        position: Int, imageUrl: String,
        masks: List<ImageBlockMaskData>?, hiddenIds: HashSet<Int>,
        editable: Boolean, text: String, textScale: Float = 1f,
        imageLoad: Boolean = true, isInverted: Boolean = false,
        fixedPoints: MutableList<ImageBlockFixedPointData>?,
        onFixedPointClickListener: InterFaceFixedPointView?,
        onMaskListener: InterMaskView?, crosshair: Boolean? = false,
        onClick: ((Int) -> Unit)
    ) {
        val imageView = this.imageView
        // The flag below is local to this call, so each new bind starts with a fresh one.
        if (imageLoad) {
            resetImageLayout(itemView)
            // 防止加载成功后重复添加遮罩
            var done = false
            // Hidden until the success callback has installed the mask layer, so the bare image
            // never flashes first; the error path makes it visible again.
            if (crosshair == true) {
                imageView.visibility = View.INVISIBLE
            }
            val loader = imageView.context.imageLoader
            val imageRequest =
                ImageRequest.Builder(imageView.context).data(imageUrl.toUri()).target(imageView)
                    .crossfade(500)
                    .allowHardware(!App.isImageHdv)
                    .precision(Precision.INEXACT)
            // Colors are inverted only when both the block asks for it and the app is in night
            // mode.
            if (isInverted && Utils.isNightMode(App.appContext)) {
                imageRequest.transformations(ImageInvertColorsTransformation())
            }
            imageRequest.listener(object : ImageRequest.Listener {
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    // Posted to the view's message queue so the mask scaling reads the image
                    // view's width and height after the pending layout pass, not before it.
                    imageView.post(object : Runnable {
                        override fun run() {
                            if (done) {
                                return
                            }
                            done = true
                            // Masks are added before addMaskLayer on purpose, since the
                            // foreground's holes are collected from the mask views in
                            // markBackground.
                            addImageBlockMaskFixedPoint(
                                position, masks, hiddenIds, fixedPoints,
                                onFixedPointClickListener, onMaskListener
                            )
                            updateHintState(
                                position, editable, text, textScale, onClick
                            )
                            // A recycled row may still carry a foreground from crosshair mode; the
                            // else branch fades it out and restores the long-press action instead.
                            if (crosshair == true) {
                                addMaskLayer(true)
                            } else {
                                moveMaskLayer()
                                imageView.isHapticFeedbackEnabled = false
                                imageView.setOnLongClickListener(LongClickActions(this@UneditedImageViewHolder, 6))
                            }
                            imageView.visibility = View.VISIBLE
                            Log.d("image", "图片加载成功")
                        }
                    })
                }

                override fun onError(request: ImageRequest, result: ErrorResult) {
                    imageView.visibility = View.VISIBLE
                    Log.d("image", "图片加载失败：${result.throwable.message}")
                }
            })
            // Called now so the tip and click listeners are correct while the load is running; the
            // success callback applies the same state again afterwards.
            updateHintState(
                position, editable, text, textScale, onClick
            )
            // The request runs asynchronously; returning here keeps masks from being added twice,
            // once now and once in the callback.
            loader.enqueue(imageRequest.build())
            // Masks and fixed points are added inside the success callback. On a load error no
            // masks or fixed points are set up for this bind.
            return
        }
        addImageBlockMaskFixedPoint(
            position, masks, hiddenIds, fixedPoints,
            onFixedPointClickListener, onMaskListener
        )
        updateHintState(
            position, editable, text, textScale, onClick
        )
    }

    /**
     * Sizes the crosshair view to the image. It then lays a SolidHoleDrawable foreground over the
     * image, with holes for each current mask view and for the crosshair rectangle. With reset
     * set, a rectangle that does not span the full image is moved back to an edgeMargin inset. The
     * reset is skipped when the crosshair view has no size yet.
     */
    fun addMaskLayer(reset: Boolean) {
        val view = crosshairView
        val layoutParams = view.layoutParams
        layoutParams.width = imageView.width
        layoutParams.height = imageView.height
        view.layoutParams = layoutParams
        if (reset && (view.leftPosition != 0f || view.topPosition != 0f || view.bottomPosition != imageView.height.toFloat() || view.rightPosition != imageView.width.toFloat())) {
            val width = view.width.toFloat()
            val height = view.height.toFloat()
            if (width > 0 && height > 0) {
                val margin = view.edgeMargin
                view.leftPosition = margin
                view.rightPosition = width - margin
                view.topPosition = margin
                view.bottomPosition = height - margin
                view.initialized = true
                view.invalidate()
                view.updateMaskLayers(CrosshairDragView.DragTarget.NONE)
            }
        }
        val strokeWidth = SizeUtils.dp2px(1f).toFloat()
        // A color of 0 is fully transparent, so the crosshair lines are not drawn; only the
        // handles carry theme colors.
        view.lineColor = 0
        val linePaint = view.linePaint
        linePaint.color = 0
        linePaint.strokeWidth = strokeWidth
        view.invalidate()
        view.setLeftHandleColor(itemView.context.getThemeColor(R.attr.colorOutlineVariant))
        view.setTopHandleColor(itemView.context.getThemeColor(R.attr.colorOutlineVariant))
        view.setRightHandleColor(itemView.context.getThemeColor(R.attr.colorOutlineVariant))
        view.setBottomHandleColor(itemView.context.getThemeColor(R.attr.colorOutlineVariant))
        view.setActiveColor(itemView.context.getThemeColor(R.attr.colorTertiary))
        view.draggable = true
        // The drag callbacks are left empty, so this listener adds no behavior beyond its base
        // class.
        val dragRectListener = object : AddMaskLayerListener(this@UneditedImageViewHolder) {
            override fun onStartDrag(target: CrosshairDragView.DragTarget) {
            }

            override fun onDragEnd() {
            }

            override fun onDragRect(left: Float, top: Float, right: Float, bottom: Float) {

            }
        }
        view.dragRectListener = dragRectListener

        view.visibility = View.VISIBLE
        // For example, an image 40 dp tall stays fixed even if it is 300 dp wide, because either
        // side below 56 dp disables dragging.
        val minSize = SizeUtils.dp2px(56.0f)
        // 图片太小时不允许拖动
        if (imageView.width < minSize || imageView.height < minSize) {
            view.draggable = false
        }
        // The button shows only when the tip text is hidden and dragging is allowed.
        val visibility = if (tipText.visibility != View.VISIBLE && view.draggable) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val modeButton = inversionModeButton
        modeButton.visibility = visibility
        modeButton.setOnClickListener(MaskLayerClickListener(this, modeButton))
        // Only ImageMaskView children become holes, so fixed-point markers (also ImageMaskView)
        // are cut out too.
        val list = markBackground.allViews.filterIsInstance<ImageMaskView>()
            .map { maskView -> maskView }.toList()
        val fillColor = itemView.context.getThemeColor(R.attr.colorCardBackground)
        val strokeColor = itemView.context.getThemeColor(R.attr.colorCardBackground)
        val dotColor = itemView.context.getThemeColor(R.attr.colorPrimary)
        val drawable = SolidHoleDrawable(fillColor, strokeColor, dotColor)
        // An alpha of 252 out of 255 leaves the image almost fully covered outside the holes.
        drawable.alpha = 252
        drawable.setHoles(list)
        val mode = SolidHoleDrawable.DrawMode.FULL_RECT
        drawable.drawMode = mode
        val leftPosition = view.leftPosition
        val topPosition = view.topPosition
        val rightPosition = view.rightPosition
        val bottomPosition = view.bottomPosition
        // The crosshair rectangle is read after any reset above, so the hole matches what the
        // handles show.
        drawable.setHole(leftPosition, topPosition, rightPosition, bottomPosition)
        imageView.foreground = drawable
        imageView.isHapticFeedbackEnabled = false
        imageView.setOnLongClickListener(LongClickActions(this, 6))
    }

    /**
     * Shows the guide stored under the blur-guide key; it suspends until GuideToolbox.showGuide
     * returns.
     */
    suspend fun showBlurGuide(view: View) {
        val guideKey = StringUtils.getString(R.string.image_blur_guide_key)
        val context = view.context
        val ownerStoreProducer = OwnerStoreProducer(this, 16)
        GuideToolbox.showGuide(guideKey, context, ownerStoreProducer)
    }

    /**
     * Clears the holder's currentAnimator only when its animation is cancelled, not when it ends
     * normally.
     */
    class ClickMaskLayerCancelListener(
        private val holder: UneditedImageViewHolder
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {
            holder.currentAnimator = null
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * The counterpart of the cancel listener: it clears currentAnimator only on a normal end.
     */
    class ClickMaskLayerEndListener(
        private val holder: UneditedImageViewHolder
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            holder.currentAnimator = null
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Fades out the crosshair foreground, if one is installed, and otherwise does nothing. The
     * fade goes from the fill paint's current alpha to 0 over 250 ms.
     */
    fun moveMaskLayer() {
        val foreground = imageView.foreground
        val drawable = if (foreground is SolidHoleDrawable) foreground else null
        if (drawable != null) {
            val fullRectInt = drawable.fillPaint.alpha
            val propertyValuesHolder =
                ObjectAnimator.ofInt(drawable, "alpha", fullRectInt, 0).setDuration(250)
            propertyValuesHolder.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Clicks on the mode button are dropped as soon as the fade starts, so it
                    // can't act on a layer that is going away.
                    inversionModeButton.setOnClickListener(null)
                }

                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            propertyValuesHolder.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {

                    // Removing the foreground only at the end keeps the fade visible; the
                    // crosshair becomes INVISIBLE, not GONE, so it keeps its layout slot.
                    imageView.foreground = null
                    crosshairView.visibility = View.INVISIBLE
                    inversionModeButton.visibility = View.GONE

                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            propertyValuesHolder.start()
        }
    }

    /**
     * Places one view per fixed point and per mask in markBackground. Each rectangle is rescaled
     * from its recorded layout size to the image view's current size. Because the math is integer,
     * results truncate: a rect 100 px wide recorded in a 500 px layout becomes 100*1000/500 = 200
     * px on a 1000 px image. A recorded width or height of 0 throws ArithmeticException.
     */
    fun addImageBlockMaskFixedPoint(
        position: Int, masks: List<ImageBlockMaskData>?,
        hiddenIds: HashSet<Int>, fixedPoints: MutableList<ImageBlockFixedPointData>?,
        onFixedPointClickListener: InterFaceFixedPointView?, onMaskListener: InterMaskView?,
    ) {
        val holder = itemView
        resetImageLayout(holder)
        val markBackground = this.markBackground
        val imageView = this.imageView
        if (fixedPoints != null) {
            lateinit var layoutParams: FrameLayout.LayoutParams
            lateinit var imageMaskView: ImageMaskView
            val width = imageView.width
            val height = imageView.height
            // Fixed-point markers get no mask state or long-press handling; only their color,
            // label and click listener are set.
            for ((_, fixedPointData) in fixedPoints.withIndex()) {
                val oneselfRect = fixedPointData.oneselfRect
                val fLowLayoutH = fixedPointData.fLowLayoutH
                val fLowLayoutW = fixedPointData.fLowLayoutW
                val layoutWidth = oneselfRect.width() * width / fLowLayoutW
                val layoutHeight = oneselfRect.height() * height / fLowLayoutH
                layoutParams = FrameLayout.LayoutParams(layoutWidth, layoutHeight)
                layoutParams.setMargins(
                    oneselfRect.left * width / fLowLayoutW,
                    oneselfRect.top * height / fLowLayoutH, 0, 0
                )
                val context = holder.context
                val color = Util.getMaskColor(holder.context, fixedPointData.fixePointColor)
                imageMaskView = ImageMaskView(context,
                    color, scaleViewType = ScaleViewType.FIXED_POINT,
                    label = fixedPointData.fixedPointJson,
                    fixedPointListener = onFixedPointClickListener
                )
                markBackground.addView(imageMaskView, layoutParams)
                imageMaskView.bringToFront()
            }
        }
        if (masks != null) {
            // Holds one visibility value per mask group id, so every mask of a group shares the
            // value chosen for its first member.
            val groupVisibility = mutableMapOf<Int, Boolean>()
            // Returns null (no state) for hidden colors. Otherwise it decides by position: -3
            // random, -2 all shown, 0 and above shows indices up to position. For -1, index <= -1
            // is false for every index, so all get false. Example: position 2 with group 7 at
            // indices 1 and 4 gives index 1 true; index 4 then reuses true although 4 > 2.
            fun getMaskVisible(index: Int, maskData: ImageBlockMaskData): Boolean? {
                val visible = when {
                    hiddenIds.contains(maskData.markColor) -> null // hiddenIds 中的颜色不设状态
                    maskData.maskId > 0 -> {
                        // 同一组
                        groupVisibility[maskData.maskId]
                            ?: when (position) {
                                -3 -> Random.nextBoolean() // 随机控制
                                -2 -> true // 全部显示
                                -1 -> index <= position // 显示  -1 代表隐藏
                                else -> index <= position // 显示 <= position
                            }.also { groupVisibility[maskData.maskId] = it }
                    }

                    else -> when (position) {
                        -3 -> Random.nextBoolean() // 随机控制
                        -2 -> true // 全部显示
                        -1 -> index <= position // 显示  -1 代表隐藏
                        else -> index <= position // 显示 <= position
                    }
                }
                return visible
            }
            // Computed for all masks before any view is made, so the group map is filled in list
            // order.
            val maskStates = masks
                .mapIndexed { index, bean -> bean to getMaskVisible(index, bean) }
            lateinit var imageMaskView: ImageMaskView
            val width = imageView.width
            val height = imageView.height
            for ((maskData, clickFlag) in maskStates) {
                var markColor = maskData.markColor
                var oneselfRect = maskData.oneselfRect
                val fLowLayoutH = maskData.fLowLayoutH
                val fLowLayoutW = maskData.fLowLayoutW
                val layoutWidth = oneselfRect.width() * width / fLowLayoutW
                val layoutHeight = oneselfRect.height() * height / fLowLayoutH
                val layoutParams = FrameLayout.LayoutParams(layoutWidth, layoutHeight)
                layoutParams.setMargins(
                    oneselfRect.left * width / fLowLayoutW,
                    oneselfRect.top * height / fLowLayoutH, 0, 0
                )
                val context = holder.context
                val color = Util.getMaskColor(holder.context, markColor)
                // Wraps the caller's listener so that group syncing can run after it.
                val listener = object : InterMaskView {
                    override fun onMaskTouch(action: Int, view: ImageMaskView): Boolean {
                        return onMaskListener?.onMaskTouch(action, view) ?: false
                    }

                    override fun onMaskLongPress(view: ImageMaskView): Boolean {
                        // If the outside listener handles the long press, group syncing is
                        // skipped; otherwise it runs, and the press is always reported as
                        // consumed.
                        if (onMaskListener?.onMaskLongPress(view) == true) return true

                        // 同步同一组遮罩的状态
                        if (view.maskId != 0) {
                            val clickFlag = view.clickFlag
                            if (clickFlag != null) {
                                for (view1 in markBackground.allViews.filterIsInstance<ImageMaskView>()) {
                                    // Masks with a null state (hidden colors) are never changed,
                                    // and the pressed view is excluded.
                                    if (view1.clickFlag != null && view1 !== view && view1.maskId == view.maskId && view1.clickFlag != clickFlag) {
                                        view1.clickFlag = clickFlag
                                        view1.invalidate()
                                    }
                                }
                            }
                        }
                        return true
                    }
                }
                imageMaskView = ImageMaskView(context, color, maskId = maskData.maskId, maskListener = listener)
                imageMaskView.showType = App.maskShowType
                imageMaskView.clickFlag = clickFlag
                // The mask view's recorded layout size and rect are re-based to this image's
                // pixels, so later scaling starts from the current size.
                imageMaskView.fLowLayoutW = width
                imageMaskView.fLowLayoutH = height
                val leftMargin = layoutParams.leftMargin
                val topMargin = layoutParams.topMargin
                imageMaskView.oneselfRect = Rect(
                    leftMargin, topMargin,
                    leftMargin + layoutParams.width, topMargin + layoutParams.height
                )
                markBackground.addView(imageMaskView, layoutParams)
                imageMaskView.bringToFront()
            }
        }
        // Keeps the crosshair above every mask and marker just added.
        crosshairView.bringToFront()
    }

    /**
     * Values -4, -3 and -2 show the content; -1 shows the tip overlay and makes the background
     * tappable. Any other value, including non-negative positions, leaves the views as they are.
     */
    fun updateBlockHintState(i: Int) {
        when (i) {
            -4, -3, -2 -> {
                tipText.visibility = View.INVISIBLE
                markBackground.visibility = View.VISIBLE
                fullButton.visibility = View.VISIBLE
                inversionModeButton.visibility =
                    if (imageView.foreground is SolidHoleDrawable && crosshairView.draggable) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                blockBackground.isClickable = false
                blockBackground.setBackgroundColor(Color.TRANSPARENT)
            }

            -1 -> {
                tipText.visibility = View.VISIBLE
                markBackground.visibility = View.INVISIBLE
                fullButton.visibility = View.INVISIBLE
                inversionModeButton.visibility = View.GONE
                blockBackground.isClickable = true
                blockBackground.shapeDrawableBuilder.setSolidColor(
                    itemView.context.getThemeColor(R.attr.colorSurfaceVariant_0_38)
                ).intoBackground()
                blockBackground.setOnClickListener(ClickAnimationListener(this, 1))
            }
        }
    }

    /**
     * In an editable block the hint state follows position, and taps on the image go through
     * ClickAnimationListener. A non-editable block always shows the content and its image ignores
     * taps. The two branches differ only in the mode passed to the full button's listener, 0 or 1.
     */
    fun updateHintState(
        position: Int, editable: Boolean, text: String, textScale: Float,
        onClick: ((Int) -> Unit)
    ) {
        tipText.text = text
        // TextView.textSize is in sp, so a scale of 1.5 gives 21 sp.
        tipText.textSize = textScale * 14
        if (editable) {
            fullButton.setOnClickListener(UneditedImageClickListener(onClick, this, 0))
            updateBlockHintState(position)
            imageView.setOnClickListener(ClickAnimationListener(this, 0))
        } else {
            blockBackground.isClickable = false
            blockBackground.setBackgroundColor(Color.TRANSPARENT)
            tipText.visibility = View.INVISIBLE
            markBackground.visibility = View.VISIBLE
            fullButton.visibility = View.VISIBLE
            inversionModeButton.visibility =
                if (imageView.foreground is SolidHoleDrawable && crosshairView.draggable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            imageView.setOnClickListener(null)
            fullButton.setOnClickListener(UneditedImageClickListener(onClick, this, 1))
        }
    }

    /**
     * When its animation ends, it switches the row to the tip state (-1) and fades the background
     * back in. It vibrates for 20 ms when the animation starts.
     */
    class BlockHintAnimationListener(
        private val view: View,
        private val holder: UneditedImageViewHolder
    ) : AnimatorListenerAdapter() {
        /**
         * This overrides the two-argument onAnimationEnd, the form that carries the reverse flag.
         */
        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            holder.updateBlockHintState(-1)
            holder.showAnimator.start()
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.context.vibrate2(20L)
        }
    }

    /**
     * Same as BlockHintAnimationListener, except the end state is -2, which shows the content
     * instead of the tip.
     */
    class BlockShowAnimationListener(
        private val view: View,
        private val holder: UneditedImageViewHolder
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
            holder.updateBlockHintState(-2)
            holder.showAnimator.start()
        }

        override fun onAnimationStart(animation: Animator) {
            super.onAnimationStart(animation)
            view.context.vibrate2(20L)
        }
    }
}
