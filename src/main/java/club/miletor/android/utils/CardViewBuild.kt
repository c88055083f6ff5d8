/*
 * Binds the two faces of a card view from CardBuildData and switches between them: the front
 * content surface and the tips back surface. bindCard resets visibilities and the background, then
 * runs a non-animated flipCard with a BindDataCallback built from the data as its after-step.
 * showCardSide draws only the chosen face through drawCardFront or bindTipsBack. drawCardFront
 * measures the title and text so the cover image gets the height that is left. flipCard reads
 * which face is shown now from the visibility of cardContentSurface, then either hands both faces
 * to CardRotation or swaps visibilities directly between its two callbacks.
 */
package club.miletor.android.utils

import android.content.res.ColorStateList
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.net.toUri

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getThemeColor
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.BackTipsTextMode
import club.miletor.android.utils.CardRotation.CardRotationDir

import coil3.load
import coil3.request.allowHardware
import coil3.request.transformations

import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.button.MaterialButton

import kotlin.jvm.internal.Ref

import kotlinx.serialization.ExperimentalSerializationApi

import unnamed.MarkdownListHighlightParser
import unnamed.BindDataCallback
import unnamed.StringFormatter
import unnamed.CardReviewClickListener

/**
 * Holds no state. Most functions look up child views by id on each call, so the view passed in
 * must come from a layout that contains those ids.
 */
@ExperimentalSerializationApi
object CardViewBuild {
    fun bindCard(
        cardView: View,
        data: CardBuildData,
        cell: ((View) -> Unit)?
    ) {
        //取消之前动画的影响
        if (data.isShow) {
            // The faces are first set to the opposite of the wanted result, so the non-animated
            // flipCard below always finds a face to turn and runs its callback. With isShow true
            // the content ends visible; with false the tips surface ends visible.
            cardView.findViewById<Group>(R.id.cardContentSurface).visibility = View.INVISIBLE
            cardView.findViewById<Group>(R.id.tipsSurface).visibility = View.VISIBLE
        } else {
            cardView.findViewById<Group>(R.id.cardContentSurface).visibility = View.VISIBLE
            cardView.findViewById<Group>(R.id.tipsSurface).visibility = View.INVISIBLE
        }
        // Hidden here; the non-animated flip then sets it VISIBLE or GONE from data.isTop.
        cardView.findViewById<ImageView>(R.id.isTopView).visibility = View.INVISIBLE
        
        // 设置卡片背景色
        applyCardBackground(data.backgroundColor, cardView)
        //  绘制卡片内容
        flipCard(
            cardView,
            isShowTips = data.isShow,
            isTop = data.isTop,
            isAnimated = false,
            doAfterFiveEights = BindDataCallback(data, 0)
        )
        //设置背面音频播放图标
        setAudioPlaying(
            cardView.findViewById<ImageView>(R.id.tipsAudio),
            data.isBackAudioPlay
        )
        // 设置多选场景选中图标
        setSelectIconVisible(cardView as FrameLayout, data.isSelect)
        // 设置星标按钮点击事件
        val starButton = cardView.findViewById<MaterialButton>(R.id.starButton)
        // setOnClickListener also makes the button clickable again, which undoes an earlier bind
        // that took the else branch.
        if (cell != null) {
            starButton.setOnClickListener(
                cell
            )
        } else {
            starButton.isClickable = false
        }
    }

    /**
     * colorKey is used directly as the color int. Null falls back to the theme attribute
     * colorCardBackground.
     */
    fun applyCardBackground(colorKey: Int?, cardView: View) {
        val cardBg = cardView.findViewById<CardView>(R.id.cardView)
        val color = if (colorKey != null) {
            colorKey
        } else {
            cardView.context.getThemeColor(R.attr.colorCardBackground)
        }
        cardBg.setCardBackgroundColor(color)
    }

    /**
     * 单面绘制卡片正面，背面
     */
    fun showCardSide(
        cardView: View,
        data: CardBuildData,
        boolean: Boolean?
    ) {
        // Only the chosen face's content is drawn; no visibility is changed here. Null lets
        // data.isShow pick the face.
        when (boolean) {
            true -> {
                //绘制卡片正面
                drawCardFront(cardView, data)
            }
            false -> {
                //绘制卡片提示背面
                val tipsImageView = cardView.findViewById<ImageView>(R.id.tipsImage)
                val tipsText = cardView.findViewById<TextView>(R.id.tipsText)
                val tipsAudio = cardView.findViewById<ImageView>(R.id.tipsAudio)
                bindTipsBack(
                    tipsImageView,
                    tipsText,
                    tipsAudio,
                    data.tipSize,
                    data.tipsData
                )
            }
            null -> {
                //未指定时由数据决定绘制哪一面
                if (data.isShow) {
                    //绘制卡片正面
                    drawCardFront(cardView, data)
                } else {
                    //绘制卡片提示背面
                    val tipsImageView = cardView.findViewById<ImageView>(R.id.tipsImage)
                    val tipsText = cardView.findViewById<TextView>(R.id.tipsText)
                    val tipsAudio = cardView.findViewById<ImageView>(R.id.tipsAudio)
                    bindTipsBack(
                        tipsImageView,
                        tipsText,
                        tipsAudio,
                        data.tipSize,
                        data.tipsData
                    )
                }
            }
        }
    }

    /**
     * 绘制卡片正面内容
     */
    private fun drawCardFront(
        cardView: View,
        data: CardBuildData
    ) {
        //获得资源
        val cardName = cardView.findViewById<TextView>(R.id.cardName)
        val cardText = cardView.findViewById<TextView>(R.id.cardText)
        val cardImageView = cardView.findViewById<ImageView>(R.id.cardImage)
        val cardContentLayout = cardView.findViewById<LinearLayout>(R.id.cardContent)
        val starButton = cardView.findViewById<MaterialButton>(R.id.starButton)
        val cardMemoryStr = cardView.findViewById<TextView>(R.id.cardMemoryStr)
        val cardMemoryIcon = cardView.findViewById<ImageView>(R.id.cardMemoryIcon)
        //获得资源属性
        val context = cardView.context
        val highlightBgColor = context.getThemeColor(R.attr.colorSecondaryContainer)
        val highlightTextColor = context.getColor(R.color.fontColor15)
        // Horizontal padding of both the card and its content layout is taken away from the width
        // that text and image can use.
        val paddingXs =
            cardView.paddingLeft + cardView.paddingRight + cardContentLayout.paddingStart + cardContentLayout.paddingEnd
        //获得参数
        val totalUsableWidth = cardView.layoutParams.width - paddingXs
        val title = data.title
        var contentText = data.content ?: ""
        val isStar = data.isStar
        val cardImagePrefix = data.imagePrefix
        val cardContentSize = data.contentSize
        val coverImage = data.coverImagePath
        //标题首行（含换行符）作为卡片名，其余作为副标题
        val firstLineEnd = title.indexOf('\n')
        val titleParts = if (firstLineEnd > 0) {
            val splitIndex = firstLineEnd + 1
            val subName = title.substring(splitIndex)
            Pair(
                title.substring(0, splitIndex),
                if (subName.isNotEmpty() && !subName.endsWith('\n')) subName + "\n" else subName
            )
        } else {
            Pair(title, "")
        }
        val cardNameStr = titleParts.first
        val cardSubName = titleParts.second
        //绘制标题
        cardName.textSize = cardContentSize + 2f
        // The title span is highlighted for data.keyWord, and its string form is measured below.
        val cardNameSpan =
            MarkdownListHighlightParser.applyListHighlight(
                cardNameStr,
                data.keyWord,
                88,
                highlightBgColor,
                2,
                highlightTextColor,
                highlightTextColor,
                highlightTextColor
            )
        cardName.text = cardNameSpan
        // The title's reserved height comes from Util.measureTextHeightForLines with a line count
        // of 1, plus its bottom margin. It is one term of the image height sum further down.
        val cardNameHeight =
            Util.measureTextHeightForLines(
                cardName,
                cardNameSpan.toString(),
                totalUsableWidth,
                1
            ) + ((cardName.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        //绘制副标题内容
        contentText =
            StringFormatter.concat(cardSubName, contentText)
        //是否有图片
        val isHasImage = coverImage.isNotEmpty()
        //绘制卡片简要内容
        val cardTextHeight: Int = if (contentText.isEmpty()) {
            cardText.visibility = View.GONE
            0
        } else {
            cardText.visibility = View.VISIBLE
            cardText.textSize = cardContentSize
            // With an image, the text starts at 2 lines with a 4dp top margin.
            // CardFrontImageListener can lift that line limit once the image result arrives.
            cardText.maxLines = if (isHasImage) 2 else Int.MAX_VALUE
            (cardText.layoutParams as? LinearLayout.LayoutParams)?.topMargin =
                if (isHasImage) SizeUtils.dp2px(4f) else 0
            val cardTextSpan = MarkdownListHighlightParser.applyListHighlight(
                contentText,
                data.keyWord,
                800,
                highlightBgColor,
                if (isHasImage) 8 else 20,
                highlightTextColor,
                highlightTextColor,
                highlightTextColor
            )

            cardText.text = cardTextSpan
            // The measured string has trailing newlines trimmed and uses a line count of 2. The
            // top margin set just above is added to the result.
            Util.measureTextHeightForLines(
                cardText,
                cardText.text.toString().trimEnd('\n'),
                totalUsableWidth,
                2
            ) + ((cardText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
        }
        //绘制卡片图片，并再次校对实际内容高度
        if (!isHasImage) {
            cardImageView.visibility = View.GONE
        } else {
            cardImageView.visibility = View.VISIBLE
            //匹配最终文件路径
            val coverImagePath = cardImagePrefix?.takeIf { it.isNotEmpty() }?.plus(coverImage)
                ?: ImageSelectionUtil.resolveImagePath(coverImage)
            if (!coverImagePath.isNullOrEmpty()) {
                // The image gets the card height left after padding, SizeUtils.dp2px(24f), the title,
                // the text and the margins. For example, height 800 with paddings 16+16,
                // SizeUtils.dp2px(24f) giving 60, title 50, text 80 and margins 10+8 leaves 560.
                val cardImageViewHeight = cardView.layoutParams.height.let {
                    val curContentHeight =
                        cardView.paddingTop + SizeUtils.dp2px(24f) + cardView.paddingBottom +
                                cardNameHeight +
                                cardTextHeight +
                                ((cardContentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                                ((starButton.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    it - curContentHeight
                }
                //图像在内存中验证约束的cacheKey
                val cacheKey = "${coverImagePath}_${totalUsableWidth}_$cardImageViewHeight"
                val data: Uri = coverImagePath.toUri()
                cardImageView.load(data) {
                    // Hardware bitmaps are allowed only when App.isQ is false.
                    allowHardware(!App.isQ)
                    // Both text views are cardText. On error it always gets unlimited lines. On
                    // success it gets them only if the image is shorter than the height computed
                    // above, which undoes the 2-line limit.
                    listener(
                        CardFrontImageListener(
                            errorTextView = cardText,
                            successTextView = cardText,
                            maxHeight = cardImageViewHeight
                        )
                    )
                    // The crop target is the usable width and the remaining height, and cacheKey
                    // is passed as the transformation's name.
                    val imageTran =
                        ImageCroppingTransformation(
                            totalUsableWidth,
                            cardImageViewHeight,
                            ImageTranType.TRAN_CARD_FRONT,
                            name = cacheKey
                        )
                    transformations(imageTran)
                }
            }
        }
        //绘制记忆意向
        val isRed = data.cardDesMode == CardDesMode.TIMEOUT || data.cardDesMode == CardDesMode.DELETE
        val desColor =
            context.getThemeColor(if (isRed) R.attr.colorError else R.attr.colorOutline)
        cardMemoryStr.setTextColor(desColor)
        cardMemoryStr.text = data.leftText
        cardMemoryIcon.setColorFilter(desColor)
        cardMemoryIcon.setImageResource(data.leftIcon)

        // 设置按钮图标
        starButton.iconTint = ColorStateList.valueOf(
            context.getThemeColor(
                if (isStar) R.attr.colorCardStarChecked else R.attr.colorCardStarUnselected
            )
        )
        starButton.setIconResource(if (isStar) R.drawable.ic_star_target_checked_12dp else R.drawable.ic_star_target_unselected_12dp)
    }

    fun bindTipsBack(
        tipsImageView: ImageView,
        tipsText: TextView,
        tipsAudio: ImageView,
        tipsSize: Float,
        data: BackTipsData
    ) {
        val title = data.text
        // The URI is kept in a mutable Ref holder. That same holder, not a copy of its value, is
        // handed to CardReviewClickListener below.
        val imageUri = Ref.ObjectRef<Any?>()
        val imageName = data.imageName
        if (imageName.isNotEmpty()) {
            // Alpha hides the image instead of visibility, so the view keeps its place in the
            // layout either way.
            tipsImageView.alpha = 1f
            imageUri.element =
                "file://${ImageSelectionUtil.resolveImagePath(imageName)}"
                    .toUri()
            tipsImageView.load(imageUri.element)
        } else {
            tipsImageView.alpha = 0f
            imageUri.element = null
        }
        //无内容时显示默认提示
        if (title.isEmpty() && imageName.isEmpty()) {
            val color = tipsText.context.getThemeColor(R.attr.colorOutline)
            tipsText.setTextColor(color)
            tipsText.textSize = 12f
            tipsText.text = tipsText.context.getString(R.string.card_back_default)
        } else {
            //按文字明暗模式设置颜色
            val color = tipsText.context.getThemeColor(
                when (data.textMode) {
                    BackTipsTextMode.LIGHT -> R.attr.colorCardBackTextLight
                    BackTipsTextMode.DARK -> R.attr.colorCardBackTextDark
                }
            )
            tipsText.setTextColor(color)
            // The back text is 2 larger than tipsSize and is cut to its first 800 characters.
            tipsText.textSize = 2f + tipsSize
            tipsText.text = title.take(800)
        }
        // The audio icon uses alpha like the image. The click listener gets the tips data, the
        // text view, the image holder and the icon.
        if (data.audioName.isNotEmpty()) {
            tipsAudio.alpha = 1f
            tipsAudio.setOnClickListener(
                CardReviewClickListener(data, tipsText, imageUri, tipsAudio)
            )
        } else {
            //无答案音频，则设置为不可点击
            tipsAudio.alpha = 0f
            tipsAudio.isClickable = false
        }
    }

    /**
     * 星标按钮状态图标更新
     */
    fun updateStarButton(cardView: View, isStar: Boolean) {
        val starButton = cardView.findViewById<MaterialButton>(R.id.starButton)
        starButton.iconTint = ColorStateList.valueOf(
            starButton.context.getThemeColor(
                if (isStar) R.attr.colorCardStarChecked else R.attr.colorCardStarUnselected
            )
        )
        starButton.setIconResource(if (isStar) R.drawable.ic_star_target_checked_12dp else R.drawable.ic_star_target_unselected_12dp)
    }

    /**
     * 更新音频播放状态图标
     */
    fun setAudioPlaying(
        tipsAudioView: ImageView,
        isPlaying: Boolean
    ) {
        // The animation starts after the new background is set. The safe cast skips start or stop
        // when the background is not an AnimationDrawable.
        if (isPlaying) {
            tipsAudioView.setBackgroundResource(R.drawable.card_back_audio_play_gif)
            (tipsAudioView.background as? AnimationDrawable)?.start()
        } else {
            (tipsAudioView.background as? AnimationDrawable)?.stop()
            tipsAudioView.setBackgroundResource(R.drawable.ic_card_back_audio_play_36dp)
        }
    }

    fun setSelectIconVisible(
        cell: FrameLayout,
        visible: Boolean
    ) {
        val cardSelectIcon = cell.findViewById<ImageView>(R.id.selectView)
        // The icon is loaded through Coil each time it is shown. When hidden it uses GONE, so it
        // takes no space.
        if (visible) {
           cardSelectIcon.load(R.drawable.card_select_icon)
            cardSelectIcon.visibility = View.VISIBLE
        }else{
            cardSelectIcon.visibility = View.GONE
        }
    }

    /**
     * 卡片翻面内容更新
     */
    fun flipCard(
        cardView: View,
        rotationDir: CardRotationDir = CardRotationDir.RIGHT,
        isShowTips: Boolean?,
        isTop: Boolean = false,
        isAnimated: Boolean = true,
        doBeforeMiddle: (View) -> Unit = {},
        doAfterFiveEights: (View) -> Unit = {}
    ) {
        val cardContentLayout = cardView.findViewById<Group>(R.id.cardContentSurface)
        //正面 -》 背面
        if ((cardContentLayout.visibility == View.VISIBLE && (isShowTips != true))) {
            if (isAnimated) {
                val context = cardContentLayout.context
                // The outgoing views are passed before the incoming ones. When the two callbacks
                // run during the rotation is decided by CardRotation.
                CardRotation.cardRotationAnimation(
                    context,
                    cardView,
                    arrayListOf<View>(cardContentLayout).apply {
                        // isTopView turns away with the content only when isTop is false.
                        if (!isTop)add(cardView.findViewById<View>(R.id.isTopView))
                    },
                    arrayListOf<View>(cardView.findViewById<Group>(R.id.tipsSurface)),
                    rotationDir,
                    doBeforeMiddle,
                    doAfterFiveEights
                )
            } else {
                // Without animation, doBeforeMiddle runs before the swap and doAfterFiveEights
                // after it, both synchronously.
                doBeforeMiddle(cardView)
                cardView.findViewById<Group>(R.id.cardContentSurface).visibility = View.INVISIBLE
                cardView.findViewById<View>(R.id.isTopView).visibility =
                    if (isTop) View.VISIBLE else View.GONE
                cardView.findViewById<Group>(R.id.tipsSurface).visibility = View.VISIBLE
                doAfterFiveEights(cardView)
            }
            // Returning is required. With isShowTips null, the next check would otherwise see the
            // content now hidden and flip straight back.
            return
        }
        //背面 -》 正面
        if ((cardContentLayout.visibility != View.VISIBLE) && (isShowTips != false)) {
            if (isAnimated) {
                val oppositeFace =
                    cardView.findViewById<Group>(R.id.tipsSurface)

                // Back to front: the tips surface turns away, and the content comes in together
                // with isTopView when isTop is true.
                CardRotation.cardRotationAnimation(
                    cardContentLayout.context,
                    cardView,
                    arrayListOf<View>(oppositeFace),
                    arrayListOf<View>(cardContentLayout).apply {
                        if (isTop) add(cardView.findViewById<View>(R.id.isTopView))
                    },
                    rotationDir,
                    doBeforeMiddle,
                    doAfterFiveEights
                )
            } else {
                // isTopView is shown again only when isTop is true; otherwise it is GONE and takes
                // no space.
                doBeforeMiddle(cardView)
                cardView.findViewById<Group>(R.id.cardContentSurface).visibility = View.VISIBLE
                cardView.findViewById<View>(R.id.isTopView).visibility =
                    if (!isTop) View.GONE else View.VISIBLE
                cardView.findViewById<Group>(R.id.tipsSurface).visibility = View.INVISIBLE
                doAfterFiveEights(cardView)
            }
        } else if (isShowTips == null) {
            if (cardContentLayout.visibility == View.VISIBLE) {
                if (isAnimated) {
                    CardRotation.cardRotationAnimation(
                        cardContentLayout.context,
                        cardView,
                        arrayListOf<View>(cardContentLayout).apply {
                            if (isTop) add(cardView.findViewById<View>(R.id.isTopView))
                        },
                        arrayListOf<View>(cardView.findViewById<Group>(R.id.tipsSurface)),
                        rotationDir,
                        doBeforeMiddle,
                        doAfterFiveEights
                    )
                } else {
                    doBeforeMiddle(cardView)
                    cardView.findViewById<Group>(R.id.cardContentSurface).visibility = View.INVISIBLE
                    cardView.findViewById<View>(R.id.isTopView).visibility =
                        if (isTop) View.VISIBLE else View.GONE
                    cardView.findViewById<Group>(R.id.tipsSurface).visibility = View.VISIBLE
                    doAfterFiveEights(cardView)
                }
            } else {
                if (isAnimated) {
                    val oppositeFace =
                        cardView.findViewById<Group>(R.id.tipsSurface)

                    CardRotation.cardRotationAnimation(
                        cardContentLayout.context,
                        cardView,
                        arrayListOf<View>(oppositeFace),
                        arrayListOf<View>(cardContentLayout).apply {
                            if (!isTop) add(cardView.findViewById<View>(R.id.isTopView))
                        },
                        rotationDir,
                        doBeforeMiddle,
                        doAfterFiveEights
                    )
                } else {
                    doBeforeMiddle(cardView)
                    cardView.findViewById<Group>(R.id.cardContentSurface).visibility = View.VISIBLE
                    cardView.findViewById<View>(R.id.isTopView).visibility =
                        if (!isTop) View.GONE else View.VISIBLE
                    cardView.findViewById<Group>(R.id.tipsSurface).visibility = View.INVISIBLE
                    doAfterFiveEights(cardView)
                }
            }
        }
    }

}
