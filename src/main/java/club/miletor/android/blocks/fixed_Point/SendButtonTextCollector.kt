/*
 * Keeps the dialog's send button in step with the latest emitted text, updating its icon tint and
 * click handler on every value.
 */
package club.miletor.android.blocks.fixed_Point

import android.content.res.ColorStateList
import androidx.lifecycle.lifecycleScope
import club.miletor.android.R
import club.miletor.android.databinding.PopupFixedPointEditBinding
import club.miletor.android.getThemeColor
import club.miletor.android.utils.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// テキストが空かどうかで送信ボタンの色を変え、空でないときだけクリックを受け付ける
class SendButtonTextCollector(@Suppress("unused") private val scope: CoroutineScope, private val f: FixedPointEditDialogFragment) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        value as String
        val b = (f.binding as PopupFixedPointEditBinding).sendButton as com.google.android.material.button.MaterialButton
        b.setIconTint(ColorStateList.valueOf(f.requireContext().getThemeColor(if (value.isEmpty()) R.attr.colorOnSurface_0_38 else R.attr.colorOnSurface)))
        // Each emission replaces the previous listener, so typing "ab" then "abc" leaves a
        // listener built with "abc".
        if (value.isNotEmpty()) {
            // Throttling is tied to the view lifecycle scope with a 500 ms interval, not to the
            // collector's scope.
            Util.setThrottledClickWithInterval(b, f.viewLifecycleOwner.lifecycleScope, 500L, FixedPointAddClickListener(f, value, b))
        } else {
            b.setOnClickListener(null)
        }
    }
}
