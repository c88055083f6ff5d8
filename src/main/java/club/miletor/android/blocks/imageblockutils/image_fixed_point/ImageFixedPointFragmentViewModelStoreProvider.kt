/*
 * Supplies the ViewModelStore of a lazily resolved owner, resolving that owner on the first invoke
 * rather than at construction.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ImageFixedPointFragmentViewModelStoreProvider(ownerLazy: Lazy<ViewModelStoreOwner>) :
  Function0<ViewModelStore> {
  private val imageFixedPointFragmentStoreOwnerProvider = ownerLazy
  override fun invoke(): ViewModelStore = imageFixedPointFragmentStoreOwnerProvider.value
    .viewModelStore
}
