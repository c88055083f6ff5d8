/*
 * Casts the fragment returned by FragmentOwnerProvider to ViewModelStoreOwner on each call.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val owner: FragmentOwnerProvider
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner() as ViewModelStoreOwner
}
