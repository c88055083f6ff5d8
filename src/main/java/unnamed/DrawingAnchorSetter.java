/*
 * Presents a drawing's three anchor-array setters as one BiConsumer of an Integer index and an
 * anchor, with the kind byte picking the anchor type.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTAbsoluteAnchor;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTOneCellAnchor;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.CTTwoCellAnchor;
import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTDrawingImpl;

public final class DrawingAnchorSetter implements BiConsumer {
    public final byte kind;
    public final CTDrawingImpl drawing;

    public DrawingAnchorSetter(CTDrawingImpl drawing, byte kind) {
        this.kind = kind;
        this.drawing = drawing;
    }

    @Override
    public final void accept(Object o0, Object o1) {
        byte kind = this.kind;
        CTDrawingImpl drawing = this.drawing;
        int index = (Integer) o0;
        // Kind 0 replaces a two-cell anchor, 1 a one-cell anchor, and any other kind an absolute
        // anchor. A value of a different anchor class makes the cast throw.
        switch (kind) {
            default -> drawing.setAbsoluteAnchorArray(index, (CTAbsoluteAnchor) o1);
            case 0 -> drawing.setTwoCellAnchorArray(index, (CTTwoCellAnchor) o1);
            case 1 -> drawing.setOneCellAnchorArray(index, (CTOneCellAnchor) o1);
        }
    }
}
