package club.miletor.android.filesystem.double_linke_related

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of home_nav's doubleLinkDialogFragment: the card whose links are shown and its group. */
data class DoubleLinkDialogFragmentArgs(val cardId: Long, val groupId: Long) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DoubleLinkDialogFragmentArgs {
            bundle.classLoader = DoubleLinkDialogFragmentArgs::class.java.classLoader
            // A missing id reads as 0, as in the other arguments of the graph.
            return DoubleLinkDialogFragmentArgs(bundle.getLong("cardId", 0L), bundle.getLong("groupId", 0L))
        }
    }
}
