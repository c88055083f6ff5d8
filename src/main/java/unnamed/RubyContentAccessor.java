/*
 * Exposes one indexed child operation on a ruby content bean as a Function from Integer to the
 * child element. The kind byte, fixed at construction, chooses both the child list, such as runs,
 * bookmarks, comment ranges or move markers, and whether the call reads an existing element or
 * inserts a new one at that index.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRubyContentImpl;

public final class RubyContentAccessor implements Function {
    /**
     * Values 0 to 29 are spelled out below. Every other value shares the final branch, which
     * inserts an OMath paragraph.
     */
    public final byte kind;
    public final CTRubyContentImpl target;

    public RubyContentAccessor(CTRubyContentImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        byte kind = this.kind;
        CTRubyContentImpl target = this.target;
        // The argument must be a non-null Integer. The index counts only within the chosen child
        // list.
        int index = (Integer) obj;
        // Get and insert for one element type are not always next to each other: proof errors use
        // kinds 0 and 21, and perm ends use kinds 5 and 14. Check both numbers before reusing a
        // kind code.
        switch (kind) {
            case 0:
                return target.getProofErrArray(index);
            case 1:
                return target.getMoveToArray(index);
            case 2:
                return target.insertNewMoveTo(index);
            case 3:
                return target.getCustomXmlMoveToRangeStartArray(index);
            case 4:
                return target.insertNewCustomXmlMoveToRangeStart(index);
            case 5:
                return target.getPermEndArray(index);
            case 6:
                return target.getCommentRangeStartArray(index);
            case 7:
                return target.insertNewCommentRangeStart(index);
            case 8:
                return target.getMoveToRangeEndArray(index);
            case 9:
                return target.insertNewMoveToRangeEnd(index);
            case 10:
                return target.getCustomXmlMoveFromRangeEndArray(index);
            case 11:
                return target.insertNewCustomXmlMoveFromRangeEnd(index);
            case 12:
                return target.getMoveFromArray(index);
            case 13:
                return target.insertNewMoveFrom(index);
            case 14:
                return target.insertNewPermEnd(index);
            case 15:
                return target.getCommentRangeEndArray(index);
            case 16:
                return target.insertNewCommentRangeEnd(index);
            case 17:
                return target.getCustomXmlInsRangeStartArray(index);
            case 18:
                return target.insertNewCustomXmlInsRangeStart(index);
            case 19:
                return target.getMoveFromRangeStartArray(index);
            case 20:
                return target.insertNewMoveFromRangeStart(index);
            // Inserting creates a new proof error at this position and returns it. Elements
            // already at or after the index move one place later, so indexes taken before the
            // insert then point one element too early.
            case 21:
                return target.insertNewProofErr(index);
            case 22:
                return target.getBookmarkStartArray(index);
            case 23:
                return target.insertNewBookmarkStart(index);
            case 24:
                return target.getCustomXmlMoveFromRangeStartArray(index);
            case 25:
                return target.insertNewCustomXmlMoveFromRangeStart(index);
            case 26:
                return target.getRArray(index);
            case 27:
                return target.insertNewR(index);
            case 28:
                return target.getOMathParaArray(index);
            default:
                return target.insertNewOMathPara(index);
        }
    }
}
