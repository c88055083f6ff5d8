/*
 * Exposes one indexed child operation on an original paragraph run-properties bean as a Function
 * from Integer to the child element. The kind byte chooses between reading an existing child and
 * inserting a new one, for one element type.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class ParaRPrOriginalAccessor2 implements Function {
    public final byte kind;
    public final CTParaRPrOriginalImpl target;

    public ParaRPrOriginalAccessor2(CTParaRPrOriginalImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        byte kind = this.kind;
        CTParaRPrOriginalImpl target = this.target;
        // A null or non-Integer argument fails here, before the bean is touched.
        int index = (Integer) obj;
        switch (kind) {
            case 0:
                return target.getIArray(index);
            case 1:
                return target.getCapsArray(index);
            case 2:
                return target.insertNewCaps(index);
            case 3:
                return target.getRtlArray(index);
            case 4:
                return target.insertNewRtl(index);
            case 5:
                return target.getBCsArray(index);
            case 6:
                return target.insertNewBCs(index);
            case 7:
                return target.getPositionArray(index);
            case 8:
                return target.insertNewPosition(index);
            case 9:
                return target.insertNewI(index);
            case 10:
                return target.getSpacingArray(index);
            case 11:
                return target.insertNewSpacing(index);
            case 12:
                return target.getBArray(index);
            case 13:
                return target.insertNewB(index);
            case 14:
                return target.getColorArray(index);
            case 15:
                return target.insertNewColor(index);
            case 16:
                return target.getEastAsianLayoutArray(index);
            default:
                return target.insertNewEastAsianLayout(index);
        }
    }
}
