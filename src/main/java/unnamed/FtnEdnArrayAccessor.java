/*
 * Maps an Integer index to a child element of one CTFtnEdn XML bean, using the operation fixed by
 * mode when the accessor was built. Get modes return the existing element at that index of a
 * repeated child list. insertNew modes create an element at that position and return it, so one
 * accessor can either read a list or grow it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFtnEdnImpl;

public final class FtnEdnArrayAccessor implements Function {
    /**
     * Modes 0 to 28 each pick a named operation; every other byte value, including negatives,
     * falls to insertNewMoveFrom, the insert partner of mode 0.
     */
    public final byte mode;
    public final CTFtnEdnImpl ftnEdn;

    public FtnEdnArrayAccessor(CTFtnEdnImpl ftnEdn, byte mode) {
        this.mode = mode;
        this.ftnEdn = ftnEdn;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        CTFtnEdnImpl ftnEdn = this.ftnEdn;
        // A null argument throws NullPointerException while unboxing, before any mode is checked.
        int intValue = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                return ftnEdn.getMoveFromArray(intValue);
            case 1:
                return ftnEdn.getAltChunkArray(intValue);
            case 2:
                // For example, mode 2 with index 0 puts a new altChunk ahead of any existing ones
                // and returns it.
                return ftnEdn.insertNewAltChunk(intValue);
            case 3:
                return ftnEdn.getProofErrArray(intValue);
            case 4:
                return ftnEdn.insertNewProofErr(intValue);
            // Most get and insert pairs sit on neighbouring modes, such as 12 reading and 13
            // inserting a tbl at the same index, but mode 5 reads oMathPara while its insert is
            // mode 14.
            case 5:
                return ftnEdn.getOMathParaArray(intValue);
            case 6:
                return ftnEdn.getOMathArray(intValue);
            case 7:
                return ftnEdn.insertNewOMath(intValue);
            case 8:
                return ftnEdn.getBookmarkEndArray(intValue);
            case 9:
                return ftnEdn.insertNewBookmarkEnd(intValue);
            case 10:
                return ftnEdn.getCustomXmlArray(intValue);
            case 11:
                return ftnEdn.insertNewCustomXml(intValue);
            case 12:
                return ftnEdn.getTblArray(intValue);
            case 13:
                return ftnEdn.insertNewTbl(intValue);
            case 14:
                return ftnEdn.insertNewOMathPara(intValue);
            case 15:
                return ftnEdn.getMoveToRangeStartArray(intValue);
            case 16:
                return ftnEdn.insertNewMoveToRangeStart(intValue);
            case 17:
                return ftnEdn.getCustomXmlMoveFromRangeStartArray(intValue);
            case 18:
                return ftnEdn.insertNewCustomXmlMoveFromRangeStart(intValue);
            case 19:
                return ftnEdn.getCustomXmlMoveToRangeStartArray(intValue);
            case 20:
                return ftnEdn.insertNewCustomXmlMoveToRangeStart(intValue);
            case 21:
                return ftnEdn.getCustomXmlDelRangeEndArray(intValue);
            case 22:
                return ftnEdn.insertNewCustomXmlDelRangeEnd(intValue);
            case 23:
                return ftnEdn.getCustomXmlInsRangeStartArray(intValue);
            case 24:
                return ftnEdn.insertNewCustomXmlInsRangeStart(intValue);
            case 25:
                return ftnEdn.getCustomXmlInsRangeEndArray(intValue);
            case 26:
                return ftnEdn.insertNewCustomXmlInsRangeEnd(intValue);
            case 27:
                return ftnEdn.getMoveFromRangeStartArray(intValue);
            case 28:
                return ftnEdn.insertNewMoveFromRangeStart(intValue);
            default:
                return ftnEdn.insertNewMoveFrom(intValue);
        }
    }
}
