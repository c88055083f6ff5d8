/*
 * Function that takes a boxed int index and, depending on the selector, works on one child array
 * of a Word simple-field element. It either reads the element at that index or inserts a new child
 * of that kind there and returns it. The kinds include comment and move range ends and starts,
 * custom XML ranges, hyperlinks, structured document tags, runs, smart tags, math and insertions.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class SimpleFieldAccessor implements Function
{
    public final byte selector;
    public final CTSimpleFieldImpl target;
    
    public SimpleFieldAccessor(final CTSimpleFieldImpl target, final byte selector) {
        this.selector = selector;
        this.target = target;
    }
    
    @Override
    public final Object apply(final Object o) {
        final byte selector = this.selector;
        final CTSimpleFieldImpl target = this.target;
        // Unboxes the Integer index. A null or non-Integer argument fails here, before any element
        // is read or inserted.
        final int intValue = (int)o;
        switch (selector) {
            // Runs for every selector outside 0 to 28, for example 29 or -1, and inserts a new ins
            // child; case 20 reads that same array instead.
            default: {
                return target.insertNewIns(intValue);
            }
            // Many kinds come as adjacent pairs, a read followed by an insert. For example, 0
            // reads the comment range end at the index and 1 inserts a new one there.
            case 0: {
                return target.getCommentRangeEndArray(intValue);
            }
            case 1: {
                return target.insertNewCommentRangeEnd(intValue);
            }
            case 2: {
                // Selectors 2 and 7 only insert; this switch has no selector that reads either of
                // their arrays.
                return target.insertNewMoveFromRangeEnd(intValue);
            }
            case 3: {
                return target.getMoveToRangeEndArray(intValue);
            }
            case 4: {
                return target.insertNewMoveToRangeEnd(intValue);
            }
            case 5: {
                return target.getCustomXmlMoveToRangeStartArray(intValue);
            }
            case 6: {
                return target.insertNewCustomXmlMoveToRangeStart(intValue);
            }
            case 7: {
                return target.insertNewCustomXmlMoveFromRangeEnd(intValue);
            }
            case 8: {
                return target.getHyperlinkArray(intValue);
            }
            case 9: {
                return target.insertNewHyperlink(intValue);
            }
            case 10: {
                return target.getCustomXmlDelRangeEndArray(intValue);
            }
            case 11: {
                return target.insertNewCustomXmlDelRangeEnd(intValue);
            }
            case 12: {
                return target.getSdtArray(intValue);
            }
            case 13: {
                return target.insertNewSdt(intValue);
            }
            case 14: {
                return target.getRArray(intValue);
            }
            case 15: {
                return target.insertNewR(intValue);
            }
            case 16: {
                return target.getSmartTagArray(intValue);
            }
            case 17: {
                return target.insertNewSmartTag(intValue);
            }
            case 18: {
                return target.getOMathArray(intValue);
            }
            case 19: {
                return target.insertNewOMath(intValue);
            }
            case 20: {
                return target.getInsArray(intValue);
            }
            case 21: {
                return target.getCustomXmlMoveFromRangeStartArray(intValue);
            }
            case 22: {
                return target.insertNewCustomXmlMoveFromRangeStart(intValue);
            }
            case 23: {
                return target.getMoveFromRangeStartArray(intValue);
            }
            case 24: {
                return target.insertNewMoveFromRangeStart(intValue);
            }
            case 25: {
                return target.getCustomXmlDelRangeStartArray(intValue);
            }
            case 26: {
                return target.insertNewCustomXmlDelRangeStart(intValue);
            }
            case 27: {
                return target.getOMathParaArray(intValue);
            }
            case 28: {
                return target.insertNewOMathPara(intValue);
            }
        }
    }
}
