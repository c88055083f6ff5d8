/*
 * Adapts the fragment provider into a ViewModelStoreOwner supplier, yielding that provider's
 * fragment on each call.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.ViewModelStoreOwner

private class PackageManageOwnerProvider(
    private val fragmentProvider: PackageManageFragmentProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragmentProvider()
}
