/*
 * Adapts a path list to a Function over Integer indexes: kind 0 returns the path already at the
 * index, and any other kind inserts a new path at that index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;

public final class PathListFunction implements Function {
    // Selects whether the path at an index is read or inserted.
    public final byte kind;
    public final CTPath2DListImpl pathList;

    public PathListFunction(CTPath2DListImpl pathList, byte kind) {
        this.kind = kind;
        this.pathList = pathList;
    }

    @Override // java.util.function.Function
    public final Object apply(Object index) {
        int kind = this.kind;
        CTPath2DListImpl pathList = this.pathList;
        // The argument must be an Integer; any other type throws ClassCastException, and null
        // throws NullPointerException on unboxing.
        int intValue = ((Integer) index).intValue();
        switch (kind) {
            case 0:
                return pathList.getPathArray(intValue);
            default:
                return pathList.insertNewPath(intValue);
        }
    }
}
