/*
 * Returns the ViewModelStore of the lazily resolved owner, forcing ownerLazy on the first call.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {

        return ownerLazy.value.viewModelStore

    }

}
