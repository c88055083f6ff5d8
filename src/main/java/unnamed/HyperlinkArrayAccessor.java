/*
 * Either reads or creates a child element of a hyperlink at a position, with the child kind and
 * operation fixed by a byte at construction. Branches named get… return the existing element at
 * that position. Branches named insertNew… create a new element at that position and return it.
 * The position arrives as the Function argument, boxed as an Integer.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkArrayAccessor implements Function
{
    /**
     * Picks one of 30 branches. Values 0 to 28 map one to one, and all other values reach the
     * default insertNewCustomXml.
     */
    public final byte index;
    /**
     * Every call goes to this same hyperlink object, so insert branches change it in place.
     */
    public final CTHyperlinkImpl hyperlink;

    public HyperlinkArrayAccessor(CTHyperlinkImpl hyperlink, byte index) {
        this.index = index;
        this.hyperlink = hyperlink;
    }

    @Override
    public final Object apply(Object p) {
        final byte index = this.index;
        final CTHyperlinkImpl hyperlink = this.hyperlink;
        // Unboxed once before the switch, so a null or non-Integer argument fails here whichever
        // branch the index selects.
        final int intVal = (Integer)p;
        // Most get branches sit right before the insert branch for the same kind. For example, 12
        // reads and 13 inserts a run. Case 2, 6 and 28 insert without a neighbouring read, and
        // case 20's read pairs with the default insert.
        return switch(index) {
            case 0 -> {
                yield hyperlink.getMoveToRangeEndArray(intVal);
            }
            case 1 -> {
                // Unlike case 0, this creates a new element rather than reading one, so callers
                // must not use it just to look a value up.
                yield hyperlink.insertNewMoveToRangeEnd(intVal);
            }
            case 2 -> {
                yield hyperlink.insertNewCustomXmlDelRangeStart(intVal);
            }
            case 3 -> {
                yield hyperlink.getCustomXmlDelRangeEndArray(intVal);
            }
            case 4 -> {
                yield hyperlink.insertNewCustomXmlDelRangeEnd(intVal);
            }
            case 5 -> {
                yield hyperlink.getPermStartArray(intVal);
            }
            case 6 -> {
                yield hyperlink.insertNewPermStart(intVal);
            }
            case 7 -> {
                yield hyperlink.insertNewCustomXmlMoveFromRangeStart(intVal);
            }
            case 8 -> {
                yield hyperlink.getMoveFromRangeEndArray(intVal);
            }
            case 9 -> {
                yield hyperlink.insertNewMoveFromRangeEnd(intVal);
            }
            case 10 -> {
                yield hyperlink.getBookmarkStartArray(intVal);
            }
            case 11 -> {
                yield hyperlink.insertNewBookmarkStart(intVal);
            }
            case 12 -> {
                yield hyperlink.getRArray(intVal);
            }
            case 13 -> {
                yield hyperlink.insertNewR(intVal);
            }
            case 14 -> {
                yield hyperlink.getCommentRangeEndArray(intVal);
            }
            case 15 -> {
                yield hyperlink.insertNewCommentRangeEnd(intVal);
            }
            case 16 -> {
                yield hyperlink.getSdtArray(intVal);
            }
            case 17 -> {
                yield hyperlink.insertNewSdt(intVal);
            }
            case 18 -> {
                yield hyperlink.getCustomXmlInsRangeStartArray(intVal);
            }
            case 19 -> {
                yield hyperlink.insertNewCustomXmlInsRangeStart(intVal);
            }
            case 20 -> {
                yield hyperlink.getCustomXmlArray(intVal);
            }
            case 21 -> {
                yield hyperlink.getCustomXmlMoveFromRangeEndArray(intVal);
            }
            case 22 -> {
                yield hyperlink.insertNewCustomXmlMoveFromRangeEnd(intVal);
            }
            case 23 -> {
                yield hyperlink.getBookmarkEndArray(intVal);
            }
            case 24 -> {
                yield hyperlink.insertNewBookmarkEnd(intVal);
            }
            case 25 -> {
                yield hyperlink.getBdoArray(intVal);
            }
            case 26 -> {
                yield hyperlink.insertNewBdo(intVal);
            }
            case 27 -> {
                yield hyperlink.getCommentRangeStartArray(intVal);
            }
            case 28 -> {
                yield hyperlink.insertNewCommentRangeStart(intVal);
            }
            // Reached by any index outside 0 to 28. It inserts rather than reads, so a wrong index
            // adds an element to the hyperlink.
            default -> {
                yield hyperlink.insertNewCustomXml(intVal);
            }
        };
    }
}
