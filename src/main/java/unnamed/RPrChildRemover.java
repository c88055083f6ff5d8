/*
 * Removes one child at a given index from an original run-properties bean, with a kind code
 * choosing the child list. An instance binds one bean and one kind and is used as a Consumer of
 * Integer, so repeated accept calls keep removing from that same list.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

public final class RPrChildRemover implements Consumer {
    /**
     * Values 0 to 28 each name a distinct property list. Every other value, negative bytes
     * included, falls through to the spacing list.
     */
    public final byte kind;
    public final CTRPrOriginalImpl target;

    public RPrChildRemover(CTRPrOriginalImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        byte kind = this.kind;
        CTRPrOriginalImpl target = this.target;
        // Unboxing means a null or non-Integer argument throws before any removal takes place.
        int index = (Integer) obj;
        // The index is a position within the chosen property list only. For example, with kind 9
        // and index 0, the first bold element is removed, whatever other properties come before
        // it.
        switch (kind) {
            case 0:
                target.removeSz(index);
                return;
            case 1:
                target.removePosition(index);
                return;
            case 2:
                target.removeRStyle(index);
                return;
            case 3:
                target.removeW(index);
                return;
            case 4:
                target.removeBdr(index);
                return;
            case 5:
                target.removeFitText(index);
                return;
            case 6:
                target.removeSpecVanish(index);
                return;
            case 7:
                target.removeLang(index);
                return;
            case 8:
                target.removeDstrike(index);
                return;
            case 9:
                target.removeB(index);
                return;
            case 10:
                target.removeNoProof(index);
                return;
            case 11:
                target.removeWebHidden(index);
                return;
            case 12:
                target.removeEffect(index);
                return;
            case 13:
                target.removeKern(index);
                return;
            case 14:
                target.removeU(index);
                return;
            case 15:
                target.removeSmallCaps(index);
                return;
            case 16:
                target.removeEmboss(index);
                return;
            case 17:
                target.removeHighlight(index);
                return;
            case 18:
                target.removeCaps(index);
                return;
            case 19:
                target.removeEastAsianLayout(index);
                return;
            case 20:
                target.removeImprint(index);
                return;
            case 21:
                target.removeCs(index);
                return;
            case 22:
                target.removeShadow(index);
                return;
            case 23:
                target.removeVanish(index);
                return;
            case 24:
                target.removeVertAlign(index);
                return;
            case 25:
                target.removeSzCs(index);
                return;
            case 26:
                target.removeOMath(index);
                return;
            case 27:
                target.removeICs(index);
                return;
            case 28:
                target.removeI(index);
                return;
            // Reached by kind 29 and by every unmapped code, so a wrong kind removes a spacing
            // element rather than failing.
            default:
                target.removeSpacing(index);
                return;
        }
    }
}
