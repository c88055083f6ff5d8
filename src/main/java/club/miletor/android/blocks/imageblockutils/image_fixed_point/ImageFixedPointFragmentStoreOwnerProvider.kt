/*
 * Turns the fragment provider into a ViewModelStoreOwner provider by casting its result, which a
 * Fragment satisfies.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import androidx.lifecycle.ViewModelStoreOwner

private class ImageFixedPointFragmentStoreOwnerProvider(ownerProvider: ImageFixedPointFragmentOwnerProvider) :
  Function0<ViewModelStoreOwner> {
  private val imageFixedPointFragmentOwnerProvider = ownerProvider
  override fun invoke(): ViewModelStoreOwner = imageFixedPointFragmentOwnerProvider() as
    ViewModelStoreOwner
}
