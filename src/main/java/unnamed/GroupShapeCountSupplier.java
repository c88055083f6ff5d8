/*
 * Counts one kind of child shape inside a spreadsheet-drawing group shape, chosen by a byte id:
 * nested groups, pictures, shapes, connectors, or, for any other id, graphic frames.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.spreadsheetDrawing.impl.CTGroupShapeImpl;

public final class GroupShapeCountSupplier implements Supplier
{
    public final byte id;
    public final CTGroupShapeImpl target;
    
    public GroupShapeCountSupplier(final CTGroupShapeImpl target, final byte id) {
        this.id = id;
        this.target = target;
    }
    
    @Override
    public final Object get() {
        final byte id = this.id;
        final CTGroupShapeImpl target = this.target;
        // Starts at zero but every branch overwrites it, because the default covers every id not
        // listed.
        int count = 0;
        switch (id) {
            case 0: {
                count = target.sizeOfGrpSpArray();
                break;
            }
            case 1: {
                count = target.sizeOfPicArray();
                break;
            }
            case 2: {
                count = target.sizeOfSpArray();
                break;
            }
            case 3: {
                count = target.sizeOfCxnSpArray();
                break;
            }
            default: {
                count = target.sizeOfGraphicFrameArray();
                break;
            }
        }
        // The int count is boxed to Integer for Supplier.get.
        return count;
    }
}
