/*
 * Supplies CreationExtras for a ViewModel request from a lazily resolved store owner, falling back
 * to empty extras when that owner has no default factory.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {

    override fun invoke(): CreationExtras {

        // Reading ownerLazy.value resolves the owner on the first call.
        return if (ownerLazy.value is HasDefaultViewModelProviderFactory)
            (ownerLazy.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        else CreationExtras.Empty

    }

}
