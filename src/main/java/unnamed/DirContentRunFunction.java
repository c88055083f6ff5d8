/*
 * Applies an Integer index to one child list of a directional content run. The stored id picks
 * both the list and whether to read or insert. Many list kinds use a pair of adjacent ids, a get
 * of the existing element followed by an insert of a new one at the index, such as 3 and 4 for
 * custom XML. The pairing is not uniform: reading hyperlinks is id 5 while inserting them is id
 * 14. Some kinds, such as move-from range ends at id 0, have only a getter. Any id above 28
 * inserts a move-to range start.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTDirContentRunImpl;

public final class DirContentRunFunction implements Function {
    public final byte id;
    public final CTDirContentRunImpl dirContentRun;

    public DirContentRunFunction(CTDirContentRunImpl cTDirContentRunImpl, byte b) {
        this.id = b;
        this.dirContentRun = cTDirContentRunImpl;
    }

    @Override
    public final Object apply(Object obj) {
        byte b = this.id;
        CTDirContentRunImpl cTDirContentRunImpl = this.dirContentRun;
        // A null or non-Integer argument fails here, before any branch runs.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            // Read only; no id inserts move-from range ends.
            case 0:
                return cTDirContentRunImpl.getMoveFromRangeEndArray(intValue);
            case 1:
                return cTDirContentRunImpl.getPermEndArray(intValue);
            case 2:
                return cTDirContentRunImpl.insertNewPermEnd(intValue);
            case 3:
                return cTDirContentRunImpl.getCustomXmlArray(intValue);
            case 4:
                return cTDirContentRunImpl.insertNewCustomXml(intValue);
            case 5:
                return cTDirContentRunImpl.getHyperlinkArray(intValue);
            case 6:
                return cTDirContentRunImpl.getMoveFromArray(intValue);
            case 7:
                return cTDirContentRunImpl.insertNewMoveFrom(intValue);
            case 8:
                return cTDirContentRunImpl.getBdoArray(intValue);
            case 9:
                return cTDirContentRunImpl.insertNewBdo(intValue);
            case 10:
                return cTDirContentRunImpl.getCustomXmlInsRangeEndArray(intValue);
            case 11:
                return cTDirContentRunImpl.insertNewCustomXmlInsRangeEnd(intValue);
            case 12:
                return cTDirContentRunImpl.getCustomXmlMoveFromRangeStartArray(intValue);
            case 13:
                return cTDirContentRunImpl.insertNewCustomXmlMoveFromRangeStart(intValue);
            case 14:
                // Insert for hyperlinks, paired with the reader at id 5.
                return cTDirContentRunImpl.insertNewHyperlink(intValue);
            case 15:
                return cTDirContentRunImpl.getCommentRangeStartArray(intValue);
            case 16:
                return cTDirContentRunImpl.insertNewCommentRangeStart(intValue);
            case 17:
                return cTDirContentRunImpl.getDelArray(intValue);
            case 18:
                return cTDirContentRunImpl.insertNewDel(intValue);
            case 19:
                return cTDirContentRunImpl.getProofErrArray(intValue);
            case 20:
                return cTDirContentRunImpl.insertNewProofErr(intValue);
            case 21:
                return cTDirContentRunImpl.getCustomXmlDelRangeEndArray(intValue);
            case 22:
                return cTDirContentRunImpl.insertNewCustomXmlDelRangeEnd(intValue);
            case 23:
                return cTDirContentRunImpl.getBookmarkStartArray(intValue);
            case 24:
                return cTDirContentRunImpl.insertNewBookmarkStart(intValue);
            case 25:
                return cTDirContentRunImpl.getBookmarkEndArray(intValue);
            case 26:
                return cTDirContentRunImpl.insertNewBookmarkEnd(intValue);
            // Ids 27 and 28 read move-to range ends and starts. The insert for starts is the
            // default branch.
            case 27:
                return cTDirContentRunImpl.getMoveToRangeEndArray(intValue);
            case 28:
                return cTDirContentRunImpl.getMoveToRangeStartArray(intValue);
            // Reached by any id not listed above.
            default:
                return cTDirContentRunImpl.insertNewMoveToRangeStart(intValue);
        }
    }
}
