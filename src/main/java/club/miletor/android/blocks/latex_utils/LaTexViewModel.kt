/*
 * Keeps the LaTeX dialog's editing state in one StateFlow and reads the stored default formula
 * size from DataStore. Each mutator replaces the whole LaTexData with a modified copy rather than
 * changing fields, so collectors of state receive every new snapshot.
 */
package club.miletor.android.blocks.latex_utils

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.datastore.preferences.core.intPreferencesKey
import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.getDataStore2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class LaTexViewModel:ViewModel() {
    //1.用户状态数据类
    data class LaTexData(val content: String, val isCenter:Boolean, val color: Int, val size: Int){
        override fun toString(): String {
            return "LaTexData(content=$content, isCenter=$isCenter, color=$color, size=$size)"
        }
    }
    // 2. 当前状态,初始为默认值
    val state = MutableStateFlow(LaTexData("", true, 0, 0))
    fun setColor(color:Int){
        // An unchanged colour is not written back, so no new value is assigned.
        if (state.value.color != color){
            state.value = state.value.copy(color = color)
        }
    }
    fun setSize(size: Int){
        if (state.value.size != size){
            state.value = state.value.copy(size = size)
        }
    }
    fun updateContent(content: String) {
        // Unlike the colour and size setters, this assigns even when the content is unchanged.
        state.value = state.value.copy(content = content)
    }
    fun toggleCentered() {
        // This reads and then writes state.value, so two toggles racing on different threads could
        // cancel out.
        state.value = state.value.copy(isCenter = !state.value.isCenter)
    }
    /** The stored default formula size, as text; null while none is stored. */
    fun loadSize(): Flow<String?> = App.appContext.getDataStore2().data.map { preferences ->
        preferences[intPreferencesKey(App.appContext.getString(R.string.latex_font_default_size))]?.toString()
    }
}
