/*
 * Carries the dialog's single navigation argument, the card id, rebuilds it from a Bundle, and
 * compares instances by that id alone.
 */
package club.miletor.android.filesystem.card

import android.os.Bundle
import androidx.navigation.NavArgs

class CardWithCardBlockLinkDialogArgs(
    val cardId: Long
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CardWithCardBlockLinkDialogArgs {
            // The class loader is set on the bundle before it is read.
            bundle.classLoader = CardWithCardBlockLinkDialogArgs::class.java.classLoader
            val __cardId : Long
            if (bundle.containsKey("cardId")) {
                __cardId = bundle.getLong("cardId")
            } else {
                // A missing key falls back to 0, so an absent argument looks the same as card id
                // 0.
                __cardId = 0L
            }
            return CardWithCardBlockLinkDialogArgs(__cardId)
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardWithCardBlockLinkDialogArgs) return false

        if (cardId != other.cardId) return false

        return true
    }


    override fun hashCode(): Int {
        // Equal ids give equal hashes, matching equals.
        return cardId.hashCode()
    }


    override fun toString(): String {
        return "CardWithCardBlockLinkDialogArgs(cardId=$cardId)"
    }
}
