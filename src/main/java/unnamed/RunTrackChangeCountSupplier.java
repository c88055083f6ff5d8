/*
 * Supplies the current size of one repeated child list of a run-level tracked-change element,
 * boxed as an Integer. The kind byte fixed at construction selects one of 21 lists. These include
 * insertions, move-from entries, bdo elements, custom-XML and comment range markers, bookmark ends
 * and a group of schema math lists. Each get reads the size again, so the result reflects later
 * inserts and removals, and an empty list gives 0.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRunTrackChangeImpl;

public final class RunTrackChangeCountSupplier
        implements Supplier {
    public final byte kind;
    public final CTRunTrackChangeImpl target;

    public RunTrackChangeCountSupplier(
            CTRunTrackChangeImpl cTRunTrackChangeImpl, byte b) {
        this.kind = b;
        this.target = cTRunTrackChangeImpl;
    }

    @Override
    public final Object get() {
        byte b = this.kind;
        CTRunTrackChangeImpl cTRunTrackChangeImpl = this.target;
        switch (b) {
            case 0:
                // Kinds 0 and 3 count the ins and moveFrom lists. Kind 1 counts the bdo list.
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfInsArray());
            case 1:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfBdoArray());
            case 2:
                // Kinds 2, 4, 5, 6, 9, 11, 14, 15, 17 and 18 count the func, rad, f, sSup, oMath,
                // sSub, groupChr, borderBox, limUpp and limLow lists, in that order.
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfFuncArray());
            case 3:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfMoveFromArray());
            case 4:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfRadArray());
            case 5:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfFArray());
            case 6:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfSSupArray());
            case 7:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfR2Array());
            case 8:
                // Kinds 8, 10, 16 and 19 count custom-XML range markers: move-from range end,
                // insertion range end, insertion range start and move-to range start.
                return Integer.valueOf(
                        cTRunTrackChangeImpl.sizeOfCustomXmlMoveFromRangeEndArray());
            case 9:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfOMathArray());
            case 10:
                return Integer.valueOf(
                        cTRunTrackChangeImpl.sizeOfCustomXmlInsRangeEndArray());
            case 11:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfSSubArray());
            case 12:
                // Kinds 12 and 13 count comment range ends and starts.
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfCommentRangeEndArray());
            case 13:
                return Integer.valueOf(
                        cTRunTrackChangeImpl.sizeOfCommentRangeStartArray());
            case 14:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfGroupChrArray());
            case 15:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfBorderBoxArray());
            case 16:
                return Integer.valueOf(
                        cTRunTrackChangeImpl.sizeOfCustomXmlInsRangeStartArray());
            case 17:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfLimUppArray());
            case 18:
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfLimLowArray());
            case 19:
                return Integer.valueOf(
                        cTRunTrackChangeImpl.sizeOfCustomXmlMoveToRangeStartArray());
            default:
                // Any kind above 19, or any negative byte, counts bookmark ends.
                return Integer.valueOf(cTRunTrackChangeImpl.sizeOfBookmarkEndArray());
        }
    }
}
