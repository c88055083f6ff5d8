/*
 * Exposes a text box's content through one Integer-indexed function, with a kind byte choosing the
 * call. Each kind either fetches the element at that index from one child list or inserts a new
 * element there and returns it. The lists cover math, tables, custom XML ranges, permission
 * starts, move and revision marks, structured document tags, bookmark ends and proofing errors.
 * The index is unboxed on each call, so null or non-Integer input fails before the content is
 * read.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTxbxContentImpl;

public final class TxbxContentFunction implements Function {
    public final byte kind;
    public final CTTxbxContentImpl txbxContent;

    public TxbxContentFunction(CTTxbxContentImpl cTTxbxContentImpl, byte b) {
        this.kind = b;
        this.txbxContent = cTTxbxContentImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                // The math getter pairs with the default branch, which inserts math. Most other
                // pairs sit in adjacent cases, such as 1 and 2 for tables.
                return this.txbxContent.getOMathArray(((Integer) p0).intValue());
            case 1:
                return this.txbxContent.getTblArray(((Integer) p0).intValue());
            case 2:
                return this.txbxContent.insertNewTbl(((Integer) p0).intValue());
            case 3:
                return this.txbxContent.getCustomXmlInsRangeEndArray(((Integer) p0).intValue());
            case 4:
                return this.txbxContent.insertNewCustomXmlInsRangeEnd(((Integer) p0).intValue());
            case 5:
                // Kind 5 reads move-from range ends; its insert counterpart is kind 14, not kind
                // 6.
                return this.txbxContent.getCustomXmlMoveFromRangeEndArray(((Integer) p0).intValue());
            case 6:
                return this.txbxContent.getPermStartArray(((Integer) p0).intValue());
            case 7:
                return this.txbxContent.insertNewPermStart(((Integer) p0).intValue());
            case 8:
                return this.txbxContent.getOMathParaArray(((Integer) p0).intValue());
            case 9:
                return this.txbxContent.insertNewOMathPara(((Integer) p0).intValue());
            case 10:
                return this.txbxContent.getMoveToArray(((Integer) p0).intValue());
            case 11:
                return this.txbxContent.insertNewMoveTo(((Integer) p0).intValue());
            case 12:
                return this.txbxContent.getSdtArray(((Integer) p0).intValue());
            case 13:
                return this.txbxContent.insertNewSdt(((Integer) p0).intValue());
            case 14:
                return this.txbxContent.insertNewCustomXmlMoveFromRangeEnd(((Integer) p0).intValue());
            case 15:
                return this.txbxContent.getMoveToRangeStartArray(((Integer) p0).intValue());
            case 16:
                return this.txbxContent.insertNewMoveToRangeStart(((Integer) p0).intValue());
            case 17:
                return this.txbxContent.getInsArray(((Integer) p0).intValue());
            case 18:
                // Insert kinds change the content: siblings at or after the index move one place
                // later.
                return this.txbxContent.insertNewIns(((Integer) p0).intValue());
            case 19:
                return this.txbxContent.getMoveFromArray(((Integer) p0).intValue());
            case 20:
                return this.txbxContent.insertNewMoveFrom(((Integer) p0).intValue());
            case 21:
                return this.txbxContent.getCustomXmlDelRangeStartArray(((Integer) p0).intValue());
            case 22:
                return this.txbxContent.insertNewCustomXmlDelRangeStart(((Integer) p0).intValue());
            case 23:
                return this.txbxContent.getBookmarkEndArray(((Integer) p0).intValue());
            case 24:
                return this.txbxContent.insertNewBookmarkEnd(((Integer) p0).intValue());
            case 25:
                return this.txbxContent.getDelArray(((Integer) p0).intValue());
            case 26:
                return this.txbxContent.insertNewDel(((Integer) p0).intValue());
            case 27:
                return this.txbxContent.getProofErrArray(((Integer) p0).intValue());
            case 28:
                return this.txbxContent.insertNewProofErr(((Integer) p0).intValue());
            // Kind 29 and every value outside 0 to 28 insert a math element.
            default:
                return this.txbxContent.insertNewOMath(((Integer) p0).intValue());
        }
    }
}
