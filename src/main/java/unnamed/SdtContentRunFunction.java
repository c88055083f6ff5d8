/*
 * Turns an Integer index into one call on a content-run object, with a kind byte choosing the
 * call. Some kinds read the element at that index from a child list; others insert a new element
 * there and return it. The lists cover move ranges, smart tags, custom XML ranges, comment range
 * ends, sub-documents, bookmark and permission ends, and direction elements. The index is unboxed
 * on every call, so a null or non-Integer argument fails before the content object is touched.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final class SdtContentRunFunction implements Function {
    public final byte kind;
    public final CTSdtContentRunImpl content;

    public SdtContentRunFunction(CTSdtContentRunImpl cTSdtContentRunImpl, byte b) {
        this.kind = b;
        this.content = cTSdtContentRunImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object p0) {
        switch (this.kind) {
            case 0:
                // Most read and insert kinds come in adjacent pairs over one element type, such as
                // 0 and 1 for move-to range ends. Kinds 2 and 7 insert without a matching read
                // kind here.
                return this.content.getMoveToRangeEndArray(((Integer) p0).intValue());
            case 1:
                // Insert kinds change the document: the new element takes the given index, and
                // existing siblings from that index onward move one place later.
                return this.content.insertNewMoveToRangeEnd(((Integer) p0).intValue());
            case 2:
                return this.content.insertNewMoveFromRangeEnd(((Integer) p0).intValue());
            case 3:
                return this.content.getSmartTagArray(((Integer) p0).intValue());
            case 4:
                return this.content.insertNewSmartTag(((Integer) p0).intValue());
            case 5:
                return this.content.getCustomXmlMoveToRangeStartArray(((Integer) p0).intValue());
            case 6:
                return this.content.insertNewCustomXmlMoveToRangeStart(((Integer) p0).intValue());
            case 7:
                return this.content.insertNewCommentRangeEnd(((Integer) p0).intValue());
            case 8:
                return this.content.getCustomXmlDelRangeEndArray(((Integer) p0).intValue());
            case 9:
                return this.content.insertNewCustomXmlDelRangeEnd(((Integer) p0).intValue());
            case 10:
                return this.content.getSubDocArray(((Integer) p0).intValue());
            case 11:
                return this.content.insertNewSubDoc(((Integer) p0).intValue());
            case 12:
                return this.content.getCustomXmlArray(((Integer) p0).intValue());
            case 13:
                return this.content.insertNewCustomXml(((Integer) p0).intValue());
            case 14:
                return this.content.getMoveFromArray(((Integer) p0).intValue());
            case 15:
                return this.content.insertNewMoveFrom(((Integer) p0).intValue());
            case 16:
                return this.content.getMoveToArray(((Integer) p0).intValue());
            case 17:
                return this.content.insertNewMoveTo(((Integer) p0).intValue());
            case 18:
                return this.content.getCustomXmlMoveToRangeEndArray(((Integer) p0).intValue());
            case 19:
                return this.content.insertNewCustomXmlMoveToRangeEnd(((Integer) p0).intValue());
            case 20:
                // The matching insert for bookmark ends is not kind 21 but the default branch.
                return this.content.getBookmarkEndArray(((Integer) p0).intValue());
            case 21:
                return this.content.getPermEndArray(((Integer) p0).intValue());
            case 22:
                return this.content.insertNewPermEnd(((Integer) p0).intValue());
            case 23:
                return this.content.getCustomXmlInsRangeEndArray(((Integer) p0).intValue());
            case 24:
                return this.content.insertNewCustomXmlInsRangeEnd(((Integer) p0).intValue());
            case 25:
                return this.content.getDirArray(((Integer) p0).intValue());
            case 26:
                return this.content.insertNewDir(((Integer) p0).intValue());
            case 27:
                return this.content.getCustomXmlInsRangeStartArray(((Integer) p0).intValue());
            case 28:
                return this.content.insertNewCustomXmlInsRangeStart(((Integer) p0).intValue());
            // Kind 29 and every other unmatched value insert a bookmark end; kind 20 reads them.
            default:
                return this.content.insertNewBookmarkEnd(((Integer) p0).intValue());
        }
    }
}
