/*
 * Gets the fragment from FragmentOwnerProducer and casts it to ViewModelStoreOwner, throwing
 * ClassCastException if the fragment is not one.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val producer: FragmentOwnerProducer) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {

        return producer.invoke() as ViewModelStoreOwner

    }

}
