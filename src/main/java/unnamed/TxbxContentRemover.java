/*
 * Removes one child of a text box's content by index, one XMLBeans remove call per accept on the
 * captured content. Because nothing else changes between calls, one instance can serve as a
 * Consumer over many indices of the same element type. Kinds 0 to 28 each map to their own element
 * list, and any other value removes a permission range end.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTxbxContentImpl;

/**
 * Removes the child at the given index from a text box content; the kind selects the child element type.
 */
public final class TxbxContentRemover implements Consumer
{
    public final byte kind;
    public final CTTxbxContentImpl content;
    
    public TxbxContentRemover(final CTTxbxContentImpl content, final byte kind) {
        this.kind = kind;
        this.content = content;
    }
    
    @Override
    public final void accept(final Object o) {
        final byte kind = this.kind;
        final CTTxbxContentImpl content = this.content;
        // Casting Object to int unboxes an Integer, so a null input throws NullPointerException
        // and any other type throws ClassCastException.
        final int intValue = (int)o;
        switch (kind) {
            default: {
                // The default branch covers kinds 29 and above and all negative kinds.
                content.removePermEnd(intValue);
                break;
            }
            case 28: {
                content.removeCommentRangeStart(intValue);
                break;
            }
            case 27: {
                content.removeCustomXmlDelRangeEnd(intValue);
                break;
            }
            case 26: {
                content.removeCustomXmlMoveFromRangeStart(intValue);
                break;
            }
            case 25: {
                content.removeCustomXml(intValue);
                break;
            }
            case 24: {
                content.removeAltChunk(intValue);
                break;
            }
            case 23: {
                content.removeMoveToRangeEnd(intValue);
                break;
            }
            case 22: {
                content.removeCustomXmlInsRangeStart(intValue);
                break;
            }
            case 21: {
                content.removeCommentRangeEnd(intValue);
                break;
            }
            case 20: {
                content.removeMoveFromRangeStart(intValue);
                break;
            }
            case 19: {
                content.removeCustomXmlMoveToRangeEnd(intValue);
                break;
            }
            case 18: {
                content.removeCustomXmlMoveToRangeStart(intValue);
                break;
            }
            case 17: {
                content.removeMoveFromRangeEnd(intValue);
                break;
            }
            case 16: {
                content.removeOMath(intValue);
                break;
            }
            case 15: {
                // Kind 15 counts the index among paragraphs only; for example, index 2 drops the
                // third paragraph whatever tables or other elements lie between.
                content.removeP(intValue);
                break;
            }
            case 14: {
                content.removeBookmarkStart(intValue);
                break;
            }
            case 13: {
                content.removeProofErr(intValue);
                break;
            }
            case 12: {
                content.removeDel(intValue);
                break;
            }
            case 11: {
                content.removeBookmarkEnd(intValue);
                break;
            }
            case 10: {
                content.removeCustomXmlDelRangeStart(intValue);
                break;
            }
            case 9: {
                content.removeMoveFrom(intValue);
                break;
            }
            case 8: {
                content.removeCustomXmlMoveFromRangeEnd(intValue);
                break;
            }
            case 7: {
                content.removeIns(intValue);
                break;
            }
            case 6: {
                content.removeMoveToRangeStart(intValue);
                break;
            }
            case 5: {
                content.removeSdt(intValue);
                break;
            }
            case 4: {
                content.removeMoveTo(intValue);
                break;
            }
            case 3: {
                content.removeOMathPara(intValue);
                break;
            }
            case 2: {
                content.removePermStart(intValue);
                break;
            }
            case 1: {
                content.removeCustomXmlInsRangeEnd(intValue);
                break;
            }
            case 0: {
                // Removing an element shifts later ones of the same type down by one, so indices
                // removed in one pass should go highest first. Removing 1 and then 2 takes out
                // what were the second and fourth elements.
                content.removeTbl(intValue);
                break;
            }
        }
    }
}
