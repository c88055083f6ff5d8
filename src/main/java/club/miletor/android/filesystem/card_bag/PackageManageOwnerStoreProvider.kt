/*
 * Wraps an OwnerStoreProducer as a plain function returning ViewModelStoreOwner, passing each call
 * straight to the producer's invoke.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.ViewModelStoreOwner
import unnamed.OwnerStoreProducer

private class PackageManageOwnerStoreProvider(
    private val ownerStoreProducer: OwnerStoreProducer
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerStoreProducer.invoke()
}
