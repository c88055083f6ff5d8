/*
 * Carries the card memory next-time dialog's two arguments, a card id and a flag, rebuilt from a
 * navigation Bundle by fromBundle.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardMemoryNextTimeDialogArgs(
    val cardId: Long,
    val isChangeMemoryRecord: Boolean,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardMemoryNextTimeDialogArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = CardMemoryNextTimeDialogArgs::class.java.classLoader
            // Absent keys read as 0 and false.
            return CardMemoryNextTimeDialogArgs(
                bundle.getLong("cardId", 0L),
                bundle.getBoolean("isChangeMemoryRecord", false)
            )
        }
    }
}
