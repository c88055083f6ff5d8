/*
 * Gives the default CreationExtras of a lazily resolved owner, falling back to
 * CreationExtras.Empty for owners lacking HasDefaultViewModelProviderFactory.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class PackageManageExtrasProvider2(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is forced on the first call rather than at construction.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
