/*
 * Returns the owner lambda's fragment as a ViewModelStoreOwner; the cast throws otherwise.
 */
package club.miletor.android.filesystem.memory

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerLambda(
    ownerLambda: MemoryDetailsFragmentOwnerLambda,
) : Function0<ViewModelStoreOwner> by { ownerLambda() as ViewModelStoreOwner }
