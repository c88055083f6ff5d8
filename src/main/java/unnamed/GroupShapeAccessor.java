/*
 * Maps an Integer index to a child element of one CTGroupShapeImpl, with the child list chosen by
 * the byte given to the constructor. Some kinds read the existing element at that index from the
 * shape, connector, graphic frame, group shape, picture or content part list; others insert a new
 * element there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeAccessor implements Function {
    public final byte kind;
    public final CTGroupShapeImpl groupShape;

    public GroupShapeAccessor(CTGroupShapeImpl cTGroupShapeImpl, byte b) {
        this.kind = b;
        this.groupShape = cTGroupShapeImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int kind = this.kind;
        CTGroupShapeImpl cTGroupShapeImpl = this.groupShape;
        // The index is unboxed before the switch, so a null or non-Integer argument fails before
        // any branch runs.
        int intValue = ((Integer) obj).intValue();
        switch (kind) {
            case 0:
                return cTGroupShapeImpl.getSpArray(intValue);
            case 1:
                return cTGroupShapeImpl.getCxnSpArray(intValue);
            case 2:
                // Insert kinds add an element to the group shape instead of only reading one, so
                // calling them changes the document.
                return cTGroupShapeImpl.insertNewCxnSp(intValue);
            case 3:
                return cTGroupShapeImpl.getGraphicFrameArray(intValue);
            case 4:
                return cTGroupShapeImpl.insertNewGraphicFrame(intValue);
            case 5:
                return cTGroupShapeImpl.getGrpSpArray(intValue);
            case 6:
                return cTGroupShapeImpl.insertNewSp(intValue);
            case 7:
                return cTGroupShapeImpl.insertNewGrpSp(intValue);
            case 8:
                return cTGroupShapeImpl.getPicArray(intValue);
            case 9:
                return cTGroupShapeImpl.insertNewPic(intValue);
            case 10:
                return cTGroupShapeImpl.getContentPartArray(intValue);
            // Kind 11, and any value outside 0 to 10, inserts a new content part.
            default:
                return cTGroupShapeImpl.insertNewContentPart(intValue);
        }
    }
}
