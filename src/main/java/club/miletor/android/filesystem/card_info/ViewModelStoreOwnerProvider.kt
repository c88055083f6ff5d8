/*
 * Invokes the owner provider and casts its result to ViewModelStoreOwner. The cast fails if the
 * result is not one.
 */
package club.miletor.android.filesystem.card_info

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val viewModelOwnerProvider: ViewModelOwnerProvider) :
    Function0<Any> {
    override fun invoke(): Any {
        return viewModelOwnerProvider.invoke() as ViewModelStoreOwner
    }
}
