/*
 * Adapts a fragment producer into a store-owner producer that calls it lazily.
 */
package club.miletor.android.filesystem

import androidx.lifecycle.ViewModelStoreOwner

fun viewModelStoreOwnerProducer(ownerProducer: () -> SelectDialogFragment): () -> ViewModelStoreOwner =
    { ownerProducer() }
