/*
 * Holds the single integer navigation argument for the fixed-point screen and rebuilds it from a
 * Bundle.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import android.os.Bundle
import androidx.navigation.NavArgs
import unnamed.CommonUtils
import unnamed.UiUtils

data class ImageFixedPointFragmentArgs(val position: Int) : NavArgs {

  override fun toString() = CommonUtils.concatIntStrings(position, "ImageFixedPointFragmentArgs(position=", ")")

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ImageFixedPointFragmentArgs {
      // When UiUtils.hasBundleKey reports no "position" entry, position falls back to 0 instead of
      // reading the bundle.
      val position = if (UiUtils.hasBundleKey(bundle, ImageFixedPointFragmentArgs::class.java, "position")) {
        bundle.getInt("position")
      } else {
        0
      }
      return ImageFixedPointFragmentArgs(position)
    }
  }

}
