/*
 * Adapts a bidirectional-override content run to a Function over integer indices, with the mode
 * byte picking which child element list is used. Get-style cases return the existing child at that
 * index, while insertNew-style cases create a new child at that index and return it. The argument
 * must be an Integer: any other type fails the cast with ClassCastException, and null fails on
 * unboxing.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTBdoContentRunImpl;

public final class BdoContentRunAccessor implements Function {
    /**
     * Selects the operation in apply and is fixed for the object's lifetime, so one instance
     * always performs the same kind of access on the same child list.
     */
    public final byte mode;
    /**
     * The run whose child lists are read or extended. Index bounds are left to its own methods and
     * are not checked here.
     */
    public final CTBdoContentRunImpl run;

    public BdoContentRunAccessor(CTBdoContentRunImpl cTBdoContentRunImpl, byte b) {
        this.mode = b;
        this.run = cTBdoContentRunImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Most modes come in adjacent read/insert pairs over one element kind; for example, 3
        // reads a moveFrom child and 4 inserts one. The exceptions are 5, which pairs with 14
        // rather than 6, and 0 (permStart) and 27 (bdo), which only read.
        switch (mode) {
            case 0:
                return this.run.getPermStartArray(((Integer) obj).intValue());
            case 1:
                return this.run.getCustomXmlMoveFromRangeEndArray(((Integer) obj).intValue());
            case 2:
                return this.run.insertNewCustomXmlMoveFromRangeEnd(((Integer) obj).intValue());
            case 3:
                return this.run.getMoveFromArray(((Integer) obj).intValue());
            case 4:
                return this.run.insertNewMoveFrom(((Integer) obj).intValue());
            case 5:
                return this.run.getCustomXmlInsRangeStartArray(((Integer) obj).intValue());
            case 6:
                return this.run.getProofErrArray(((Integer) obj).intValue());
            case 7:
                return this.run.insertNewProofErr(((Integer) obj).intValue());
            case 8:
                return this.run.getFldSimpleArray(((Integer) obj).intValue());
            case 9:
                return this.run.insertNewFldSimple(((Integer) obj).intValue());
            case 10:
                return this.run.getHyperlinkArray(((Integer) obj).intValue());
            case 11:
                return this.run.insertNewHyperlink(((Integer) obj).intValue());
            case 12:
                return this.run.getOMathParaArray(((Integer) obj).intValue());
            case 13:
                return this.run.insertNewOMathPara(((Integer) obj).intValue());
            case 14:
                return this.run.insertNewCustomXmlInsRangeStart(((Integer) obj).intValue());
            case 15:
                return this.run.getDirArray(((Integer) obj).intValue());
            case 16:
                return this.run.insertNewDir(((Integer) obj).intValue());
            case 17:
                return this.run.getCustomXmlArray(((Integer) obj).intValue());
            case 18:
                return this.run.insertNewCustomXml(((Integer) obj).intValue());
            case 19:
                return this.run.getInsArray(((Integer) obj).intValue());
            case 20:
                return this.run.insertNewIns(((Integer) obj).intValue());
            case 21:
                return this.run.getBookmarkStartArray(((Integer) obj).intValue());
            case 22:
                return this.run.insertNewBookmarkStart(((Integer) obj).intValue());
            case 23:
                return this.run.getCustomXmlMoveToRangeEndArray(((Integer) obj).intValue());
            case 24:
                return this.run.insertNewCustomXmlMoveToRangeEnd(((Integer) obj).intValue());
            case 25:
                return this.run.getSubDocArray(((Integer) obj).intValue());
            case 26:
                return this.run.insertNewSubDoc(((Integer) obj).intValue());
            case 27:
                return this.run.getBdoArray(((Integer) obj).intValue());
            case 28:
                return this.run.getMoveToArray(((Integer) obj).intValue());
            default:
                // Reached by mode 29 and by any other unlisted mode, negative bytes included.
                return this.run.insertNewMoveTo(((Integer) obj).intValue());
        }
    }
}
