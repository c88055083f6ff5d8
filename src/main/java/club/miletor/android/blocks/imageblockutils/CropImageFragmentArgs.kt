/*
 * Rebuilds the navigation argument position from a Bundle, falling back to 0 when the key is
 * absent.
 */
package club.miletor.android.blocks.imageblockutils

import android.os.Bundle
import androidx.navigation.NavArgs

data class CropImageFragmentArgs(
        val position: Int = 0
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CropImageFragmentArgs {
      bundle.setClassLoader(CropImageFragmentArgs::class.java.classLoader)
      // An absent key gives 0, the same as the constructor default.
      return CropImageFragmentArgs(
              position = if (bundle.containsKey("position"))
                bundle.getInt("position") else 0
      )
    }
  }
}
