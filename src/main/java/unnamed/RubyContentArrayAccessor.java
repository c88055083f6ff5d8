/*
 * Maps an Integer index to one child of a ruby-content XML bean. The byte fixed at construction
 * decides which child list is used and whether the call reads the element at that index or inserts
 * a new one there and returns it. The 22 branches cover 11 lists, each with one getter and one
 * inserter. Most pairs sit on consecutive ids with the getter first; PermStart is the exception,
 * read at 4 and inserted at 13.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRubyContentImpl;

public final class RubyContentArrayAccessor implements Function {
    public final byte id;
    public final CTRubyContentImpl rubyContent;

    public RubyContentArrayAccessor(CTRubyContentImpl cTRubyContentImpl, byte b) {
        this.id = b;
        this.rubyContent = cTRubyContentImpl;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        byte b = this.id;
        CTRubyContentImpl cTRubyContentImpl = this.rubyContent;
        // The index is unboxed before the switch, so a null argument throws NullPointerException
        // for every id.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                return cTRubyContentImpl.getMoveFromRangeEndArray(intValue);
            case 1:
                return cTRubyContentImpl.insertNewMoveFromRangeEnd(intValue);
            case 2:
                return cTRubyContentImpl.getDelArray(intValue);
            case 3:
                return cTRubyContentImpl.insertNewDel(intValue);
            case 4:
                // Reads PermStart; its inserter is id 13, while id 5 reads OMath.
                return cTRubyContentImpl.getPermStartArray(intValue);
            case 5:
                return cTRubyContentImpl.getOMathArray(intValue);
            case 6:
                return cTRubyContentImpl.insertNewOMath(intValue);
            case 7:
                return cTRubyContentImpl.getMoveToRangeStartArray(intValue);
            case 8:
                return cTRubyContentImpl.insertNewMoveToRangeStart(intValue);
            case 9:
                return cTRubyContentImpl.getBookmarkEndArray(intValue);
            case 10:
                return cTRubyContentImpl.insertNewBookmarkEnd(intValue);
            case 11:
                return cTRubyContentImpl.getCustomXmlInsRangeEndArray(intValue);
            case 12:
                return cTRubyContentImpl.insertNewCustomXmlInsRangeEnd(intValue);
            case 13:
                // Inserts PermStart, whose getter is id 4.
                return cTRubyContentImpl.insertNewPermStart(intValue);
            case 14:
                return cTRubyContentImpl.getInsArray(intValue);
            case 15:
                return cTRubyContentImpl.insertNewIns(intValue);
            case 16:
                return cTRubyContentImpl.getCustomXmlDelRangeEndArray(intValue);
            case 17:
                return cTRubyContentImpl.insertNewCustomXmlDelRangeEnd(intValue);
            case 18:
                return cTRubyContentImpl.getCustomXmlMoveToRangeEndArray(intValue);
            case 19:
                return cTRubyContentImpl.insertNewCustomXmlMoveToRangeEnd(intValue);
            case 20:
                return cTRubyContentImpl.getCustomXmlDelRangeStartArray(intValue);
            default:
                // Reached by id 21 and by any byte outside 0 to 20, so an unexpected id inserts a
                // CustomXmlDelRangeStart element instead of failing.
                return cTRubyContentImpl.insertNewCustomXmlDelRangeStart(intValue);
        }
    }
}
