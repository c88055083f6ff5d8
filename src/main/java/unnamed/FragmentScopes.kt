package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * The coroutine scope of a fragment's (or any owner's) lifecycle.
 * Work launched in it is cancelled when the owner is destroyed.
 */
object FragmentScopes {
    @JvmStatic
    fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
