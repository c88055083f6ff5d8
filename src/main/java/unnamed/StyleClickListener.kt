/*
 * Updates one slot of a style state held in a MutableStateFlow when a view is clicked, after
 * setting the shared clicked flag. Actions 0 to 2 expect the flow to hold a Triple whose third
 * item is a Pair starting with a BlockBackGroundStyle, and every other action expects a plain
 * Pair. The new value always comes from pair.second. Each write replaces the whole value with a
 * copy, so collectors get one new state per click.
 */
package unnamed

import android.view.View
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle
import kotlin.Pair
import kotlin.Triple
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow

// Each action marks the click and writes pair.second into one slot of the style state.
class StyleClickListener(
    private val clicked: Ref.BooleanRef,
    private val stateFlow: MutableStateFlow<*>,
    private val pair: Pair<*, *>,
    private val action: Byte
) : (View) -> Unit {

    /**
     * Read again from stateFlow on every access. The cast checks the class but not the element
     * types.
     */
    @Suppress("UNCHECKED_CAST")
    private val triple get() = stateFlow.value as Triple<Any?, Any?, Pair<BlockBackGroundStyle?, Any?>>

    @Suppress("UNCHECKED_CAST")
    private val state get() = stateFlow as MutableStateFlow<Any?>

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: View) {
        when (action) {
            0.toByte() -> {
                clicked.element = true
                // Replaces only the second item of the inner pair.
                state.value = triple.copy(third = triple.third.copy(second = pair.second))
            }
            1.toByte() -> {
                clicked.element = true
                // A non-null value becomes the second item, and a NOME style switches to
                // SOLID_LINE. With style NOME and value v, the state becomes (first, v,
                // (SOLID_LINE, x)). A null value clears the item and resets the style to NOME.
                state.value = pair.second?.run {
                    if (triple.third.first == BlockBackGroundStyle.NOME)
                        triple.copy(
                            second = this,
                            third = triple.third.copy(
                                first = BlockBackGroundStyle.SOLID_LINE
                            )
                        )
                    else triple.copy(second = this)
                } ?: triple.copy(
                    second = null,
                    third = triple.third.copy(
                        first = BlockBackGroundStyle.NOME
                    )
                )
            }
            2.toByte() -> {
                clicked.element = true
                state.value = triple.copy(first = pair.second)
            }
            3.toByte() -> {
                clicked.element = true
                state.value =
                    (stateFlow.value as Pair<Any?, Any?>).copy(second = pair.second)
            }
            else -> {
                // Any action byte other than 0 to 3 replaces the first item of the Pair.
                clicked.element = true
                state.value =
                    (stateFlow.value as Pair<Any?, Any?>).copy(first = pair.second)
            }
        }
    }
}
