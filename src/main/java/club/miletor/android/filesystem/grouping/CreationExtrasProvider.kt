/*
 * Supplies CreationExtras for ViewModel creation from an owner that is resolved lazily.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val ownerLazy: Lazy<Any>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The lazy owner is resolved only when extras are requested. If the value is not a
        // ViewModelStoreOwner, a ClassCastException is thrown.
        val owner = ownerLazy.value as ViewModelStoreOwner
        // An owner without a default factory gets CreationExtras.Empty.
        val extras = (owner as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
        return extras
    }
}
