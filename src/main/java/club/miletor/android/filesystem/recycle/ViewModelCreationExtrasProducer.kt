/*
 * Gives the owner's default creation extras when the owner provides a default factory, and empty
 * extras for any other owner.
 */
package club.miletor.android.filesystem.recycle

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal val Lazy<ViewModelStoreOwner>.creationExtrasOf: CreationExtras
    get() = (value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
