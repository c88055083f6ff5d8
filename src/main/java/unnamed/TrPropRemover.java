package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTrPrBaseImpl;

public final class TrPropRemover implements Consumer {
    public final CTTrPrBaseImpl trPr;
    public final byte mode;

    public TrPropRemover(CTTrPrBaseImpl cTTrPrBaseImpl, byte b) {
        this.mode = b;
        this.trPr = cTTrPrBaseImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        byte b = this.mode;
        CTTrPrBaseImpl cTTrPrBaseImpl = this.trPr;
        // Unboxing happens before the switch, so a null or non-Integer argument fails without
        // removing anything.
        int intValue = ((Integer) obj).intValue();
        // Modes 0 to 10 each pick one property kind. Mode 11 and every other value, negative ones
        // included, fall to the table-header removal in the default branch.
        switch (b) {
            case 0:
                cTTrPrBaseImpl.removeCantSplit(intValue);
                return;
            case 1:
                cTTrPrBaseImpl.removeTrHeight(intValue);
                return;
            case 2:
                cTTrPrBaseImpl.removeDivId(intValue);
                return;
            case 3:
                cTTrPrBaseImpl.removeCnfStyle(intValue);
                return;
            case 4:
                cTTrPrBaseImpl.removeGridBefore(intValue);
                return;
            case 5:
                cTTrPrBaseImpl.removeWAfter(intValue);
                return;
            case 6:
                cTTrPrBaseImpl.removeGridAfter(intValue);
                return;
            case 7:
                cTTrPrBaseImpl.removeHidden(intValue);
                return;
            case 8:
                cTTrPrBaseImpl.removeWBefore(intValue);
                return;
            case 9:
                cTTrPrBaseImpl.removeJc(intValue);
                return;
            case 10:
                cTTrPrBaseImpl.removeTblCellSpacing(intValue);
                return;
            default:
                cTTrPrBaseImpl.removeTblHeader(intValue);
                return;
        }
    }
}
