/*
 * Wraps the fragment's untyped owner producer in a typed one. The cast runs again on every call.
 */
package club.miletor.android.filesystem.recycle

import androidx.lifecycle.ViewModelStoreOwner

internal fun RecycleBinFragment.storeOwnerProducer(): () -> ViewModelStoreOwner {
    val ownerProducer = viewModelOwnerProducer()
    return { ownerProducer() as ViewModelStoreOwner }
}
