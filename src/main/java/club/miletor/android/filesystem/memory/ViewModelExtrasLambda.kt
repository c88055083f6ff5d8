/*
 * Supplies the owner's default creation extras when it has a default factory, otherwise
 * CreationExtras.Empty; each call reads the lazy owner.
 */
package club.miletor.android.filesystem.memory

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(
    ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> by {
    (ownerLazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
}
