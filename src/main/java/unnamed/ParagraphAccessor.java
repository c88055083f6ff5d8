/*
 * Maps an Integer index to a child of a word-processing paragraph. Even types get an existing
 * element: 0 Office Math, 2 deletion, 4 proof error, 6 run. Each odd type inserts a new element of
 * the preceding kind at that index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphAccessor implements Function {
    public final byte type;
    public final CTPImpl paragraph;

    public ParagraphAccessor(CTPImpl cTPImpl, byte b) {
        this.type = b;
        this.paragraph = cTPImpl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                return this.paragraph.getOMathArray(((Integer) obj).intValue());
            case 1:
                return this.paragraph.insertNewOMath(((Integer) obj).intValue());
            case 2:
                return this.paragraph.getDelArray(((Integer) obj).intValue());
            case 3:
                return this.paragraph.insertNewDel(((Integer) obj).intValue());
            case 4:
                return this.paragraph.getProofErrArray(((Integer) obj).intValue());
            case 5:
                return this.paragraph.insertNewProofErr(((Integer) obj).intValue());
            case 6:
                return this.paragraph.getRArray(((Integer) obj).intValue());
            default:
                return this.paragraph.insertNewR(((Integer) obj).intValue());
        }
    }
}
