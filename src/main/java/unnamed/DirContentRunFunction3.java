/*
 * Maps an index to a child element of a CTDirContentRunImpl, reading an existing element or
 * inserting a new one according to the mode. The mode never changes after construction, so each
 * instance always performs the same single operation.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

public final class DirContentRunFunction3 implements Function {
    public final byte mode;

    public final CTDirContentRunImpl target;

    public DirContentRunFunction3(CTDirContentRunImpl target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        byte mode = this.mode;
        CTDirContentRunImpl dirContentRun = this.target;
        int index = (Integer) obj;
        // Even modes read the element at the index and the following odd mode inserts the same
        // kind there. The pairs are 0/1 smart tags, 2/3 math, and 4/5 custom XML move-from range
        // ends. Mode 6 reads comment range ends, and any other value inserts one.
        switch (mode){
            case 0: return dirContentRun.getSmartTagArray(index);
            case 1: return dirContentRun.insertNewSmartTag(index);
            case 2: return dirContentRun.getOMathArray(index);
            case 3: return dirContentRun.insertNewOMath(index);
            case 4: return dirContentRun.getCustomXmlMoveFromRangeEndArray(index);
            case 5: return dirContentRun.insertNewCustomXmlMoveFromRangeEnd(index);
            case 6: return dirContentRun.getCommentRangeEndArray(index);
            default: return dirContentRun.insertNewCommentRangeEnd(index);
        }
    }
}
