/*
 * Gets or inserts a math run of a CTMImpl at an int index. Op 0 reads the existing run with
 * getMrArray, and any other op creates a new run with insertNewMr and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMImpl;

public final class MathRunFunction implements Function<Object, Object> {
    public final CTMImpl target;
    public final byte op;

    public MathRunFunction(final CTMImpl target, final byte op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object apply(final Object o) {
        final byte op = this.op;
        final CTMImpl target = this.target;
        // A null or non-Integer argument fails here, before the target is used.
        final int index = (int) o;
        return switch (op) {
            case 0 -> target.getMrArray(index);
            default -> target.insertNewMr(index);
        };
    }
}
