/*
 * Writes one fill element into a CTFillStyleListImpl at a given index, as a BiConsumer whose op
 * byte chooses which fill array is set. The first argument is unboxed to int, and the second is
 * cast to the fill type that matches op, so a mismatched pair throws ClassCastException.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGroupFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTNoFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFillStyleListImpl;

public final class FillArraySetter implements BiConsumer<Object, Object> {
    public final CTFillStyleListImpl target;
    /**
     * 0 sets a solid fill, 1 a blip fill, 2 a group fill, 3 a gradient fill, 4 a no-fill element,
     * and any other value, negatives included, a pattern fill.
     */
    public final byte op;

    public FillArraySetter(final CTFillStyleListImpl target, final byte op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(final Object index, final Object filler) {
        final var op = this.op;
        final var target = this.target;
        // Unboxing throws NullPointerException for a null index and ClassCastException for a value
        // that is not an Integer.
        final var finalIndex = (int) index;
        switch (op) {
            case 0 -> target.setSolidFillArray(finalIndex, (CTSolidColorFillProperties) filler);
            case 1 -> target.setBlipFillArray(finalIndex, (CTBlipFillProperties) filler);
            case 2 -> target.setGrpFillArray(finalIndex, (CTGroupFillProperties) filler);
            case 3 -> target.setGradFillArray(finalIndex, (CTGradientFillProperties) filler);
            case 4 -> target.setNoFillArray(finalIndex, (CTNoFillProperties) filler);
            default -> target.setPattFillArray(finalIndex, (CTPatternFillProperties) filler);
        }
    }
}
