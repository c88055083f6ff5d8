/*
 * Deletes one indexed child of a WordprocessingML run, acting as a Consumer of Integer, with the
 * mode byte choosing the child kind. The kinds include text, breaks, tabs, field characters,
 * footnote and endnote references, drawings and date parts. Each call removes exactly one element
 * from the list of that kind, so later elements of the same kind shift down by one. The argument
 * must be a non-null Integer.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class RunContentRemover implements Consumer {

    /**
     * Values 0 to 28 each name one kind; any other value removes a br element.
     */
    public final byte mode;
    public final CTRImpl CTRImpl;

    public RunContentRemover(CTRImpl CTRImpl, byte b) {
        this.mode = b;
        this.CTRImpl = CTRImpl;
    }

    @Override
    public final void accept(Object i) {
        // Example: with mode 19 and argument 2 on a run holding four t elements, the third one is
        // removed and the former fourth becomes index 2.
        int it = (Integer) i;
        switch (mode) {
            case 0: {
                // Footnote references have two modes, 0 and 20 (footnoteRef), and endnotes
                // likewise have 26 and 18. Each call removes a different element kind.
                CTRImpl.removeFootnoteReference(it);
                return;
            }
            case 1: {
                CTRImpl.removeMonthLong(it);
                return;
            }
            case 2: {
                CTRImpl.removeInstrText(it);
                return;
            }
            case 3: {
                CTRImpl.removeFldChar(it);
                return;
            }
            case 4: {
                CTRImpl.removeContentPart(it);
                return;
            }
            case 5: {
                CTRImpl.removeRuby(it);
                return;
            }
            case 6: {
                CTRImpl.removeSoftHyphen(it);
                return;
            }
            case 7: {
                CTRImpl.removeSeparator(it);
                return;
            }
            case 8: {
                // Date parts are spread over modes 1, 8, 9, 13, 24 and 27, one for each month, day
                // and year form.
                CTRImpl.removeDayShort(it);
                return;
            }
            case 9: {
                CTRImpl.removeDayLong(it);
                return;
            }
            case 10: {
                CTRImpl.removeCr(it);
                return;
            }
            case 11: {
                CTRImpl.removeDrawing(it);
                return;
            }
            case 12: {
                CTRImpl.removeContinuationSeparator(it);
                return;
            }
            case 13: {
                CTRImpl.removeYearShort(it);
                return;
            }
            case 14: {
                CTRImpl.removeSym(it);
                return;
            }
            case 15: {
                CTRImpl.removeAnnotationRef(it);
                return;
            }
            case 16: {
                CTRImpl.removePgNum(it);
                return;
            }
            case 17: {
                CTRImpl.removeTab(it);
                return;
            }
            case 18: {
                CTRImpl.removeEndnoteRef(it);
                return;
            }
            case 19: {
                CTRImpl.removeT(it);
                return;
            }
            case 20: {
                CTRImpl.removeFootnoteRef(it);
                return;
            }
            case 21: {
                // Deleted instruction text here and deleted text at 28 are separate lists from
                // instrText (2) and t (19).
                CTRImpl.removeDelInstrText(it);
                return;
            }
            case 22: {
                CTRImpl.removeNoBreakHyphen(it);
                return;
            }
            case 23: {
                CTRImpl.removePict(it);
                return;
            }
            case 24: {
                CTRImpl.removeYearLong(it);
                return;
            }
            case 25: {
                CTRImpl.removePtab(it);
                return;
            }
            case 26: {
                CTRImpl.removeEndnoteReference(it);
                return;
            }
            case 27: {
                CTRImpl.removeMonthShort(it);
                return;
            }
            case 28: {
                CTRImpl.removeDelText(it);
                return;
            }
            default: {
                CTRImpl.removeBr(it);
                return;
            }
        }
    }
}
