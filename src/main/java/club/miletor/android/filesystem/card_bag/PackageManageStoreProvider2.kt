/*
 * Reads viewModelStore from the lazy owner on each call; the owner itself is created only when
 * first read.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class PackageManageStoreProvider2(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
