/*
 * Reports how many children of one command type a CTPath2DImpl currently holds. The kind chooses
 * close, moveTo, arcTo, lnTo or cubicBezTo for 0 to 4, and quadBezTo for 5 and any other value.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

public final class Path2DSizeSupplier implements Supplier {
    public final byte kind;
    public final CTPath2DImpl impl;

    public Path2DSizeSupplier(CTPath2DImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        CTPath2DImpl cTPath2DImpl = this.impl;
        int sizeOf4ArcToArray;
        switch (b) {
            case 0:
                sizeOf4ArcToArray = cTPath2DImpl.sizeOfCloseArray();
                break;
            case 1:
                sizeOf4ArcToArray = cTPath2DImpl.sizeOfMoveToArray();
                break;
            case 2:
                sizeOf4ArcToArray = cTPath2DImpl.sizeOfArcToArray();
                break;
            case 3:
                sizeOf4ArcToArray = cTPath2DImpl.sizeOfLnToArray();
                break;
            case 4:
                sizeOf4ArcToArray = cTPath2DImpl.sizeOfCubicBezToArray();
                break;
            default:
                sizeOf4ArcToArray = cTPath2DImpl.sizeOfQuadBezToArray();
        }
        // The int is autoboxed to an Integer. The count is read on each get, so it follows later
        // edits to the path.
        return sizeOf4ArcToArray;
    }
}
