/*
 * Returns the fragment it was built with, as a zero-argument function for owner lookups.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import androidx.fragment.app.Fragment

private class ImageFixedPointFragmentOwnerProvider(private val fragment: ImageFixedPointFragment) :
  Function0<Fragment> {
  override fun invoke(): Fragment = fragment
}
