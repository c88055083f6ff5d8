/*
 * Opens the blocks list for new cards. Blocks are cleared and a fresh id is drawn first. Then,
 * only when a card bag id is present, each card becomes an ImportBlock in a BundleData, which is
 * encoded to JSON as the navigation argument. The edit time is updated before navigating.
 */
package club.miletor.android

import androidx.navigation.findNavController
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.filesystem.user.UserData
import club.miletor.android.utils.BundleData
import club.miletor.android.utils.ImportBlock
import kotlinx.serialization.encodeToString

internal suspend fun MainActivity.addCardNavigate(
    cardBagId: Long?,
    cards: List<ArticleEntity>
) {
    blockViewModel.clearBlocks()
    val nextId = App.nextId()
    cardBagId?.let {
        val data = BundleData(
            nextId, it, null, importBlockList = cards.map { card -> ImportBlock.of(card) }
        )
        val bundle = HomeNavDirections.actionGlobalBlocksListFragment(
            App.json.encodeToString(data)
        )
        UserData.changeLastEditTime(App.appContext)
        findNavController(binding.navHostFragment.id).navigate(bundle)
    }
}
