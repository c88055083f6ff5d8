/*
 * Replaces the child at a given position in one of the group shape's element lists. The byte given
 * at construction picks which list is written. The position and the new element come in through
 * BiConsumer.accept.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.presentationml.x2006.main.CTConnector;
import org.openxmlformats.schemas.presentationml.x2006.main.CTGraphicalObjectFrame;
import org.openxmlformats.schemas.presentationml.x2006.main.CTGroupShape;
import org.openxmlformats.schemas.presentationml.x2006.main.CTPicture;
import org.openxmlformats.schemas.presentationml.x2006.main.CTRel;
import org.openxmlformats.schemas.presentationml.x2006.main.CTShape;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

public final class GroupShapeArraySetter implements BiConsumer
{
    /**
     * Values 0 to 4 pick the shape, connector, graphic-frame, group-shape and picture lists. Any
     * other value writes the content-part list.
     */
    public final byte index;
    public final CTGroupShapeImpl groupShape;

    public GroupShapeArraySetter(CTGroupShapeImpl groupShape, byte index) {
        this.index = index;
        this.groupShape = groupShape;
    }

    @Override
    public final void accept(Object p1, Object p2) {
        byte index = this.index;  CTGroupShapeImpl groupShape = this.groupShape;
        // The first argument must be an Integer: a null fails on unboxing, and any other type
        // fails the cast.
        int position = (Integer)p1;
        // The second argument is cast to the element type of the chosen list, so a mismatched
        // object throws ClassCastException before anything is written.
        switch(index) {
            case 0:
                groupShape.setSpArray(position, (CTShape)p2);
                return;
            case 1:
                groupShape.setCxnSpArray(position, (CTConnector)p2);
                return;
            case 2:
                groupShape.setGraphicFrameArray(position, (CTGraphicalObjectFrame)p2);
                return;
            case 3:
                groupShape.setGrpSpArray(position, (CTGroupShape)p2);
                return;
            case 4:
                groupShape.setPicArray(position, (CTPicture)p2);
                return;
            // Covers index 5 and every other value not handled above.
            default:
                groupShape.setContentPartArray(position, (CTRel)p2);
        }
    }
}
