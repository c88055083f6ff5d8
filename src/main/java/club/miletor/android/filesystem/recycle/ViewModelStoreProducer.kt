/*
 * Resolves the lazy owner on first read and returns its view model store.
 */
package club.miletor.android.filesystem.recycle

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal val Lazy<ViewModelStoreOwner>.viewModelStoreOf: ViewModelStore
    get() = value.viewModelStore
