/*
 * Builds the recording dialog's navigation arguments from a Bundle; a missing key gives false or
 * 0.
 */
package club.miletor.android.blocks.recordutils

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.UiUtils

data class RecordingDialogFragmentArgs(
    val isFixedPoint: Boolean,
    val currentPos: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RecordingDialogFragmentArgs {
            val isFixedPoint: Boolean
            val currentPos: Int

            bundle.let {
                // Presence of isFixedPoint is checked through UiUtils.hasBundleKey, while
                // currentPos uses the Bundle's own containsKey.
                isFixedPoint = if (UiUtils.hasBundleKey(it, RecordingDialogFragmentArgs::class.java, "isFixedPoint")) {
                    it.getBoolean("isFixedPoint")
                } else {
                    false
                }

                currentPos = if (it.containsKey("currentPos")) {
                    it.getInt("currentPos")
                } else {
                    0
                }
            }

            return RecordingDialogFragmentArgs(isFixedPoint, currentPos)
        }
    }
}
