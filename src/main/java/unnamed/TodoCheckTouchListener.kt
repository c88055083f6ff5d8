/*
 * Makes the checkbox of to-do list spans in an EditText tappable. Each event is mapped to text
 * layout coordinates and to the ListTodoSpans on the touched line. A press that starts inside a
 * span's bounds is tracked in the shared BooleanRef across DOWN, MOVE and UP, and the matching UP
 * toggles the span and reports the new state through style.blocks.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.chinalwb.are.spans.ListTodoSpan
import com.chinalwb.are.styles.toolitems.styles.AREStyleListTodo
import kotlin.jvm.internal.Ref

class TodoCheckTouchListener(
    private val pressed: Ref.BooleanRef,
    private val style: AREStyleListTodo
) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val editText = v as EditText
        val layout = editText.layout ?: return false

        // Subtracting the total padding and adding the scroll offset turns view coordinates into
        // layout coordinates, which the span bounds are compared against.
        val x = event.x - editText.totalPaddingLeft + editText.scrollX
        val y = event.y - editText.totalPaddingTop + editText.scrollY
        val line = layout.getLineForVertical(y.toInt())
        val start = layout.getLineStart(line)
        val end = layout.getLineEnd(line)
        val editable = editText.text ?: return false
        val todoSpans = editable.getSpans(start, end, ListTodoSpan::class.java)


        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val isInDrawable = todoSpans.any { span ->
                    span.bounds.contains(x, y)
                }
                if (!isInDrawable) {
                    pressed.element = false
                    // Returning false outside the spans leaves ordinary taps to the EditText for
                    // cursor placement and selection.
                    return false
                } else {
                    pressed.element = true
                    return true
                }
            }

            MotionEvent.ACTION_UP -> {
                if (!pressed.element) {
                    return false
                }
                pressed.element = false
                val matchingSpan =
                    todoSpans.firstOrNull { it.bounds.contains(x, y) }
                if (matchingSpan != null) {
                    matchingSpan.updateState(editable, null, true)

                    if (!editText.hasFocus()) {
                        editText.requestFocus()
                        // The bounds are always 0 and the text length, so this always selects
                        // position 0; an unfocused editor gets its cursor at the start.
                        editText.setSelection(
                            0.coerceIn(0, editText.text?.length ?: 0)
                        )
                    }
                    val blocks = style.blocks
                    blocks.invoke(style.isChecked(), style)
                    return true
                }
                // The release is consumed even when it lands outside every span, so a press that
                // began on a checkbox never reaches the EditText.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (!pressed.element) {
                    return false
                }
                return true
            }

            MotionEvent.ACTION_CANCEL -> {
                pressed.element = false
                return false
            }

            else -> return false
        }
    }
}
