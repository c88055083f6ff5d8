/*
 * Supplies ViewModel creation extras from a lazily held owner: that owner's default extras, or
 * CreationExtras.Empty when it has no default factory.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class PackageManageExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value first resolves the owner here, not when the provider is built.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
