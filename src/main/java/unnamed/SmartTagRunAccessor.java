package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagRunImpl;

public final class SmartTagRunAccessor implements Function {
    public final CTSmartTagRunImpl smartTagRun;
    public final byte mode;

    public SmartTagRunAccessor(CTSmartTagRunImpl cTSmartTagRunImpl, byte b) {
        this.mode = b;
        this.smartTagRun = cTSmartTagRunImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        byte b = this.mode;
        CTSmartTagRunImpl cTSmartTagRunImpl = this.smartTagRun;
        // A null or non-Integer argument fails here, before the run is touched.
        int intValue = ((Integer) obj).intValue();
        // The getter and inserter for one element kind usually sit next to each other, but parity
        // does not decide which is which. For example, 0 and 1 pair for move-from range ends,
        // while 2 (proof errors) and 7 (move-from) have only an inserter. Del elements are read at
        // 20 but inserted by the default branch.
        switch (b) {
            case 0:
                return cTSmartTagRunImpl.getMoveFromRangeEndArray(intValue);
            case 1:
                return cTSmartTagRunImpl.insertNewMoveFromRangeEnd(intValue);
            case 2:
                return cTSmartTagRunImpl.insertNewProofErr(intValue);
            case 3:
                return cTSmartTagRunImpl.getOMathParaArray(intValue);
            case 4:
                return cTSmartTagRunImpl.insertNewOMathPara(intValue);
            case 5:
                return cTSmartTagRunImpl.getDirArray(intValue);
            case 6:
                return cTSmartTagRunImpl.insertNewDir(intValue);
            case 7:
                return cTSmartTagRunImpl.insertNewMoveFrom(intValue);
            case 8:
                return cTSmartTagRunImpl.getCustomXmlDelRangeEndArray(intValue);
            case 9:
                return cTSmartTagRunImpl.insertNewCustomXmlDelRangeEnd(intValue);
            case 10:
                return cTSmartTagRunImpl.getPermStartArray(intValue);
            case 11:
                return cTSmartTagRunImpl.insertNewPermStart(intValue);
            case 12:
                return cTSmartTagRunImpl.getBookmarkStartArray(intValue);
            case 13:
                return cTSmartTagRunImpl.insertNewBookmarkStart(intValue);
            case 14:
                return cTSmartTagRunImpl.getCustomXmlInsRangeEndArray(intValue);
            case 15:
                return cTSmartTagRunImpl.insertNewCustomXmlInsRangeEnd(intValue);
            case 16:
                return cTSmartTagRunImpl.getSubDocArray(intValue);
            case 17:
                return cTSmartTagRunImpl.insertNewSubDoc(intValue);
            case 18:
                return cTSmartTagRunImpl.getMoveToRangeEndArray(intValue);
            case 19:
                return cTSmartTagRunImpl.insertNewMoveToRangeEnd(intValue);
            case 20:
                return cTSmartTagRunImpl.getDelArray(intValue);
            case 21:
                return cTSmartTagRunImpl.getOMathArray(intValue);
            case 22:
                return cTSmartTagRunImpl.insertNewOMath(intValue);
            case 23:
                return cTSmartTagRunImpl.getCustomXmlArray(intValue);
            case 24:
                return cTSmartTagRunImpl.insertNewCustomXml(intValue);
            case 25:
                return cTSmartTagRunImpl.getCustomXmlDelRangeStartArray(intValue);
            case 26:
                return cTSmartTagRunImpl.insertNewCustomXmlDelRangeStart(intValue);
            case 27:
                return cTSmartTagRunImpl.getPermEndArray(intValue);
            case 28:
                return cTSmartTagRunImpl.insertNewPermEnd(intValue);
            // Every mode outside 0 to 28, negative values included, lands here, so such a mode
            // inserts a Del element rather than failing.
            default:
                return cTSmartTagRunImpl.insertNewDel(intValue);
        }
    }
}
