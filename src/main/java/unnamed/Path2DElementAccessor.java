/*
 * Maps an index to a segment of a DrawingML 2D path, reading or inserting a command element
 * depending on the kind. Read kinds 0, 1, 3, 5, 7 and 10 return the cubic Bézier, close, move,
 * arc, line or quadratic Bézier command already at that index. Insert kinds 2, 4, 6, 8 and 9
 * create a new close, move, arc, line or cubic Bézier command there and return it. Any other kind
 * inserts a quadratic Bézier.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl;

public final /* synthetic */ class Path2DElementAccessor implements Function {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl target;

    public /* synthetic */ Path2DElementAccessor(org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object value) {
        byte kind = this.kind;
        org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DImpl target = this.target;
        // Unboxed once, and null input throws before any branch runs.
        int index = ((Integer)value).intValue();
        switch (kind) {
            case 0:
                return target.getCubicBezToArray(index);
            case 1:
                return target.getCloseArray(index);
            case 2:
                return target.insertNewClose(index);
            case 3:
                return target.getMoveToArray(index);
            case 4:
                return target.insertNewMoveTo(index);
            case 5:
                return target.getArcToArray(index);
            case 6:
                return target.insertNewArcTo(index);
            case 7:
                return target.getLnToArray(index);
            case 8:
                return target.insertNewLnTo(index);
            case 9:
                return target.insertNewCubicBezTo(index);
            case 10:
                return target.getQuadBezToArray(index);
            default:
                return target.insertNewQuadBezTo(index);
        }
    }
}
