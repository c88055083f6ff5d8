/*
 * Reports the size of one child array of a directional content run. Opcode 0 counts OMath
 * elements, 1 custom-XML move-from-range ends, 2 comment-range ends, and any other value counts
 * insertions. The int count is boxed into an Integer, so the result is never null, and it is read
 * again on each call.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

/** Returns an array size of the wrapped CTDirContentRunImpl element. */
public final class DirContentRunSizeGetter implements Supplier {
    public final byte opcode;
    public final CTDirContentRunImpl run;

    public DirContentRunSizeGetter(CTDirContentRunImpl run, byte opcode) {
        this.opcode = opcode;
        this.run = run;
    }

    @Override
    public final Object get() {
        int size;
        switch (opcode) {
            case 0:
                size = run.sizeOfOMathArray();
                break;
            case 1:
                size = run.sizeOfCustomXmlMoveFromRangeEndArray();
                break;
            case 2:
                size = run.sizeOfCommentRangeEndArray();
                break;
            default:
                size = run.sizeOfInsArray();
                break;
        }
        return size;
    }
}
