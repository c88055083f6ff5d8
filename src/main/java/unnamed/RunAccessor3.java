/*
 * Function over an Integer index that reads or inserts one child element of a CTRImpl, chosen by
 * kind. A get kind returns the element at the index, and an insert kind creates a new element at
 * that index and returns it. Most kinds are get-then-insert pairs.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;

public final class RunAccessor3 implements Function {

    public final CTRImpl impl;
    // Selects which accessor apply() calls.
    public final byte kind;

    public RunAccessor3(CTRImpl cTRImpl, byte kind) {
        this.kind = kind;
        this.impl = cTRImpl;
    }

    @Override
    public final Object apply(Object obj) {
        int i = this.kind;
        CTRImpl cTRImpl = this.impl;
        // A null or non-Integer argument throws during the cast or unboxing.
        int intValue = ((Integer) obj).intValue();
        switch (i) {
            // Kind 0 reads separators and has no insert kind; kinds 1 to 4 pair a get with its
            // insert.
            case 0:
                return cTRImpl.getSeparatorArray(intValue);
            case 1:
                return cTRImpl.getFootnoteRefArray(intValue);
            case 2:
                return cTRImpl.insertNewFootnoteRef(intValue);
            case 3:
                return cTRImpl.getDayShortArray(intValue);
            case 4:
                return cTRImpl.insertNewDayShort(intValue);
            // The day-long reader at kind 5 is paired with insertNewDayLong at kind 14; kinds 6 to
            // 13 pair a get with its insert.
            case 5:
                return cTRImpl.getDayLongArray(intValue);
            case 6:
                return cTRImpl.getEndnoteReferenceArray(intValue);
            case 7:
                return cTRImpl.insertNewEndnoteReference(intValue);
            case 8:
                return cTRImpl.getEndnoteRefArray(intValue);
            case 9:
                return cTRImpl.insertNewEndnoteRef(intValue);
            case 10:
                return cTRImpl.getContinuationSeparatorArray(intValue);
            case 11:
                return cTRImpl.insertNewContinuationSeparator(intValue);
            case 12:
                return cTRImpl.getBrArray(intValue);
            case 13:
                return cTRImpl.insertNewBr(intValue);
            case 14:
                return cTRImpl.insertNewDayLong(intValue);
            // Kinds 15 to 26 alternate get, then insert, for the same element.
            case 15:
                return cTRImpl.getCommentReferenceArray(intValue);
            case 16:
                return cTRImpl.insertNewCommentReference(intValue);
            case 17:
                return cTRImpl.getMonthLongArray(intValue);
            case 18:
                return cTRImpl.insertNewMonthLong(intValue);
            case 19:
                return cTRImpl.getSymArray(intValue);
            case 20:
                return cTRImpl.insertNewSym(intValue);
            case 21:
                return cTRImpl.getTabArray(intValue);
            case 22:
                return cTRImpl.insertNewTab(intValue);
            case 23:
                return cTRImpl.getPtabArray(intValue);
            case 24:
                return cTRImpl.insertNewPtab(intValue);
            case 25:
                return cTRImpl.getContentPartArray(intValue);
            case 26:
                return cTRImpl.insertNewContentPart(intValue);
            // Kind 27 reads annotation references only; no kind inserts one.
            case 27:
                return cTRImpl.getAnnotationRefArray(intValue);
            case 28:
                return cTRImpl.getDrawingArray(intValue);
            // Kind 29 and any other value outside 0 to 28, negatives included, call
            // insertNewDrawing.
            default:
                return cTRImpl.insertNewDrawing(intValue);
        }
    }
}
