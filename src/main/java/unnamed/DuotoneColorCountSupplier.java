/*
 * Reports, as a boxed Integer, how many color children of one sort a duotone effect holds: kind 0
 * counts system colors, 1 scRGB, 2 preset, 3 sRGB, 4 HSL, and any other value counts scheme
 * colors.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDuotoneEffectImpl;

public final class DuotoneColorCountSupplier implements Supplier {
    public final byte kind;
    public final CTDuotoneEffectImpl duotone;

    @Override
    public final Object get() {
        byte k = kind;
        CTDuotoneEffectImpl d = duotone;
        switch (k) {
            default:
                return d.sizeOfSchemeClrArray();
            case 4:
                return d.sizeOfHslClrArray();
            case 3:
                return d.sizeOfSrgbClrArray();
            case 2:
                return d.sizeOfPrstClrArray();
            case 1:
                return d.sizeOfScrgbClrArray();
            case 0:
                return d.sizeOfSysClrArray();
        }
    }

    public DuotoneColorCountSupplier(CTDuotoneEffectImpl d, byte k) {
        kind = k;
        duotone = d;
    }
}
