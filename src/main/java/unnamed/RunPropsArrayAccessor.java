/*
 * Maps an Integer index to a child element of a CTParaRPr XML bean, using the operation fixed by
 * mode. Get modes return the existing element at that index; insertNew modes create one at that
 * position and return it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class RunPropsArrayAccessor implements Function {
    /**
     * Modes mostly pair on neighbouring values: an even get then the next odd insert for 0 to 5
     * and 18 to 27, an odd get then the next even insert for 7 to 16, and mode 28 reads lang;
     * modes 6 and 17 are insert-only, for effect and sz.
     */
    public final byte mode;
    public final CTParaRPrImpl paraRPr;

    public RunPropsArrayAccessor(CTParaRPrImpl paraRPr, byte mode) {
        this.mode = mode;
        this.paraRPr = paraRPr;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        CTParaRPrImpl paraRPr = this.paraRPr;
        // A null index throws NullPointerException here for every mode.
        int intValue = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                return paraRPr.getHighlightArray(intValue);
            case 1:
                return paraRPr.insertNewHighlight(intValue);
            case 2:
                return paraRPr.getKernArray(intValue);
            case 3:
                return paraRPr.insertNewKern(intValue);
            case 4:
                return paraRPr.getBdrArray(intValue);
            case 5:
                return paraRPr.insertNewBdr(intValue);
            case 6:
                return paraRPr.insertNewEffect(intValue);
            case 7:
                return paraRPr.getFitTextArray(intValue);
            case 8:
                return paraRPr.insertNewFitText(intValue);
            case 9:
                return paraRPr.getBCsArray(intValue);
            case 10:
                return paraRPr.insertNewBCs(intValue);
            case 11:
                // For example, mode 11 with index 0 returns the first b element, and mode 12 with
                // index 0 places a new b before it.
                return paraRPr.getBArray(intValue);
            case 12:
                return paraRPr.insertNewB(intValue);
            case 13:
                return paraRPr.getWArray(intValue);
            case 14:
                return paraRPr.insertNewW(intValue);
            case 15:
                return paraRPr.getRStyleArray(intValue);
            case 16:
                return paraRPr.insertNewRStyle(intValue);
            case 17:
                return paraRPr.insertNewSz(intValue);
            case 18:
                return paraRPr.getEmbossArray(intValue);
            case 19:
                return paraRPr.insertNewEmboss(intValue);
            case 20:
                return paraRPr.getImprintArray(intValue);
            case 21:
                return paraRPr.insertNewImprint(intValue);
            case 22:
                return paraRPr.getEastAsianLayoutArray(intValue);
            case 23:
                return paraRPr.insertNewEastAsianLayout(intValue);
            case 24:
                return paraRPr.getColorArray(intValue);
            case 25:
                return paraRPr.insertNewColor(intValue);
            case 26:
                return paraRPr.getUArray(intValue);
            case 27:
                return paraRPr.insertNewU(intValue);
            case 28:
                return paraRPr.getLangArray(intValue);
            // Every byte outside 0 to 28, negatives included, inserts a lang element, the partner
            // of mode 28.
            default:
                return paraRPr.insertNewLang(intValue);
        }
    }
}
