/*
 * Returns the lazily resolved owner's ViewModelStore, resolving the owner on first call.
 */
package club.miletor.android.filesystem.memory

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreLambda(
    ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> by { ownerLazy.value.viewModelStore }
