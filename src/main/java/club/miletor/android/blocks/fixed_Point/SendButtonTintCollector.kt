/*
 * Applies each emitted number as the icon tint of the dialog's color button.
 */
package club.miletor.android.blocks.fixed_Point

import android.content.res.ColorStateList
import club.miletor.android.databinding.PopupFixedPointEditBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class SendButtonTintCollector(private val scope: CoroutineScope, private val f: FixedPointEditDialogFragment) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null or non-Number value fails the cast; toInt keeps the low 32 bits, so 0xFFFF0000L
        // becomes the color int -65536.
        value as Number
        ((f.binding as PopupFixedPointEditBinding).fixedColorButton as com.google.android.material.button.MaterialButton).setIconTint(ColorStateList.valueOf(value.toInt()))
    }
}
