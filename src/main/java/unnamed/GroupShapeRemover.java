/*
 * Removes the child shape at a given index from one of six shape lists of a group shape, picked by
 * a mode code fixed at construction.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTGroupShapeImpl;

/**
 * A functor object that removes a single child from some list in an {@link CTGroupShapeImpl CTGroupShape}.
 */
public final class GroupShapeRemover implements Consumer {

    public final byte mode;
    public final CTGroupShapeImpl model;

    public GroupShapeRemover( CTGroupShapeImpl model, byte mode ) {
        this.mode = mode;
        this.model = model;
    }

    @Override
    public void accept( Object value ) {

        final CTGroupShapeImpl owner = this.model;
        // Unboxing throws NullPointerException when the index is null.
        final int shapePos = (Integer) value;

        switch ( this.mode ) {
            case 0 -> owner.removeCxnSp( shapePos );
            case 1 -> owner.removeGraphicFrame(shapePos);
            case 2 -> owner.removeGrpSp(shapePos);
            case 3 -> owner.removePic(shapePos);
            case 4 -> owner.removeSp(shapePos);
            // Reached for mode 5 and for any value outside 0 to 4.
            default -> owner.removeContentPart(shapePos);
        }

    }

}
