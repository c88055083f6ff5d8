/*
 * Holds the dialog's language list as a StateFlow of items paired with selected flags, starting
 * empty.
 */
package club.miletor.android.filesystem.user

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import club.miletor.android.utils.LanguageItem

class LanguageViewModel : ViewModel() {
    val languages = MutableStateFlow<List<Pair<LanguageItem, Boolean>>>(listOf())
}
