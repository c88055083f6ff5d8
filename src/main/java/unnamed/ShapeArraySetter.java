/*
 * Replaces the element at a given index in one of the shape arrays of a spreadsheet-drawing
 * CTGroupShapeImpl, as a BiConsumer that takes the index and the new element. The op byte chooses
 * both the array and the cast applied to the second argument.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTConnector;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTGraphicalObjectFrame;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTGroupShape;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTPicture;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTShape;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTGroupShapeImpl;

public final class ShapeArraySetter implements BiConsumer<Object, Object> {
    public final CTGroupShapeImpl target;
    /**
     * 0 sets a group shape, 1 a picture, 2 a connector, 3 a shape, and any other value, negatives
     * included, a graphic frame.
     */
    public final byte op;

    public ShapeArraySetter(final CTGroupShapeImpl target, final byte op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final void accept(final Object index, final Object shape) {
        final byte op = this.op;
        final CTGroupShapeImpl target = this.target;
        // The index must be a non-null Integer, and the element must match the type for op, or the
        // cast throws ClassCastException.
        final int finalIndex = (int) index;
        switch (op) {
            case 0 -> target.setGrpSpArray(finalIndex, (CTGroupShape) shape);
            case 1 -> target.setPicArray(finalIndex, (CTPicture) shape);
            case 2 -> target.setCxnSpArray(finalIndex, (CTConnector) shape);
            case 3 -> target.setSpArray(finalIndex, (CTShape) shape);
            default -> target.setGraphicFrameArray(finalIndex, (CTGraphicalObjectFrame) shape);
        }
    }
}
