/*
 * Exposes indexed access on a WordprocessingML smart-tag run as a java.util.function.Function from
 * an Integer index, with a kind code fixed at construction choosing which repeated child element
 * is read or inserted. The XMLBeans get...Array(i) methods return the existing child at index i,
 * and the insertNew...(i) methods create a new child at that position and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagRunImpl;

public final class SmartTagRunArrayFunction implements Function {
    /**
     * Kinds 0 to 28 select a named call; 29 and every other value go to the default, which inserts
     * a new moveToRangeStart.
     */
    public final byte kind;
    public final CTSmartTagRunImpl smartTagRun;

    public SmartTagRunArrayFunction(CTSmartTagRunImpl smartTagRun, byte kind) {
        this.kind = kind;
        this.smartTagRun = smartTagRun;
    }

    /**
     * The argument is unboxed as an Integer, so null throws NullPointerException and a non-Integer
     * throws ClassCastException before any element is touched; an out-of-range index fails inside
     * the XMLBeans call.
     */
    @Override
    public final Object apply(Object value){ int i = (Integer) value; switch(this.kind) { case 0: return this.smartTagRun.getMoveFromArray(i); case 1: return this.smartTagRun.getFldSimpleArray(i); case 2: return this.smartTagRun.insertNewFldSimple(i); case 3: return this.smartTagRun.getMoveFromRangeStartArray(i); case 4: return this.smartTagRun.insertNewMoveFromRangeStart(i); case 5: return this.smartTagRun.getCommentRangeStartArray(i); case 6: return this.smartTagRun.getSdtArray(i); case 7: return this.smartTagRun.insertNewSdt(i); case 8: return this.smartTagRun.getCustomXmlMoveFromRangeStartArray(i); case 9: return this.smartTagRun.insertNewCustomXmlMoveFromRangeStart(i); case 10: return this.smartTagRun.getBookmarkEndArray(i); case 11: return this.smartTagRun.insertNewBookmarkEnd(i); case 12: return this.smartTagRun.getBdoArray(i); case 13: return this.smartTagRun.insertNewBdo(i); case 14: return this.smartTagRun.insertNewCommentRangeStart(i); case 15: return this.smartTagRun.getHyperlinkArray(i); case 16: return this.smartTagRun.insertNewHyperlink(i); case 17: return this.smartTagRun.getMoveToArray(i); case 18: return this.smartTagRun.insertNewMoveTo(i); case 19: return this.smartTagRun.getCommentRangeEndArray(i); case 20: return this.smartTagRun.insertNewCommentRangeEnd(i); case 21: return this.smartTagRun.getCustomXmlMoveToRangeStartArray(i); case 22: return this.smartTagRun.insertNewCustomXmlMoveToRangeStart(i); case 23: return this.smartTagRun.getCustomXmlInsRangeStartArray(i); case 24: return this.smartTagRun.insertNewCustomXmlInsRangeStart(i); case 25: return this.smartTagRun.getCustomXmlMoveFromRangeEndArray(i); case 26: return this.smartTagRun.insertNewCustomXmlMoveFromRangeEnd(i); case 27: return this.smartTagRun.getProofErrArray(i); case 28: return this.smartTagRun.getMoveToRangeStartArray(i); default: return this.smartTagRun.insertNewMoveToRangeStart(i); } }
}
