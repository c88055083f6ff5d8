/*
 * Turns each emitted fixed-point list into adapter models and refreshes the editor. The mapping
 * runs on the IO dispatcher. It picks a layout per FixedType, opens the item on a menu click, and
 * asks for confirmation on a long click before removing the item through the view model. The
 * collector's own context then sets the models and toggles the empty view. It clears the input
 * box, and if a matching point is checked, loads its styled first parameter. Last, it shows the
 * keyboard and places the cursor.
 */
package club.miletor.android.blocks.fixed_Point

import android.view.View
import androidx.appcompat.app.AlertDialog
import club.miletor.android.R
import club.miletor.android.databinding.PopupFixedPointEditBinding
import club.miletor.android.utils.Util
import com.drake.brv.utils.models
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

//固定点列表项目集合，转换成列表
class FixedPointItemsCollector(
    private val fragment: FixedPointEditDialogFragment,
) : FlowCollector<List<FixedPointData>> {
    override suspend fun emit(value: List<FixedPointData>) {
        currentCoroutineContext().ensureActive()
        val flow = value
        // 更新适配器数据
        val rv = fragment.binding.fixedPointList
        // withContext returns to the caller's dispatcher, so the views below are set on the
        // collector's context.
        val list = withContext(Dispatchers.IO) {
            flow.toBindingList {
                // Each of the four types gets its own item layout.
                when(type){
                    FixedType.FIXED_TYPE_AUDIO->{
                        modelId = R.layout.item_fixed_point_audio
                    }
                    FixedType.FIXED_TYPE_IMAGE->{
                        modelId = R.layout.item_fixed_point_image
                    }
                    FixedType.FIXED_TYPE_LINK->{
                        modelId = R.layout.item_fixed_point_link
                    }
                    FixedType.FIXED_TYPE_TEXT->{
                        modelId = R.layout.item_fixed_point_text
                    }
                }
                onClick(R.id.menu) {
                    open()
                }
                longClick(R.id.model_container){
                    // Only the OK result removes the item; any other button result leaves the list
                    // unchanged.
                    ShowMessageDialog(fragment.materialLayoutInflater,getModelId()) { _: AlertDialog?, res: Int ->
                        if (res == MessageDialog.OK_BUTTON) {
                            // modelPosition is read when the dialog answers, not when the models
                            // were built.
                            fragment.fixedPointViewModel.removeItem(modelPosition)
                        }
                    }.apply { show() }
                }
            }
        }
        rv.models = list
        // 更新提示文本
        fragment.binding.emptyView.visibility = if (flow.isEmpty()) View.VISIBLE else View.GONE
        //调整编辑框
        val conreteBinding =fragment.binding as PopupFixedPointEditBinding
        val inputBox = conreteBinding.editText
        // Clearing first leaves the box empty when no checked entry qualifies.
        inputBox.setFormattedText("")
        //显示已保存固定点的信息以及寻找该固定点对应的主要参数
        val main = flow.firstOrNull{
            it.isChecked&&(it.type==FixedType.FIXED_TYPE_TEXT||it.type==FixedType.FIXED_TYPE_AUDIO||it.type==FixedType.FIXED_TYPE_LINK)
        }
        val returnCursorPos = if(main!=null){
            val style = FixedPointEditDialogFragment.applyFixStyle(main.firstParam,null)
            inputBox.setFormattedText(style)
            // The cursor goes where the marker starts; for a styled string "ab<--fixStl-->" it
            // lands at 2.
            style.indexOf("<--fixStl-->")
        }else 0
        Util.showSoftKeyboard(inputBox)
        inputBox.setSelection(returnCursorPos)
    }
}
