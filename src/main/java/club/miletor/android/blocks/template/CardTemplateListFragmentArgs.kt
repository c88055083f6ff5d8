/*
 * Rebuilds the navigation argument position from a Bundle and falls back to -1 when the key is
 * missing.
 */
package club.miletor.android.blocks.template

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class CardTemplateListFragmentArgs(
    val position:Int,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CardTemplateListFragmentArgs {
            val position : Int
            // The key is checked first because Bundle.getInt would otherwise return 0, and 0 could
            // not be told apart from a real position.
            if (UiUtils.hasBundleKey(bundle, CardTemplateListFragmentArgs::class.java, "position")) {
                position = bundle.getInt("position")
            } else  {
                position = -1
            }
            return CardTemplateListFragmentArgs(position)
        }
    }
}
