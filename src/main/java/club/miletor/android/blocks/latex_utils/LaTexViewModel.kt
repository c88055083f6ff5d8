package club.miletor.android.blocks.latex_utils

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class LaTexViewModel:ViewModel() {
    //1.用户状态数据类
    data class LaTexData(val content: String, val isCenter:Boolean, val color: Int, val size: Int){
        override fun toString(): String {
            return "LaTexData(content=$content, isCenter=$isCenter, color=$color, size=$size)"
        }
    }
    // 2. 当前状态,初始为默认值
    val state = MutableStateFlow(LaTexData("", true, 0, 0))
    /**
     * LaTexData is immutable, so a change replaces the whole state with a copy. An equal value
     * leaves the state untouched.
     */
    fun setColor(color:Int){
        if (state.value.color != color){
            state.value = state.value.copy(color = color)
        }
    }
    fun setSize(size: Int){
        if (state.value.size != size){
            state.value = state.value.copy(size = size)
        }
    }
}
