/*
 * Counts one kind of child shape in a presentation CTGroupShapeImpl, returned as a boxed Integer
 * on each get(). The mode selects the kind: connectors, graphic frames, nested groups, pictures,
 * shapes, or content parts.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeSizeSupplier implements Supplier {
    public final byte mode;

    public final CTGroupShapeImpl target;

    public GroupShapeSizeSupplier(CTGroupShapeImpl target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object get() {
        byte mode = this.mode;
        CTGroupShapeImpl groupShape = this.target;
        // Modes 0 to 4 follow the cases in order. Any other value, including negatives, counts
        // content parts.
        switch (mode){
            case 0: return groupShape.sizeOfCxnSpArray();
            case 1: return groupShape.sizeOfGraphicFrameArray();
            case 2: return groupShape.sizeOfGrpSpArray();
            case 3: return groupShape.sizeOfPicArray();
            case 4: return groupShape.sizeOfSpArray();
            default: return groupShape.sizeOfContentPartArray();
        }
    }
}
