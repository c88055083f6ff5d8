/*
 * Rebuilds the tag card screen's arguments from a navigation Bundle, reading the labelId and
 * labelnName keys that TagManageFragmentDirections writes.
 */
package club.miletor.android.filesystem.tag

import android.os.Bundle

import androidx.navigation.NavArgs

import unnamed.UiUtils

public data class TagCardFragmentArgs(
  public val labelId: Long,
  public val labelnName: String,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): TagCardFragmentArgs {
      val __labelId : Long
      // A missing labelId becomes 0L instead of failing.
      if (UiUtils.hasBundleKey(bundle, TagCardFragmentArgs::class.java, "labelId")) {
        __labelId = bundle.getLong("labelId")
      } else {
        __labelId = 0L
      }
      val __labelnName : String?
      if (bundle.containsKey("labelnName")) {
        __labelnName = bundle.getString("labelnName")
        if (__labelnName == null) {
          throw IllegalArgumentException("Argument \"labelnName\" is marked as non-null but was passed a null value.")
        }
      } else {
        __labelnName = ""
      }
      return TagCardFragmentArgs(__labelId, __labelnName)
    }
  }
}
