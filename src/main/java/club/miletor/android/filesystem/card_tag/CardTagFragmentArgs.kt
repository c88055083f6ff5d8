/*
 * Holds the card tag screen's single navigation argument, cardId, and rebuilds it from a Bundle
 * through fromBundle; equality, hashing and text form all depend only on cardId.
 */
package club.miletor.android.filesystem.card_tag

import android.os.Bundle

import androidx.navigation.NavArgs

import unnamed.TextUtils2
import unnamed.UiUtils

class CardTagFragmentArgs(public val cardId: Long) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardTagFragmentArgs) return false
        val that: CardTagFragmentArgs = other
        return cardId == that.cardId
    }

    override fun hashCode(): Int {
        return cardId.hashCode()
    }

    override fun toString(): String {
        return TextUtils2.joinWithLong("CardTagFragmentArgs(cardId=", ")", cardId)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardTagFragmentArgs {
            // Stays 0 unless the UiUtils.hasBundleKey check passes, so 0 is what callers receive
            // when that check fails.
            var cardId_: Long = 0
            if (UiUtils.hasBundleKey(bundle, CardTagFragmentArgs::class.java, "cardId")) {
                cardId_ = bundle.getLong("cardId")
            }
            return CardTagFragmentArgs(cardId_)
        }
    }
}
