/*
 * Returns the ViewModelStore of a lazily held owner, resolving that owner on the first call rather
 * than at construction.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class PackageManageStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
