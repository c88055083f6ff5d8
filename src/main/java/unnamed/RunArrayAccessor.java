/*
 * Function over the repeated children of a CTRImpl run. Codes 0, 2 and 4 return the existing
 * object, comment reference or last rendered page break at the given Integer index. Codes 1 and 3
 * insert and return a new object or comment reference there, and any other code inserts a new last
 * rendered page break.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class RunArrayAccessor
        implements Function {
    public final byte type;
    public final CTRImpl target;

    public RunArrayAccessor(CTRImpl cTRImpl, byte b) {
        this.type = b;
        this.target = cTRImpl;
    }

    @Override
    public final Object apply(Object object) {
        byte b = this.type;
        CTRImpl cTRImpl = this.target;
        int n = (Integer)object;
        switch (b) {
            case 0: {
                return cTRImpl.getObjectArray(n);
            }
            case 1: {
                return cTRImpl.insertNewObject(n);
            }
            case 2: {
                return cTRImpl.getCommentReferenceArray(n);
            }
            case 3: {
                return cTRImpl.insertNewCommentReference(n);
            }
            case 4: {
                return cTRImpl.getLastRenderedPageBreakArray(n);
            }
        }
        return cTRImpl.insertNewLastRenderedPageBreak(n);
    }
}
