/*
 * Maps an Integer index to a child of one group-shape element, with the byte kind fixing both the
 * child type and whether an existing child is read or a new one is inserted.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTGroupShapeImpl;

public final class GroupShapeChildAccessor implements Function {

    public final byte kind;
    public final CTGroupShapeImpl target;

    public GroupShapeChildAccessor(CTGroupShapeImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object index) {
        byte kind = this.kind;
        CTGroupShapeImpl target = this.target;
        int intValue = ((Integer) index).intValue();
        // Kinds 0, 1, 3, 5 and 8 read the child already at that index; 2, 4, 6, 7 and every other
        // kind insert a fresh element there, so kind 6 with index 0 puts a new shape first and
        // shifts the rest up one.
        switch (kind) {
            case 0:
                return target.getCxnSpArray(intValue);
            case 1:
                return target.getGrpSpArray(intValue);
            case 2:
                return target.insertNewGrpSp(intValue);
            case 3:
                return target.getPicArray(intValue);
            case 4:
                return target.insertNewPic(intValue);
            case 5:
                return target.getSpArray(intValue);
            case 6:
                return target.insertNewSp(intValue);
            case 7:
                return target.insertNewCxnSp(intValue);
            case 8:
                return target.getGraphicFrameArray(intValue);
            default:
                return target.insertNewGraphicFrame(intValue);
        }
    }
}
