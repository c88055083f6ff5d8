/*
 * Adapts a tracked run change element to a Function from an Integer index to one child element,
 * with the kind byte deciding both the child array and whether it reads or inserts. Most element
 * types come in pairs, the getter on one kind and insertNew on the next, such as 0 and 1 for box.
 * Func is split, with its getter at 19 and its insert at 28; phant has only an insert, at 6; and
 * move-from range end has only a getter, in the default case. Inserting kinds add a new element at
 * the index and return it, so calling them changes the document.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRunTrackChangeImpl;

public final class RunTrackChangeGetter implements Function {
    // Selects which element array is read or inserted into.
    public final byte kind;
    public final CTRunTrackChangeImpl runTrackChange;

    public RunTrackChangeGetter(CTRunTrackChangeImpl runTrackChange, byte kind) {
        this.kind = kind;
        this.runTrackChange = runTrackChange;
    }

    @Override // java.util.function.Function
    public final Object apply(Object index) {
        int kind = this.kind;
        CTRunTrackChangeImpl runTrackChange = this.runTrackChange;
        // The index is unboxed on every call, so a null or non-Integer argument fails before any
        // element is read or inserted.
        int intValue = ((Integer) index).intValue();
        switch (kind) {
            case 0:
                return runTrackChange.getBoxArray(intValue);
            case 1:
                return runTrackChange.insertNewBox(intValue);
            case 2:
                return runTrackChange.getCustomXmlDelRangeEndArray(intValue);
            case 3:
                return runTrackChange.insertNewCustomXmlDelRangeEnd(intValue);
            case 4:
                return runTrackChange.getSSubSupArray(intValue);
            case 5:
                return runTrackChange.insertNewSSubSup(intValue);
            case 6:
                // Kind 6 has no matching getter here, so phant elements can only be inserted
                // through this class, not read.
                return runTrackChange.insertNewPhant(intValue);
            case 7:
                return runTrackChange.getPermStartArray(intValue);
            case 8:
                return runTrackChange.insertNewPermStart(intValue);
            case 9:
                return runTrackChange.getSPreArray(intValue);
            case 10:
                return runTrackChange.insertNewSPre(intValue);
            case 11:
                return runTrackChange.getNaryArray(intValue);
            case 12:
                return runTrackChange.insertNewNary(intValue);
            case 13:
                return runTrackChange.getDArray(intValue);
            case 14:
                return runTrackChange.insertNewD(intValue);
            case 15:
                return runTrackChange.getBarArray(intValue);
            case 16:
                return runTrackChange.insertNewBar(intValue);
            case 17:
                return runTrackChange.getMArray(intValue);
            case 18:
                return runTrackChange.insertNewM(intValue);
            case 19:
                return runTrackChange.getFuncArray(intValue);
            case 20:
                return runTrackChange.getMoveFromRangeStartArray(intValue);
            case 21:
                return runTrackChange.insertNewMoveFromRangeStart(intValue);
            case 22:
                return runTrackChange.getMoveToArray(intValue);
            case 23:
                return runTrackChange.insertNewMoveTo(intValue);
            case 24:
                return runTrackChange.getDirArray(intValue);
            case 25:
                return runTrackChange.insertNewDir(intValue);
            case 26:
                return runTrackChange.getAccArray(intValue);
            case 27:
                return runTrackChange.insertNewAcc(intValue);
            case 28:
                // Kind 28 pairs with the func getter at 19, breaking the otherwise adjacent get
                // and insert layout.
                return runTrackChange.insertNewFunc(intValue);
            default:
                // Any kind above 28, or a negative byte, reads from the move-from range end array.
                return runTrackChange.getMoveFromRangeEndArray(intValue);
        }
    }
}
