/*
 * Carries the card memory record dialog's single argument, the card id, rebuilt from a navigation
 * Bundle by fromBundle.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import androidx.navigation.NavArgs

data class CardMemoryRecordDialogArgs(
    val cardId: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardMemoryRecordDialogArgs {
            // The bundle gets this class's loader before the read.
            bundle.classLoader = CardMemoryRecordDialogArgs::class.java.classLoader
            // An absent key reads as 0.
            return CardMemoryRecordDialogArgs(bundle.getLong("cardId", 0L))
        }
    }
}
