package club.miletor.android.filesystem.double_linke_related

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of home_nav's cardDoubleLinkDetailsDialog: the link's two cards, and the card and
 * the value that the save action writes the comment under.
 */
data class CardDoubleLinkDetailsDialogArgs(
    @JvmField val fromCardId: Long = 0L,
    @JvmField val toCardId: Long = 0L,
    @JvmField val articleId: Long = 0L,
    @JvmField val targetCardMemoryStage: Long = 0L
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardDoubleLinkDetailsDialogArgs {
            bundle.classLoader = CardDoubleLinkDetailsDialogArgs::class.java.classLoader
            return CardDoubleLinkDetailsDialogArgs(
                bundle.getLong("fromCardId", 0L),
                bundle.getLong("toCardId", 0L),
                bundle.getLong("articleId", 0L),
                bundle.getLong("targetCardMemoryStage", 0L)
            )
        }
    }
}
