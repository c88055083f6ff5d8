/*
 * Holds the four navigation arguments for the auto-mark screen and rebuilds them from a Bundle,
 * using 0 or an empty string for each key that is absent.
 */
package club.miletor.android.blocks.imageblockutils.auto_mark

import android.os.Bundle
import androidx.navigation.NavArgs

data class AutoMarkFragmentArgs(
    val position: Int = 0,
    val width: Int = 0,
    val height: Int = 0,
    val markJson: String = "",
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AutoMarkFragmentArgs {
            val position1: Int
            val width1: Int
            val height1: Int
            val markJson1: String
            bundle.setClassLoader(AutoMarkFragmentArgs::class.java.classLoader)
            position1 = if (bundle.containsKey("position")) {
                bundle.getInt("position")
            } else {
                0
            }
            width1 = if (bundle.containsKey("width")) {
                bundle.getInt("width")
            } else {
                0
            }
            height1 = if (bundle.containsKey("height")) {
                bundle.getInt("height")
            } else {
                0
            }
            // A markJson key that is present but null throws IllegalArgumentException instead of
            // falling back, so only a missing key yields the empty string.
            markJson1 = if (bundle.containsKey("markJson")) {
                bundle.getString("markJson")
                    ?: throw IllegalArgumentException("Argument \"markJson\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            return AutoMarkFragmentArgs(position1, width1, height1, markJson1)
        }
    }
}
