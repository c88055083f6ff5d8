package unnamed

import android.view.View
import android.widget.EditText
import androidx.sqlite.SQLiteStatement
import club.miletor.android.R
import com.drake.brv.BindingAdapter

/** One Function1 for several callbacks, picked by [kind]; [first] and [second] are its captured values. */
class DispatchLambda(private val first: Any?, private val second: Any?, private val kind: Byte) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // A tapped keyword row of the replace dialog's list (StoreRateAction kind 0): first is
            // the dialog's view, second the row's holder; the keyword becomes the text to find.
            5.toByte() -> {
                val keyword = (second as BindingAdapter.BindingViewHolder).getModel<String>()
                (first as View).findViewById<EditText>(R.id.oldStrEditView).setText(keyword)
            }
            // Binds the eleven ? of the card search in SearchQueryFactory: first is the bare
            // keyword (placing the excerpt up to 20 characters before its first hit), second the
            // LIKE pattern; a null keyword binds SQL NULL.
            22.toByte() -> {
                val keyword = first as String?
                val pattern = second as String?
                val values = listOf(keyword, 800L, keyword, 20L, keyword, 20L, 800L, 800L, pattern, pattern, pattern)
                values.forEachIndexed { i, v -> bindValue(p1 as SQLiteStatement, i + 1, v) }
            }
        }
        return Unit
    }
}
