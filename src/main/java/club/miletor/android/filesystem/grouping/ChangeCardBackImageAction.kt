/*
 * Looks up the card's article by the second id of the pair, and deletes the image file at
 * imagePath only when that article exists.
 */
package club.miletor.android.filesystem.grouping

import club.miletor.android.utils.ImageSelectionUtil

class ChangeCardBackImageAction(
    private val viewModel: GroupViewModel,
    private val cardIdPair: Pair<Long, Long>,
    private val imagePath: String
) {
    /**
     * 修改“答案显示”图
     */
    suspend operator fun invoke() {
        val article = viewModel.cardRepository.cardDao.findArticle(cardIdPair.second)
        if (article != null) {
            // The file is kept when its name equals the stored back-tips image, which the article
            // still uses, or when the path is empty.
            if (article.articleBackTips.imageName != imagePath && imagePath.isNotEmpty()) {
                ImageSelectionUtil.deleteImageFile(imagePath, true)
            }
        }
    }
}
