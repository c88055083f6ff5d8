/*
 * Toggles one block id in a stored article's exclMaskColor and rebuilds its masked cover for the
 * new color set when the article has a cover and articleJson. invoke loads the article through the
 * DAO, computes the new color list, may write a new cover via saveMaskedImageFile, and saves a
 * copied entity. When a different cover name was produced, it then deletes the old cover file.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import club.miletor.android.blocks.blocktypes.buildCardResource
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.utils.ImageSelectionUtil
import club.miletor.android.utils.TimeUtil
import club.miletor.android.utils.Util

class ArticleBlockRemover(
    private val dao: FmSystemDao_Impl,
    private val articleId: Long,
    private val blockId: Int,
) : (SQLiteConnection) -> Unit {

    /**
     * Does nothing when findArticle returns null for articleId.
     */
    override fun invoke(connection: SQLiteConnection) {
        val articleEntity = dao.findArticle(articleId)
        articleEntity?.let { article ->
            val maskColors = article.exclMaskColor.toMutableList()
            val oldSize = maskColors.size
            // The id is removed if present and added if absent, so each call flips it; e.g. colors
            // {3, 5} with blockId 5 give {3}, and with blockId 7 give {3, 5, 7}.
            maskColors.removeIf { it == blockId }
            val colorListUpdated = oldSize != maskColors.size
            if (!colorListUpdated) maskColors.add(blockId)
            val articleCover = article.articleCover
            val coverUpdated = articleCover.isNotEmpty()
                    && article.articleJson != null
            val coverEntityName =
                if (coverUpdated)
                /**
                 * 封面存在时，按新的掩膜颜色更新封面
                 * - 从 articleJson 构建卡片资源
                 * - 保存掩膜封面文件
                 * */
                    article.articleJson
                        ?.let { articleJson ->
                            val blockResource = buildCardResource(
                                articleJson,
                                titleFlag = false
                            )
                            val firstImage = blockResource.firstImageName
                            val firstImageMaskJson = blockResource.firstImageMaskJson

                            // A mask JSON of "" or "[]" has nothing to apply, so the current cover
                            // name is kept instead of writing a new file.
                            val ableUpdate = {
                                firstImageMaskJson.isNotEmpty()
                                        && firstImageMaskJson != "[]"
                            }

                            val updatedCoverName =
                                if (ableUpdate()) {
                                    Util.saveMaskedImageFile(
                                        imagePath = firstImage,
                                        maskData = firstImageMaskJson,
                                        color = maskColors.toSet()
                                    )
                                } else articleCover
                            updatedCoverName
                        }
                else articleCover
            val updatedArticle = article.copy(
                // 更新掩膜封面引用
                articleCover = coverEntityName ?: articleCover,
                exclMaskColor = maskColors.toSet(),
                updateTime = TimeUtil.currentTimeMillis()
            )
            dao.updateArticle(updatedArticle)
            // The old file is removed only after updateArticle has stored the new name, and only
            // when a different, non-null cover name was produced, so a kept cover is never
            // deleted.
            if (coverUpdated && coverEntityName != articleCover && coverEntityName != null) {
                ImageSelectionUtil.deleteImageFile(articleCover, true)
            }
        }
    }
}
