/*
 * Exposes the wrapped lambda's fragment as a ViewModelStoreOwner, reading it again on every call.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.ViewModelStoreOwner

/** 获取 ViewModelStoreOwner 的 Lambda */
class StoreOwnerLambda(private val ownerLambda: FragmentOwnerLambda) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = ownerLambda.invoke()
}
