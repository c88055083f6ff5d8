/*
 * Turns an ArticleEntity into the CardBuildData a card view shows, and maps a touch near a card's
 * side edge to a flip. The left icon is chosen from the mode and memory stage unless the caller
 * passes one. The left text is the caller's state text, else the stage text, else the relative
 * next-review time. When that time has passed and no mode was given, the card's mode becomes
 * TIMEOUT. The extension variant reuses the main builder and only adds a background colour and
 * keyword.
 */
@file:JvmName("CardViewBuildKt")

package club.miletor.android.utils

import android.view.MotionEvent
import android.view.View
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.CardMemoryStage
import club.miletor.android.database.entitys.CardTextSize
import unnamed.BindDataCallback

fun buildCardData(
    article: ArticleEntity,
    openExercise: Boolean = false,
    showNextTime: Boolean = true,
    icon: Int? = null,
    stateText: String? = null,
    mode: CardDesMode? = null,
    mask: Boolean = false,
    transparent: Int? = null,
    indexText: String? = null,
    isTop: Boolean? = null,
    isAudioPlaying: Boolean = false
): CardBuildData {
    // A non-null transparent value replaces the computed icon outright, and a null mode is treated
    // as NORMAL.
    val cardIcon = transparent ?: when (mode ?: CardDesMode.NORMAL) {
        CardDesMode.NORMAL, CardDesMode.TIMEOUT -> {
            val stage = article.memoryStage
            when {
                // 暂停状态标记位
                stage.stage >= 0 && (stage.stage and 0x40000000) > 0 -> R.drawable.pause_card_item_icon
                article.isNewCard -> R.drawable.new_card_item_icon
                stage == CardMemoryStage.CardMemoryArchive -> R.drawable.save_card_item_icon
                stage == CardMemoryStage.CardMemoryComplete -> R.drawable.complete_card_item_icon
                stage is CardMemoryStage.CardRemembering || stage is CardMemoryStage.NewCardMemory -> R.drawable.learning_card_item_icon
                else -> throw NoWhenBranchMatchedException()
            }
        }

        CardDesMode.DELETE -> {
            R.drawable.delete_card_state_icon
        }
    }
    // Kept as var because the fallback branch below can switch it to TIMEOUT while placeText is
    // being built.
    var cardMode = mode ?: CardDesMode.NORMAL
    // Text order: explicit stateText, then memoryStateText unless it equals the
    // memory_state_memory string, then the formatted next time; a DefineRuntimeException's message
    // becomes the text, or empty if it has none.
    val placeText = try {
        stateText
            ?: article.memoryStateText.takeIf { it != App.appContext.getString(R.string.memory_state_memory) }
            ?: run {
                // A null memoryNextTime counts as 0, so it is always in the past; with next time
                // 1000 and now 2000 the card becomes TIMEOUT.
                if (TimeUtil.currentTimeMillis() > (article.memoryNextTime
                        ?: 0L)
                ) {
                    // An explicit mode from the caller wins over TIMEOUT.
                    cardMode = mode ?: CardDesMode.TIMEOUT
                }
                TimeUtil.formatRelativeTime(article.memoryNextTime, 2)
            }
    } catch (e: DefineRuntimeException) {
        e.message ?: ""
    }
    // Title falls back to the formatted creation time when the name is null or empty; both text
    // sizes use CardTextSize.NORMAL.
    return CardBuildData(
        cardId = article.id,
        title = article.articleName?.takeIf { it.isNotEmpty() }
            ?: TimeUtil.formatDateTime(article.createTime),
        coverImagePath = article.articleCover,
        content = article.articleText,
        contentSize = CardTextSize.NORMAL.size.toFloat(),
        tipsData = article.articleBackTips,
        tipSize = CardTextSize.NORMAL.size.toFloat(),
        leftText = placeText,
        isStar = article.isStar,//提示星标
        leftIcon = icon ?: cardIcon,
        cardDesMode = cardMode,
        isTop = isTop ?: article.isTop,//提示置顶
        isSelect = openExercise,
        isShow = showNextTime,
        isBackAudioPlay = isAudioPlaying,
    )

}



/**
 * The grouping grid's card: checked when chosen in multi-select ([isGroup]), in its group's colour,
 * its back audio marked while it plays, and the search text ([inputCardTipsString]) marked.
 */
fun ArticleEntity.buildCardData(isGroup: Boolean, groupColor: Int?, isAudioPlay: Boolean, inputCardTipsString: String?): CardBuildData =
    buildCardData(this, openExercise = isGroup, isAudioPlaying = isAudioPlay).copy(backgroundColor = groupColor, keyWord = inputCardTipsString)

/**
 * Returns true only when it starts a flip; null data returns false without reading the event.
 */
fun dispatchSwipe(view: View, event: MotionEvent, data: CardBuildData?): Boolean {
    data ?: return false
    // Only the outer quarter on each side counts: with width 400, x below 100 is LEFT, x above 300
    // is RIGHT, and anything between does nothing.
    val dir = when {
        event.x < view.width * 0.25 -> CardRotation.CardRotationDir.LEFT
        event.x > view.width - view.width * 0.25 -> CardRotation.CardRotationDir.RIGHT
        else -> null
    }
    dir?.let {
        CardViewBuild.flipCard(view, it, null, data.isTop, doBeforeMiddle = BindDataCallback(data, 1))
        return true
    }
    return false
}
