/*
 * Navigation arguments for the saved text card screen. They carry one position read from a Bundle,
 * which is -1 when the currentPos key is absent.
 */
package club.miletor.android.blocks.amdt

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils
import unnamed.CommonUtils

data class CardAmdtFragmentArgs(val currentPos: Int) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CardAmdtFragmentArgs {
            return CardAmdtFragmentArgs(if (UiUtils.hasBundleKey(bundle, CardAmdtFragmentArgs::class.java, "currentPos")) bundle.getInt("currentPos") else -1)
        }
    }

    override fun toString(): String = CommonUtils.concatIntStrings(currentPos,"CardAmdtFragmentArgs(currentPos=",")")
}
