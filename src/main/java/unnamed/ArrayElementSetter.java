/*
 * Writes one element of a run-content element's child arrays. accept takes a boxed Integer index
 * and a value, and the opcode fixed at construction picks the setter that receives them. Opcodes 0
 * to 2 pick the comment-range-end, custom-XML-insert-range-end and move-from-range-end arrays, and
 * any other opcode writes the run array.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBdoContentRunImpl;

/** Sets individual array elements of the wrapped CTBdoContentRunImpl. */
public final class ArrayElementSetter implements BiConsumer {
    public final byte opcode;
    public final CTBdoContentRunImpl target;

    public ArrayElementSetter(CTBdoContentRunImpl element, byte opcode) {
        this.opcode = opcode;
        this.target = element;
    }

    @Override
    public final void accept(Object index, Object value) {
        // The index arrives boxed as an Integer.
        int position = (Integer) index;
        // A null index throws NullPointerException when it is unboxed, so no setter runs.
        switch (opcode) {
            case 0:
                // The value is cast to the element type of the chosen array, so a value of another
                // type fails with ClassCastException before anything is written.
                target.setCommentRangeEndArray(position, (CTMarkupRange) value);
                return;
            case 1:
                target.setCustomXmlInsRangeEndArray(position, (CTMarkup) value);
                return;
            case 2:
                target.setMoveFromRangeEndArray(position, (CTMarkupRange) value);
                return;
            default:
                target.setRArray(position, (CTR) value);
                return;
        }
    }
}
