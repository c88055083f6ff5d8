/*
 * Supplies CreationExtras for view model creation: the owner's default extras when it has a
 * default factory, otherwise CreationExtras.Empty.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class ImageFixedPointFragmentCreationExtrasProvider(ownerLazy: Lazy<ViewModelStoreOwner>) :
  Function0<CreationExtras> {
  private val imageFixedPointFragmentStoreOwnerProvider = ownerLazy
  /**
   * Reading value resolves the lazy owner on first use, not when the provider is built.
   */
  override fun invoke(): CreationExtras = imageFixedPointFragmentStoreOwnerProvider.value.let {
    when (it) {
      is HasDefaultViewModelProviderFactory -> it.defaultViewModelCreationExtras
      else -> CreationExtras.Empty
    }
  }
}
