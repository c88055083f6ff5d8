/*
 * Returns the view-model store of the lazily held owner, reading ownerLazy.value at each call.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** 获取 ViewModelStore 的 Lambda */
class ViewModelStoreLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
