/*
 * Rebuilds the share market screen's navigation arguments from a Bundle. cardBagId and cardCount
 * each default to 0 when their key is absent, and cardBagId's presence is checked through
 * UiUtils.hasBundleKey.
 */
package club.miletor.android.filesystem.card_bag

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class ShareMarketFragmentArgs(val cardBagId: Long, val cardCount: Long) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareMarketFragmentArgs =
            ShareMarketFragmentArgs(
                if (UiUtils.hasBundleKey(bundle, ShareMarketFragmentArgs::class.java, "cardBagId"))
                    bundle.getLong("cardBagId") else 0,
                if (bundle.containsKey("cardCount")) bundle.getLong("cardCount") else 0
            )
    }
}
