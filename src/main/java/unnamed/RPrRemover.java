/*
 * Removes the entry at a boxed int index from one repeated child list of a run-properties element.
 * A kind byte fixed at construction chooses the list: italic, vanish, language, spacing, special
 * vanish, border, fonts and double strike for kinds 0 to 7, and position for any other kind.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RPrRemover implements Consumer {
    public final byte kind;
    public final CTRPrImpl target;

    public RPrRemover(CTRPrImpl cTRPrImpl, byte b) {
        this.kind = b;
        this.target = cTRPrImpl;
    }

    @Override
    public final void accept(Object obj) {
        // The argument is unboxed inside each branch, so a null or non-Integer value throws before
        // anything is removed. Removing an entry shifts later entries down, so several removals
        // from one list should go from the highest index to the lowest.
        switch (this.kind) {
            case 0:
                this.target.removeI(((Integer) obj).intValue());
                return;
            case 1:
                this.target.removeVanish(((Integer) obj).intValue());
                return;
            case 2:
                this.target.removeLang(((Integer) obj).intValue());
                return;
            case 3:
                this.target.removeSpacing(((Integer) obj).intValue());
                return;
            case 4:
                this.target.removeSpecVanish(((Integer) obj).intValue());
                return;
            case 5:
                this.target.removeBdr(((Integer) obj).intValue());
                return;
            case 6:
                this.target.removeRFonts(((Integer) obj).intValue());
                return;
            case 7:
                this.target.removeDstrike(((Integer) obj).intValue());
                return;
            default:
                // Negative kinds and kinds above 7 reach this branch and remove from the position
                // list.
                this.target.removePosition(((Integer) obj).intValue());
                return;
        }
    }
}
