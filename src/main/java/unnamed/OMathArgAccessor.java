/*
 * Either reads or creates a child element of a math argument at an Integer position, with the
 * child kind and operation fixed by a byte at construction. Branches named get… return the
 * existing element at that position. Branches named insertNew… create one there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final class OMathArgAccessor implements Function
{
    /**
     * Picks one of 30 branches. Values 0 to 28 map one to one, and all other values reach the
     * default getFldSimpleArray.
     */
    public final byte index;
    /**
     * Insert branches change this object in place, so repeated calls keep adding to the same
     * argument.
     */
    public final CTOMathArgImpl mathArg;

    public OMathArgAccessor(CTOMathArgImpl mathArg, byte index) {
        this.index = index;
        this.mathArg = mathArg;
    }

    @Override
    public final Object apply(Object p) {
        final var index = this.index;  final var mathArg = this.mathArg;
        // Most reads sit right before the insert for the same kind. For example, 13 reads and 14
        // inserts a bar. Case 6 inserts with no neighbouring read, and the LimUpp pair is split
        // between 19 and 28.
        return switch(index) {
            case 0 -> {
                // Each branch unboxes the argument, so a null or non-Integer position throws
                // before the element is touched.
                yield mathArg.getCustomXmlInsRangeEndArray((Integer)p);
            }
            case 1 -> {
                yield mathArg.insertNewCustomXmlInsRangeEnd((Integer)p);
            }
            case 2 -> {
                yield mathArg.getCustomXmlMoveToRangeEndArray((Integer)p);
            }
            case 3 -> {
                yield mathArg.insertNewCustomXmlMoveToRangeEnd((Integer)p);
            }
            case 4 -> {
                yield mathArg.getHyperlinkArray((Integer)p);
            }
            case 5 -> {
                yield mathArg.insertNewHyperlink((Integer)p);
            }
            case 6 -> {
                // An insert with no matching read branch, so a comment-range start can only be
                // created here, not looked up.
                yield mathArg.insertNewCommentRangeStart((Integer)p);
            }
            case 7 -> {
                yield mathArg.getGroupChrArray((Integer)p);
            }
            case 8 -> {
                yield mathArg.insertNewGroupChr((Integer)p);
            }
            case 9 -> {
                yield mathArg.getMoveToRangeEndArray((Integer)p);
            }
            case 10 -> {
                yield mathArg.insertNewMoveToRangeEnd((Integer)p);
            }
            case 11 -> {
                yield mathArg.getCustomXmlDelRangeStartArray((Integer)p);
            }
            case 12 -> {
                yield mathArg.insertNewCustomXmlDelRangeStart((Integer)p);
            }
            case 13 -> {
                yield mathArg.getBarArray((Integer)p);
            }
            case 14 -> {
                yield mathArg.insertNewBar((Integer)p);
            }
            case 15 -> {
                yield mathArg.getCustomXmlMoveToRangeStartArray((Integer)p);
            }
            case 16 -> {
                yield mathArg.insertNewCustomXmlMoveToRangeStart((Integer)p);
            }
            case 17 -> {
                yield mathArg.getCustomXmlDelRangeEndArray((Integer)p);
            }
            case 18 -> {
                yield mathArg.insertNewCustomXmlDelRangeEnd((Integer)p);
            }
            case 19 -> {
                yield mathArg.getLimUppArray((Integer)p);
            }
            case 20 -> {
                yield mathArg.getSdtArray((Integer)p);
            }
            case 21 -> {
                yield mathArg.insertNewSdt((Integer)p);
            }
            case 22 -> {
                yield mathArg.getSPreArray((Integer)p);
            }
            case 23 -> {
                yield mathArg.insertNewSPre((Integer)p);
            }
            case 24 -> {
                yield mathArg.getInsArray((Integer)p);
            }
            case 25 -> {
                yield mathArg.insertNewIns((Integer)p);
            }
            case 26 -> {
                yield mathArg.getMoveFromArray((Integer)p);
            }
            case 27 -> {
                yield mathArg.insertNewMoveFrom((Integer)p);
            }
            case 28 -> {
                // Pairs with the read in case 19, not with a neighbour.
                yield mathArg.insertNewLimUpp((Integer)p);
            }
            default -> {
                // Reached by any index outside 0 to 28. It reads rather than inserts, so a wrong
                // index does not change the object.
                yield mathArg.getFldSimpleArray((Integer)p);
            }
        };
    }
}
