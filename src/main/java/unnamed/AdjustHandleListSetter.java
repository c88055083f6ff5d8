/*
 * Adapts a CTAdjustHandleListImpl into a BiConsumer that replaces one entry of an indexed handle
 * array, and the selector byte fixed at construction picks which array.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTPolarAdjustHandle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTXYAdjustHandle;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

public final class AdjustHandleListSetter implements BiConsumer {
    /**
     * 0 routes to the polar-handle array, and any other value routes to the XY-handle array.
     */
    public final byte selector;

    public final CTAdjustHandleListImpl handleList;

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // The first argument must be a boxed Integer index and the second must match the chosen
        // array's element type, or the casts throw ClassCastException; a null index throws
        // NullPointerException on unboxing.
        switch (this.selector) {
            case 0:
                this.handleList.setAhPolarArray(((Integer) obj).intValue(), (CTPolarAdjustHandle) obj2);
                return;
            default:
                this.handleList.setAhXYArray(((Integer) obj).intValue(), (CTXYAdjustHandle) obj2);
                return;
        }
    }

    public AdjustHandleListSetter(CTAdjustHandleListImpl cTAdjustHandleListImpl, byte b) {
        this.selector = b;
        this.handleList = cTAdjustHandleListImpl;
    }
}
