/*
 * Consumes an Integer index and removes the child at that index from a spreadsheet-drawing group
 * shape. The type byte picks the kind of child: 0 nested group, 1 picture, 2 shape, 3 connector,
 * and any other value graphic frame.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTGroupShapeImpl;

public final class GroupShapeRemover2 implements Consumer {
    public final byte type;
    public final CTGroupShapeImpl groupShape;

    public GroupShapeRemover2(CTGroupShapeImpl cTGroupShapeImpl, byte b) {
        this.type = b;
        this.groupShape = cTGroupShapeImpl;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.type) {
            case 0:
                this.groupShape.removeGrpSp(((Integer) obj).intValue());
                return;
            case 1:
                this.groupShape.removePic(((Integer) obj).intValue());
                return;
            case 2:
                this.groupShape.removeSp(((Integer) obj).intValue());
                return;
            case 3:
                this.groupShape.removeCxnSp(((Integer) obj).intValue());
                return;
            default:
                this.groupShape.removeGraphicFrame(((Integer) obj).intValue());
                return;
        }
    }
}
