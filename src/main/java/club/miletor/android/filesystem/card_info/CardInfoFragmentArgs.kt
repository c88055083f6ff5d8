/*
 * Reads the card id a fragment receives from its navigation arguments. fromBundle takes cardId
 * only when UiUtils.hasBundleKey reports the key, otherwise keeping 0L, the same as the default.
 */
package club.miletor.android.filesystem.card_info

import android.os.Bundle

import androidx.navigation.NavArgs

import unnamed.UiUtils

/**
 * fragment参数
 */
data class CardInfoFragmentArgs(
    val cardId: Long = 0L
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardInfoFragmentArgs {
            var cardId = 0L
            if (UiUtils.hasBundleKey(bundle, CardInfoFragmentArgs::class.java, "cardId")) cardId = bundle.getLong("cardId")
            return CardInfoFragmentArgs(cardId)
        }
    }
}
