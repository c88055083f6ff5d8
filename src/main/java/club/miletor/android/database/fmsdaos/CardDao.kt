/*
 * Declares Room query result shapes for cards, and a transactional copy of cards. copyCard loads
 * the source articles and deep-copies each one's blocks. It duplicates each card's cover and
 * back-tip media files, then inserts one new ArticleEntity per source. Generated queries are
 * reached by casting the interface to FmSystemDao_Impl. Any other implementation fails with a
 * ClassCastException.
 */
package club.miletor.android.database.fmsdaos

import androidx.room.Query
import androidx.room.Transaction
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.MemoryLogState
import club.miletor.android.utils.AudioSelectionUtil
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
interface CardDao {
    data class CardWithLog(
        val id: Long,
        val articleName: String?,
        val articleBackTips: BackTipsData,
        val articleText: String?,
        val articleCover: String,
        val isStar: Boolean,
        val memoryStartTime: Long,
        val memoryEndTime: Long,
        val memoryState: MemoryLogState,
        val createTime: Long
    )

    class LocalDayCount(val dateStr: String, val count: Int) {
        /**
         * Two counts are equal only when both the date string and the count match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as LocalDayCount

            if (dateStr != other.dateStr) return false
            if (count != other.count) return false

            return true
        }

        override fun hashCode(): Int {
            var result = dateStr.hashCode()
            result = 31 * result + count.hashCode()
            return result
        }

        override fun toString(): String {
            return "LocalDayCount(dateStr=$dateStr, count=$count)"
        }
    }

    data class MemoryCardTime(val cardId: Long, val memoryStartTime: Long, val memoryEndTime: Long)

    /**
     * flag is declared in the body, so it is left out of equals, hashCode and toString. Two
     * instances that differ only in flag compare equal.
     */
    data class CardBagIdAndName(val cardBagId: Long, val name: String) {
        var flag = false
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as CardBagIdAndName
            if (cardBagId != other.cardBagId) return false
            if (name != other.name) return false
            return true
        }

        override fun hashCode(): Int {
            var result = cardBagId.hashCode()
            result = 31 * result + name.hashCode()
            return result
        }

        override fun toString(): String {
            return "CardBagIdAndName(cardBagId=$cardBagId, name=$name)"
        }
    }

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM articleTable WHERE id = :id Limit 1")
    fun findArticle(id: Long): ArticleEntity?

    @Transaction
    suspend fun copyCard(ids: List<Long>, onlySingle: Boolean, targetGroupId: Long?): Boolean {
        // Entries may be null. freshBlocksList keeps the same length through map, so the two lists
        // stay matched by index below.
        val rawData1 = (this as FmSystemDao_Impl).getArticlesByIds(ids, false)
        val freshBlocksList = rawData1.map { rawData ->
            rawData?.articleJson?.toMutableList()?.run {
                val list = this
                var indexer = 0
                list.forEach {
                    // Each block is overwritten in place by its copy. A copy that yields null
                    // returns false from copyCard at once, before any insert.
                    list[indexer] = (if (it is ArticleBlockData) {
                        //复制后保留原块的articleId
                        (it.copyBlock() as? ArticleBlockData)?.copy(articleId = it.articleId)
                    } else {
                        it.copyBlock()
                    }) ?: return false
                    indexer ++
                }
                list as List<InterfaceBlockType>
            }
        }
        // Null source entries are skipped. The method can then insert fewer cards than ids and
        // still return true.
        rawData1.forEachIndexed { index, rawData ->
            rawData ?: return@forEachIndexed
            val giveFreshBlocks = freshBlocksList[index]
            val cardResource = giveFreshBlocks?.let {
                // Image and audio names are collected from the copied blocks, so the new card
                // lists the copied resources.
                buildCardResource(it, false)
            }
            // The cover file is duplicated. An empty cover, or a copy that returns null, gives an
            // empty string.
            val giveFreshedCover =
                if (rawData.articleCover.isNotEmpty()) {
                    AudioSelectionUtil.copyResource(
                        rawData.articleCover, AudioSelectionUtil.MediaType.IMAGE_TYPE) ?: ""
                } else ""
            val giveFreshTips = rawData.articleBackTips.run {
                copy(
                    imageName = if (imageName.isNotEmpty()) AudioSelectionUtil.copyResource(imageName,
                        AudioSelectionUtil.MediaType.IMAGE_TYPE) ?: "" else "",
                    audioName = if (audioName.isNotEmpty()) AudioSelectionUtil.copyResource(audioName,
                        AudioSelectionUtil.MediaType.AUDIO_TYPE) ?: "" else ""
                )
            }
            // With onlySingle set, the source order is kept. Otherwise the order is the target
            // group's count plus one, with a null count read as -1. For example, 4 cards gives 5,
            // and no count gives 0. The count is read again for each card, after the previous
            // insert.
            val model = ArticleEntity(
                articleName = rawData.articleName, groupId = targetGroupId ?: rawData.groupId,
                order = if (onlySingle) rawData.order else (((this as FmSystemDao_Impl).getCardCountById(
                    targetGroupId ?: rawData.groupId
                ) ?: -1) + 1),
                articleJson = giveFreshBlocks, articleText = rawData.articleText,
                articleImage = cardResource?.imageNames.orEmpty(),
                articleCover = giveFreshedCover, articleAudio = cardResource?.audioNames.orEmpty(),
                articleBackTips = giveFreshTips, isStar = rawData.isStar,
                fixedPointCard = rawData.fixedPointCard,
            )
            (this as FmSystemDao_Impl).insertArticle(model)
        }
        // Returns true even when every source entry was null and nothing was inserted.
        return true
    }
}
