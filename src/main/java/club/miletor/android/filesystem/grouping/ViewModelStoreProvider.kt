/*
 * Returns the ViewModelStore of a lazily resolved owner. If the resolved value is not a
 * ViewModelStoreOwner, a ClassCastException is thrown.
 */
package club.miletor.android.filesystem.grouping

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerLazy: Lazy<Any>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val owner = ownerLazy.value as ViewModelStoreOwner
        return owner.viewModelStore
    }
}
