/*
 * Supplier that reports how many elements one repeated child list of a CTRubyContentImpl currently
 * holds, with the byte code choosing the list. Codes 0 to 24 each name one sizeOf method, and any
 * other code falls through to sizeOfPermStartArray. The int count is autoboxed to Integer because
 * Supplier.get returns Object. Only the reference to the element is kept, so each get call reads
 * the count at that moment and the result changes as the element is edited.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRubyContentImpl;

public final class MoveToArraySizeSupplier
        implements Supplier {
    /**
     * Selects the list; it is fixed at construction, so one instance always reports the same list.
     */
    public final byte type;
    public final CTRubyContentImpl target;

    public MoveToArraySizeSupplier(CTRubyContentImpl cTRubyContentImpl, byte b) {
        this.type = b;
        this.target = cTRubyContentImpl;
    }

    @Override
    public final Object get() {
        byte b = this.type;
        CTRubyContentImpl cTRubyContentImpl = this.target;
        switch (b) {
            case 0: {
                // An absent child list yields 0, not null, since the count is a primitive int.
                return cTRubyContentImpl.sizeOfMoveToArray();
            }
            case 1: {
                return cTRubyContentImpl.sizeOfCustomXmlMoveToRangeStartArray();
            }
            case 2: {
                return cTRubyContentImpl.sizeOfCommentRangeStartArray();
            }
            case 3: {
                return cTRubyContentImpl.sizeOfMoveToRangeEndArray();
            }
            case 4: {
                return cTRubyContentImpl.sizeOfCustomXmlMoveFromRangeEndArray();
            }
            case 5: {
                return cTRubyContentImpl.sizeOfMoveFromArray();
            }
            case 6: {
                return cTRubyContentImpl.sizeOfPermEndArray();
            }
            case 7: {
                return cTRubyContentImpl.sizeOfCommentRangeEndArray();
            }
            case 8: {
                return cTRubyContentImpl.sizeOfCustomXmlInsRangeStartArray();
            }
            case 9: {
                return cTRubyContentImpl.sizeOfMoveFromRangeStartArray();
            }
            case 10: {
                return cTRubyContentImpl.sizeOfBookmarkStartArray();
            }
            case 11: {
                return cTRubyContentImpl.sizeOfCustomXmlMoveFromRangeStartArray();
            }
            case 12: {
                return cTRubyContentImpl.sizeOfRArray();
            }
            case 13: {
                return cTRubyContentImpl.sizeOfOMathParaArray();
            }
            case 14: {
                return cTRubyContentImpl.sizeOfProofErrArray();
            }
            case 15: {
                return cTRubyContentImpl.sizeOfMoveFromRangeEndArray();
            }
            case 16: {
                return cTRubyContentImpl.sizeOfDelArray();
            }
            case 17: {
                return cTRubyContentImpl.sizeOfOMathArray();
            }
            case 18: {
                return cTRubyContentImpl.sizeOfMoveToRangeStartArray();
            }
            case 19: {
                return cTRubyContentImpl.sizeOfBookmarkEndArray();
            }
            case 20: {
                return cTRubyContentImpl.sizeOfCustomXmlInsRangeEndArray();
            }
            case 21: {
                return cTRubyContentImpl.sizeOfInsArray();
            }
            case 22: {
                return cTRubyContentImpl.sizeOfCustomXmlDelRangeEndArray();
            }
            case 23: {
                return cTRubyContentImpl.sizeOfCustomXmlMoveToRangeEndArray();
            }
            case 24: {
                return cTRubyContentImpl.sizeOfCustomXmlDelRangeStartArray();
            }
        }
        // Reached for code 25 and also for any code outside 0 to 24, negatives included, so a code
        // of -1 reports the perm start count as well.
        return cTRubyContentImpl.sizeOfPermStartArray();
    }
}
