/*
 * Wraps a CTGeomGuideListImpl as a Function of an Integer index. Kind 0 returns the gd element at
 * that index, and any other kind inserts a new gd element there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGeomGuideListImpl;

public final class GeomGuideListAccessor implements Function {
    public final byte kind;
    public final CTGeomGuideListImpl list;

    public GeomGuideListAccessor(CTGeomGuideListImpl cTGeomGuideListImpl, byte b) {
        this.kind = b;
        this.list = cTGeomGuideListImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return this.list.getGdArray(intValue);
            default:
                return this.list.insertNewGd(intValue);
        }
    }
}
