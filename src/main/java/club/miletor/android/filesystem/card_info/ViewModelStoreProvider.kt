/*
 * Reads the lazy owner's value, casts it to ViewModelStoreOwner and returns its viewModelStore.
 * The cast fails otherwise.
 */
package club.miletor.android.filesystem.card_info

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelStoreProvider(private val viewModelStoreOwner: Lazy<Any>) : Function0<Any> {
    override fun invoke(): Any {
        return (viewModelStoreOwner.value as ViewModelStoreOwner).viewModelStore
    }
}
