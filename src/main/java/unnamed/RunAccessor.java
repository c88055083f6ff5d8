/*
 * Function bound to one math-run CTRImpl that, for an Integer index, reads or inserts an element
 * in one of four lists: footnoteReference, pgNum, lastRenderedPageBreak or object. Kinds 0, 2, 4
 * and 6 read the existing element at the index. Kinds 1, 3 and 5, and every other byte, insert a
 * new element there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;

public final class RunAccessor implements Function {
    public final byte kind;
    /**
     * Any byte other than 0 to 6 reaches insertNewObject, so it adds an object element.
     */
    public final CTRImpl target;

    public RunAccessor(CTRImpl impl, byte b1) {
        this.kind = b1;
        this.target = impl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                return this.target.getFootnoteReferenceArray(((Integer) obj).intValue());
            }
            case 1: {
                return this.target.insertNewFootnoteReference(((Integer) obj).intValue());
            }
            case 2: {
                return this.target.getPgNumArray(((Integer) obj).intValue());
            }
            case 3: {
                return this.target.insertNewPgNum(((Integer) obj).intValue());
            }
            case 4: {
                return this.target.getLastRenderedPageBreakArray(((Integer) obj).intValue());
            }
            case 5: {
                return this.target.insertNewLastRenderedPageBreak(((Integer) obj).intValue());
            }
            case 6: {
                return this.target.getObjectArray(((Integer) obj).intValue());
            }
            default: {
                return this.target.insertNewObject(((Integer) obj).intValue());
            }
        }
    }
}
