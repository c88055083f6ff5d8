/*
 * Removes one indexed child of a tracked-change run container, acting as a Consumer of Integer,
 * with the mode byte choosing the child kind. The kinds include math structures such as fractions,
 * radicals, sub- and superscripts and limits, nested runs, insertions and move-from marks, comment
 * and bookmark range marks, and custom XML range marks. Each call drops one element and shifts
 * later siblings of that kind down by one. The argument must be a non-null Integer.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRunTrackChangeImpl;

public final class RunTrackChangeRemover implements Consumer {

    /**
     * Values 0 to 19 each pick one kind; any other value removes a customXmlMoveToRangeStart.
     */
    public final byte mode;
    public final CTRunTrackChangeImpl CTRunTrackChangeImpl;

    public RunTrackChangeRemover(CTRunTrackChangeImpl CTRunTrackChangeImpl, byte b) {
        this.mode = b;
        this.CTRunTrackChangeImpl = CTRunTrackChangeImpl;
    }

    @Override
    public final void accept(Object i) {
        // Example: mode 12 with argument 0 removes the first commentRangeEnd. Because each kind is
        // its own list, commentRangeStart elements (mode 13) are left untouched.
        int it = (Integer) i;
        switch (mode) {
            case 0: {
                CTRunTrackChangeImpl.removeFunc(it);
                return;
            }
            case 1: {
                CTRunTrackChangeImpl.removeIns(it);
                return;
            }
            case 2: {
                CTRunTrackChangeImpl.removeBdo(it);
                return;
            }
            case 3: {
                CTRunTrackChangeImpl.removeMoveFrom(it);
                return;
            }
            case 4: {
                CTRunTrackChangeImpl.removeRad(it);
                return;
            }
            case 5: {
                CTRunTrackChangeImpl.removeF(it);
                return;
            }
            case 6: {
                CTRunTrackChangeImpl.removeSSup(it);
                return;
            }
            case 7: {
                CTRunTrackChangeImpl.removeOMath(it);
                return;
            }
            case 8: {
                CTRunTrackChangeImpl.removeR2(it);
                return;
            }
            case 9: {
                // Custom XML range marks use modes 9, 10, 16 and the default, one per start or end
                // kind. Each call removes only that one element, and no mode here removes a start
                // together with its end.
                CTRunTrackChangeImpl.removeCustomXmlMoveFromRangeEnd(it);
                return;
            }
            case 10: {
                CTRunTrackChangeImpl.removeCustomXmlInsRangeEnd(it);
                return;
            }
            case 11: {
                CTRunTrackChangeImpl.removeSSub(it);
                return;
            }
            case 12: {
                CTRunTrackChangeImpl.removeCommentRangeEnd(it);
                return;
            }
            case 13: {
                CTRunTrackChangeImpl.removeCommentRangeStart(it);
                return;
            }
            case 14: {
                CTRunTrackChangeImpl.removeGroupChr(it);
                return;
            }
            case 15: {
                CTRunTrackChangeImpl.removeBorderBox(it);
                return;
            }
            case 16: {
                CTRunTrackChangeImpl.removeCustomXmlInsRangeStart(it);
                return;
            }
            case 17: {
                CTRunTrackChangeImpl.removeLimUpp(it);
                return;
            }
            case 18: {
                CTRunTrackChangeImpl.removeBookmarkEnd(it);
                return;
            }
            case 19: {
                CTRunTrackChangeImpl.removeLimLow(it);
                return;
            }
            default: {
                CTRunTrackChangeImpl.removeCustomXmlMoveToRangeStart(it);
                return;
            }
        }
    }
}
