/*
 * Defines a stored record that sits under another record through parentId, which is 0 by default.
 * Besides order, category and name, it carries display settings for its cards (sort, show mode,
 * text sizes, aspect ratio, sign color), an optional memory model id, daily learning settings and
 * the order used for new and review cards. Ids and both timestamps are filled in when the object
 * is created unless given.
 */
package club.miletor.android.database.entitys

import club.miletor.android.App
import club.miletor.android.utils.TimeUtil

import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Only order, category and name must be supplied. The daily counter learnCardCountToday and its
 * learnCountUpdateTime both start at 0, learnCardSumDay defaults to 20, and memoryModelId stays
 * null unless set.
 */
@ExperimentalSerializationApi
data class DocManagementEntity(
        val id: Long = App.nextId(),
        val order: Int,
        val category: Type,
        val name: String,
        val coverImageName: String? = null,
        val isDefault: Boolean = false,
        val isRapidAccess: Boolean = false,
        val parentId: Long = 0L,
        val cardSort: CardArrangement = CardArrangement.CardArrCustom,
        val cardShowMode: CardShowMode = CardShowMode.SHOW,
        val cardFrontTextSize: CardTextSize = CardTextSize.NORMAL,
        val cardBackTextSize: CardTextSize = CardTextSize.NORMAL,
        val cardAspectRatio: App.Companion.CardAspectRatio = App.Companion.CardAspectRatio.RATION_DEFAULT,
        val signColor: Int? = null,
        val memoryModelId: Long? = null,
        val learnCardSumDay: Int = 20,
        val learnRemindTimeDay: Int? = null,
        val learnUpdateTimeDay: Int = 240,
        val learnNewCardOrder: NewCardLearningMode = NewCardLearningMode.NewCardCardBagList,
        val memoryCardOrder: MemoryCardSortMode = MemoryCardSortMode.MemoryCardSortOldToNew,
        val learnCardCountToday: Int = 0,
        val learnCountUpdateTime: Long = 0L,
        val pauseLearning: Boolean = false,
        val reviewOrder: CardReviewOrder = CardReviewOrder.REVIEW_ORDER,
        val createTime: Long = TimeUtil.currentTimeMillis(),
        val updateTime: Long = TimeUtil.currentTimeMillis(),
)
