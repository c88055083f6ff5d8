/*
 * Maps an Integer index to a second-pie point of a custom split. Id 0 fetches the existing point
 * at that index; any other id inserts a new point there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTCustSplitImpl;

public final class CustSplitFunction implements Function {
    public final byte id;
    public final CTCustSplitImpl custSplit;

    public CustSplitFunction(CTCustSplitImpl cTCustSplitImpl, byte b) {
        this.id = b;
        this.custSplit = cTCustSplitImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.id;
        CTCustSplitImpl cTCustSplitImpl = this.custSplit;
        // A null or non-Integer argument throws here, before any branch runs.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return cTCustSplitImpl.getSecondPiePtArray(intValue);
            default:
                return cTCustSplitImpl.insertNewSecondPiePt(intValue);
        }
    }
}
