/*
 * Supplies view-model creation extras by resolving the lazily held owner at each call.
 */
package club.miletor.android.filesystem.card_bag

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/** 获取 CreationExtras 的 Lambda */
class CreationExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        // Owners that lack a default factory get CreationExtras.Empty instead of their own extras.
        return when (owner) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
