/*
 * Removes one child element from a CTRPrImpl run-properties object each time it receives an index.
 * The kind byte, fixed when the object is built, chooses which of thirty element types is
 * targeted. It fits wherever a Consumer of Integer indices is expected, so one instance can be
 * reused for several removals of the same element type.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RunPropertiesRemover implements Consumer {
    /**
     * Values 0 to 28 each name one remove method. Any other value, including negative ones,
     * selects removeImprint.
     */
    public final byte kind;
    /**
     * Every call edits these run properties. The field is set once and shared by all calls.
     */
    public final CTRPrImpl runProperties;

    public RunPropertiesRemover(CTRPrImpl runProperties, byte kind) {
        this.kind = kind;
        this.runProperties = runProperties;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Every case ends in break, so one call removes from exactly one element type. A new case
        // without its break would also run the next removal.
        switch (this.kind) {
            case 0:
                // For example, kind 0 with argument 2 calls removeKern(2) on the held run
                // properties.
                this.runProperties.removeKern(((Number) obj).intValue());
                break;
            case 1:
                this.runProperties.removeSzCs(((Number) obj).intValue());
                break;
            case 2:
                this.runProperties.removeICs(((Number) obj).intValue());
                break;
            case 3:
                this.runProperties.removeCaps(((Number) obj).intValue());
                break;
            case 4:
                this.runProperties.removeShadow(((Number) obj).intValue());
                break;
            case 5:
                this.runProperties.removeHighlight(((Number) obj).intValue());
                break;
            case 6:
                this.runProperties.removeVertAlign(((Number) obj).intValue());
                break;
            case 7:
                this.runProperties.removeShd(((Number) obj).intValue());
                break;
            case 8:
                this.runProperties.removeOutline(((Number) obj).intValue());
                break;
            case 9:
                this.runProperties.removeRtl(((Number) obj).intValue());
                break;
            case 10:
                this.runProperties.removeEmboss(((Number) obj).intValue());
                break;
            case 11:
                this.runProperties.removeStrike(((Number) obj).intValue());
                break;
            case 12:
                this.runProperties.removeRStyle(((Number) obj).intValue());
                break;
            case 13:
                this.runProperties.removeBCs(((Number) obj).intValue());
                break;
            case 14:
                this.runProperties.removeU(((Number) obj).intValue());
                break;
            case 15:
                this.runProperties.removeB(((Number) obj).intValue());
                break;
            case 16:
                this.runProperties.removeSmallCaps(((Number) obj).intValue());
                break;
            case 17:
                this.runProperties.removeSz(((Number) obj).intValue());
                break;
            case 18:
                this.runProperties.removeColor(((Number) obj).intValue());
                break;
            case 19:
                this.runProperties.removeEffect(((Number) obj).intValue());
                break;
            case 20:
                this.runProperties.removeCs(((Number) obj).intValue());
                break;
            case 21:
                this.runProperties.removeEastAsianLayout(((Number) obj).intValue());
                break;
            case 22:
                this.runProperties.removeWebHidden(((Number) obj).intValue());
                break;
            case 23:
                this.runProperties.removeSnapToGrid(((Number) obj).intValue());
                break;
            case 24:
                this.runProperties.removeW(((Number) obj).intValue());
                break;
            case 25:
                this.runProperties.removeFitText(((Number) obj).intValue());
                break;
            case 26:
                this.runProperties.removeOMath(((Number) obj).intValue());
                break;
            case 27:
                this.runProperties.removeEm(((Number) obj).intValue());
                break;
            case 28:
                this.runProperties.removeNoProof(((Number) obj).intValue());
                break;
            default:
                // Reached for kind 29 and for every value not listed above.
                this.runProperties.removeImprint(((Number) obj).intValue());
                break;
        }
    }
}
