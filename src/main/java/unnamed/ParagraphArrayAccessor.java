/*
 * Turns a paragraph element into an index-taking Function over one of its repeated child lists,
 * chosen by the variant byte fixed at construction. Each branch either fetches the existing child
 * at the given index (the get...Array calls) or inserts a new child at that index and returns it
 * (the insertNew... calls). Most child kinds have a get case followed directly by its insert case,
 * but not all: case 2 only inserts a simple field, case 7 only inserts a custom XML move-from
 * range start, and case 20 only gets a custom XML move-from range end, whose insert is the default
 * branch.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final class ParagraphArrayAccessor implements Function {
    public final CTPImpl paragraph;
    /**
     * Fixed at construction; 29 and every other unmatched value select the default insert.
     */
    public final byte variant;

    public ParagraphArrayAccessor(CTPImpl cTPImpl, byte variant) {
        this.variant = variant;
        this.paragraph = cTPImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        byte variant = this.variant;
        CTPImpl cTPImpl = this.paragraph;
        // A null index throws NullPointerException on unboxing, before any list is touched.
        int intValue = ((Integer) obj).intValue();
        switch (variant) {
            case 0:
                return cTPImpl.getMoveFromRangeEndArray(intValue);
            case 1:
                return cTPImpl.insertNewMoveFromRangeEnd(intValue);
            case 2:
                // Simple-field children have only an insert branch here, with no matching get.
                return cTPImpl.insertNewFldSimple(intValue);
            case 3:
                return cTPImpl.getInsArray(intValue);
            case 4:
                return cTPImpl.insertNewIns(intValue);
            case 5:
                return cTPImpl.getHyperlinkArray(intValue);
            case 6:
                return cTPImpl.insertNewHyperlink(intValue);
            case 7:
                return cTPImpl.insertNewCustomXmlMoveFromRangeStart(intValue);
            case 8:
                return cTPImpl.getSubDocArray(intValue);
            case 9:
                return cTPImpl.insertNewSubDoc(intValue);
            case 10:
                return cTPImpl.getMoveFromRangeStartArray(intValue);
            case 11:
                return cTPImpl.insertNewMoveFromRangeStart(intValue);
            case 12:
                return cTPImpl.getCustomXmlArray(intValue);
            case 13:
                return cTPImpl.insertNewCustomXml(intValue);
            case 14:
                return cTPImpl.getCustomXmlInsRangeEndArray(intValue);
            case 15:
                return cTPImpl.insertNewCustomXmlInsRangeEnd(intValue);
            case 16:
                return cTPImpl.getOMathParaArray(intValue);
            case 17:
                return cTPImpl.insertNewOMathPara(intValue);
            case 18:
                return cTPImpl.getPermEndArray(intValue);
            case 19:
                return cTPImpl.insertNewPermEnd(intValue);
            case 20:
                return cTPImpl.getCustomXmlMoveFromRangeEndArray(intValue);
            case 21:
                return cTPImpl.getCommentRangeEndArray(intValue);
            case 22:
                return cTPImpl.insertNewCommentRangeEnd(intValue);
            case 23:
                return cTPImpl.getBookmarkStartArray(intValue);
            case 24:
                return cTPImpl.insertNewBookmarkStart(intValue);
            case 25:
                return cTPImpl.getMoveToRangeEndArray(intValue);
            case 26:
                return cTPImpl.insertNewMoveToRangeEnd(intValue);
            case 27:
                return cTPImpl.getPermStartArray(intValue);
            case 28:
                return cTPImpl.insertNewPermStart(intValue);
            default:
                // Reached by any variant not listed; it is the insert counterpart of the get in
                // case 20.
                return cTPImpl.insertNewCustomXmlMoveFromRangeEnd(intValue);
        }
    }
}
