/*
 * Exposes one side of a DrawingML relative rectangle as a Supplier. Kinds come in pairs over the
 * sides t, l, b and r: the even kind of each pair tells whether the attribute is set, and the odd
 * kind returns its XMLBeans typed value.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.CTRelativeRect;

public final class RelativeRectFlagSupplier implements Supplier {
    public final byte kind;
    public final CTRelativeRect rect;

    public RelativeRectFlagSupplier(CTRelativeRect cTRelativeRect, byte b) {
        this.kind = b;
        this.rect = cTRelativeRect;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        CTRelativeRect cTRelativeRect = this.rect;
        switch (b) {
            // So 0 and 1 cover t, 2 and 3 cover l, 4 and 5 cover b, and 6 with any higher kind
            // covers r.
            case 0:
                return Boolean.valueOf(cTRelativeRect.isSetT());
            case 1:
                return cTRelativeRect.xgetT();
            case 2:
                return Boolean.valueOf(cTRelativeRect.isSetL());
            case 3:
                return cTRelativeRect.xgetL();
            case 4:
                return Boolean.valueOf(cTRelativeRect.isSetB());
            case 5:
                return cTRelativeRect.xgetB();
            case 6:
                return Boolean.valueOf(cTRelativeRect.isSetR());
            default:
                return cTRelativeRect.xgetR();
        }
    }
}
