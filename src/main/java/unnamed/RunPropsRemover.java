/*
 * Removes one indexed child element from a CTParaRPrOriginalImpl when given an Integer index, with
 * the kind choosing the element type. Kinds 0 to 28 each name a different type, and every other
 * value removes a cs element. Each call removes a single element. After a removal, later elements
 * of that type sit one index lower, so removing several of them needs the indices adjusted.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class RunPropsRemover implements Consumer {
    /**
     * Kind numbers follow no alphabetical or schema order: sz is 2 but szCs is 5, and rFonts is 16
     * while rStyle is 26.
     */
    public final byte kind;
    /**
     * The properties element is changed in place by every call.
     */
    public final CTParaRPrOriginalImpl props;

    public RunPropsRemover(CTParaRPrOriginalImpl cTParaRPrOriginalImpl, byte b) {
        this.kind = b;
        this.props = cTParaRPrOriginalImpl;
    }

    @Override
    public final void accept(Object obj) {
        CTParaRPrOriginalImpl cTParaRPrOriginalImpl = this.props;
        // A null argument throws NullPointerException on unboxing, before any element is removed.
        int intValue = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                cTParaRPrOriginalImpl.removeKern(intValue);
                return;
            case 1:
                cTParaRPrOriginalImpl.removeVanish(intValue);
                return;
            case 2:
                cTParaRPrOriginalImpl.removeSz(intValue);
                return;
            case 3:
                cTParaRPrOriginalImpl.removeU(intValue);
                return;
            case 4:
                cTParaRPrOriginalImpl.removeOutline(intValue);
                return;
            case 5:
                cTParaRPrOriginalImpl.removeSzCs(intValue);
                return;
            case 6:
                cTParaRPrOriginalImpl.removeSnapToGrid(intValue);
                return;
            case 7:
                cTParaRPrOriginalImpl.removeImprint(intValue);
                return;
            case 8:
                cTParaRPrOriginalImpl.removeStrike(intValue);
                return;
            case 9:
                cTParaRPrOriginalImpl.removeFitText(intValue);
                return;
            case 10:
                cTParaRPrOriginalImpl.removeNoProof(intValue);
                return;
            case 11:
                cTParaRPrOriginalImpl.removeVertAlign(intValue);
                return;
            case 12:
                cTParaRPrOriginalImpl.removeSmallCaps(intValue);
                return;
            case 13:
                cTParaRPrOriginalImpl.removeWebHidden(intValue);
                return;
            case 14:
                cTParaRPrOriginalImpl.removeHighlight(intValue);
                return;
            case 15:
                cTParaRPrOriginalImpl.removeBdr(intValue);
                return;
            case 16:
                cTParaRPrOriginalImpl.removeRFonts(intValue);
                return;
            case 17:
                cTParaRPrOriginalImpl.removeLang(intValue);
                return;
            case 18:
                cTParaRPrOriginalImpl.removeShadow(intValue);
                return;
            case 19:
                cTParaRPrOriginalImpl.removeOMath(intValue);
                return;
            case 20:
                cTParaRPrOriginalImpl.removeEm(intValue);
                return;
            case 21:
                cTParaRPrOriginalImpl.removeW(intValue);
                return;
            case 22:
                cTParaRPrOriginalImpl.removeEmboss(intValue);
                return;
            case 23:
                cTParaRPrOriginalImpl.removeICs(intValue);
                return;
            case 24:
                cTParaRPrOriginalImpl.removeShd(intValue);
                return;
            case 25:
                cTParaRPrOriginalImpl.removeSpecVanish(intValue);
                return;
            case 26:
                cTParaRPrOriginalImpl.removeRStyle(intValue);
                return;
            case 27:
                cTParaRPrOriginalImpl.removeDstrike(intValue);
                return;
            case 28:
                cTParaRPrOriginalImpl.removeEffect(intValue);
                return;
            // Kind 29 and every value outside 0 to 28 remove a cs element, so an unexpected kind
            // still removes an element.
            default:
                cTParaRPrOriginalImpl.removeCs(intValue);
                return;
        }
    }
}
