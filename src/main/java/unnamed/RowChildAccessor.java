/*
 * Wraps one CTSdtContentRowImpl as a Function from an Integer index to a child element, so a
 * single object can either read or create an entry in one of the row content's repeated child
 * lists. The kind byte chooses both the list and the operation. get...Array kinds return the
 * existing element at that index; insertNew... kinds insert a new element there and return it,
 * which changes the row. Read kinds and insert kinds follow no regular pattern, so check each case
 * by number.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRowImpl;

public final class RowChildAccessor implements Function {
    public final byte kind;
    public final CTSdtContentRowImpl row;

    public RowChildAccessor(CTSdtContentRowImpl cTSdtContentRowImpl, byte kind) {
        this.kind = kind;
        this.row = cTSdtContentRowImpl;
    }

    /**
     * A null or non-Integer argument fails at the unboxing cast before the row is read or changed.
     */
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The read kinds are 0, 1, 3, 5, 6, 8, 10, 12, 15, 17, 19, 21, 23, 26 and 28. The insert
        // kinds are 2, 4, 7, 9, 11, 13, 14, 16, 18, 20, 22, 24, 25, 27, and any value of 29 or
        // above or below 0.
        switch (this.kind) {
            case 0:
                return this.row.getMoveFromRangeStartArray(((Integer) obj).intValue());
            case 1:
                return this.row.getInsArray(((Integer) obj).intValue());
            case 2:
                return this.row.insertNewIns(((Integer) obj).intValue());
            case 3:
                return this.row.getMoveToRangeStartArray(((Integer) obj).intValue());
            case 4:
                return this.row.insertNewMoveToRangeStart(((Integer) obj).intValue());
            case 5:
                return this.row.getDelArray(((Integer) obj).intValue());
            case 6:
                return this.row.getOMathArray(((Integer) obj).intValue());
            case 7:
                return this.row.insertNewOMath(((Integer) obj).intValue());
            case 8:
                return this.row.getSdtArray(((Integer) obj).intValue());
            case 9:
                return this.row.insertNewSdt(((Integer) obj).intValue());
            case 10:
                return this.row.getCustomXmlMoveToRangeStartArray(((Integer) obj).intValue());
            case 11:
                return this.row.insertNewCustomXmlMoveToRangeStart(((Integer) obj).intValue());
            case 12:
                return this.row.getCommentRangeEndArray(((Integer) obj).intValue());
            case 13:
                return this.row.insertNewCommentRangeEnd(((Integer) obj).intValue());
            case 14:
                // This is the insert counterpart of kind 5, the del read; the two kinds are not
                // adjacent.
                return this.row.insertNewDel(((Integer) obj).intValue());
            case 15:
                return this.row.getProofErrArray(((Integer) obj).intValue());
            case 16:
                return this.row.insertNewProofErr(((Integer) obj).intValue());
            case 17:
                return this.row.getCustomXmlInsRangeStartArray(((Integer) obj).intValue());
            case 18:
                return this.row.insertNewCustomXmlInsRangeStart(((Integer) obj).intValue());
            case 19:
                return this.row.getTrArray(((Integer) obj).intValue());
            case 20:
                return this.row.insertNewTr(((Integer) obj).intValue());
            case 21:
                return this.row.getMoveToRangeEndArray(((Integer) obj).intValue());
            case 22:
                return this.row.insertNewMoveToRangeEnd(((Integer) obj).intValue());
            case 23:
                return this.row.getCustomXmlArray(((Integer) obj).intValue());
            case 24:
                return this.row.insertNewCustomXml(((Integer) obj).intValue());
            case 25:
                // This is the insert counterpart of kind 0, which reads the same
                // move-from-range-start list.
                return this.row.insertNewMoveFromRangeStart(((Integer) obj).intValue());
            case 26:
                return this.row.getCustomXmlInsRangeEndArray(((Integer) obj).intValue());
            case 27:
                return this.row.insertNewCustomXmlInsRangeEnd(((Integer) obj).intValue());
            case 28:
                return this.row.getCustomXmlDelRangeEndArray(((Integer) obj).intValue());
            default:
                return this.row.insertNewCustomXmlDelRangeEnd(((Integer) obj).intValue());
        }
    }
}
