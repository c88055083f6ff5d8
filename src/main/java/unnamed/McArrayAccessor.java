/*
 * Reads or inserts an element of a math object's list at an Integer position given as the
 * argument: index 0 reads, any other index inserts.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMCSImpl;

public final class McArrayAccessor implements Function
{
    public final byte index;
    public final CTMCSImpl mcs;

    public McArrayAccessor(CTMCSImpl mcs, byte index) {
        this.index = index;
        this.mcs = mcs;
    }

    @Override
    public final Object apply(Object p) {
        return switch(index) {
            case 0 -> {
                // The argument is unboxed, so a null position throws before the lookup.
                yield mcs.getMcArray((Integer)p);
            }
            default -> {
                // Any nonzero index, not just 1, takes this insert branch.
                yield mcs.insertNewMc((Integer)p);
            }
        };
    }
}
