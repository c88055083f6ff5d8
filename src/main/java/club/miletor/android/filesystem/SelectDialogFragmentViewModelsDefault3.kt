/*
 * Builds a store producer that resolves the lazy owner only when invoked.
 */
package club.miletor.android.filesystem

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun viewModelStoreProducer(owner: Lazy<ViewModelStoreOwner>): () -> ViewModelStore =
    { owner.value.viewModelStore }
