/*
 * Serves two adapter callbacks for the options list, and mode picks which one. Mode 0 is the
 * payload handler: it applies a partial update from a single-key Bundle to one row's icon or
 * outline. Any other mode runs the adapter setup: it turns on slide-in animation, registers the
 * row type for OptionsData, and wires onBind. It also plugs mode 0 of this class back in as
 * onPayload and sets up diffing and drag reordering. Both modes return Unit.
 */
package unnamed

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import club.miletor.android.R
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.blocks.options_utils.OptionsDialogFragment
import club.miletor.android.blocks.options_utils.OptionsDiffCallback
import club.miletor.android.blocks.options_utils.OptionsDragCallback
import club.miletor.android.getThemeColor
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.AnimationType
import com.google.android.material.button.MaterialButton
import com.hjq.shape.layout.ShapeConstraintLayout
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class OptionsBindingLambda(private val fragment: OptionsDialogFragment, private val mode: Byte) :
    Function2<Any,Any,Any> {
    override fun invoke(first: Any, second: Any): Any {
        when(mode.toInt()){
            0->{
                val holder = first as BindingAdapter.BindingViewHolder
                val payloads = second as List<*>
                val view = holder.itemView
                // Only the first payload is read; an empty payload list throws
                // IndexOutOfBoundsException and a non-Bundle first payload throws
                // ClassCastException.
                val bundle = payloads[0] as Bundle
                // Bundles with zero keys or more than one key are ignored, so a bundle carrying
                // both isTrue and isChecked changes nothing here.
                if (bundle.keySet().size == 1) {
                    for (key in bundle.keySet()) {
                        when {
                            // isTrue chooses between the selected and disabled answer icons, and a
                            // missing value reads as false.
                            key == "isTrue" -> {
                                (view.findViewById<MaterialButton>(R.id.answerOptionsItem)).icon =
                                    fragment.requireContext().getDrawable(
                                        if (bundle.getBoolean(key, false)) R.drawable.ic_options_answer_item_selected_24dp
                                        else R.drawable.ic_options_answer_item_disabled_24dp
                                    )
                            }

                            key == "isChecked" -> {
                                val drawableBuilder =
                                    (view as? ShapeConstraintLayout)?.shapeDrawableBuilder
                                // Checked rows get the theme's outline color as stroke and
                                // unchecked rows get stroke color 0. intoBackground reapplies the
                                // drawable, and nothing happens when the item view is not a
                                // ShapeConstraintLayout.
                                drawableBuilder?.setStrokeColor(
                                    if (bundle.getBoolean(key, false)) holder.context.getThemeColor(R.attr.colorOutline)
                                    else 0
                                )?.intoBackground()
                            }
                        }
                    }
                }
            }
            else->{
                val binding = first as BindingAdapter
                binding.animationEnabled = true
                binding.setAnimation(AnimationType.SLIDE_BOTTOM)
                val itemType = LambdaDispatchFunction(27)
                // Interface model types and concrete model types are kept in separate pools
                @Suppress("UNCHECKED_CAST")
                if (Modifier.isInterface(OptionsData::class.java.modifiers)) {
                    // Both pools hold an Any.(Int) -> Int, so the dispatch function is cast to
                    // that type unchecked before it is stored.
                    binding.interfacePool[typeOf<OptionsData>()] = itemType as Any.(Int) -> Int
                } else {
                    binding.typePool[typeOf<OptionsData>()] = itemType as Any.(Int) -> Int
                }
                binding.onBind = TaggedLambda(binding, fragment, 18)
                // Reuses this class in mode 0 with the same fragment, so payload updates go
                // through the handler above.
                binding.onPayload = OptionsBindingLambda(fragment, 0)
                binding.itemDifferCallback = OptionsDiffCallback()
                binding.itemTouchHelper = ItemTouchHelper(OptionsDragCallback(fragment))
            }
        }
        return Unit
    }

}
