/*
 * Sets one run-property element of the held paragraph run properties at a given index. Kind
 * chooses which element array is written and so which type the value must have. The index is
 * unboxed from an Integer and the value is cast to the chosen element type. A mismatched argument
 * therefore throws ClassCastException before anything is set.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBorder;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTColor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFitText;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFonts;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHighlight;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLanguage;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTextScale;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTUnderline;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class ParaRPrSetter3 implements BiConsumer {
    
    public final byte kind;
    public final CTParaRPrImpl target;
    
    public ParaRPrSetter3(final CTParaRPrImpl target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }
    
    /**
     * Most kinds take a CTOnOff toggle. The exceptions are 5 (CTSignedHpsMeasure), 9, 15 and 20
     * (CTHpsMeasure), 14 (CTHighlight), 16 (CTBorder), 17 (CTFitText), 21 (CTTextScale), 22
     * (CTString), 25 (CTColor), 26 (CTUnderline), 27 (CTLanguage) and the default (CTFonts).
     */
    @Override
    public final void accept(final Object i, final Object value) {
        switch (kind) {
            case 0 -> target.setDstrikeArray((int) i, (CTOnOff) value);
            case 1 -> target.setShadowArray((int) i, (CTOnOff) value);
            case 2 -> target.setCapsArray((int) i, (CTOnOff) value);
            case 3 -> target.setSmallCapsArray((int) i, (CTOnOff) value);
            case 4 -> target.setICsArray((int) i, (CTOnOff) value);
            case 5 -> target.setPositionArray((int) i, (CTSignedHpsMeasure) value);
            case 6 -> target.setIArray((int) i, (CTOnOff) value);
            case 7 -> target.setOutlineArray((int) i, (CTOnOff) value);
            case 8 -> target.setRtlArray((int) i, (CTOnOff) value);
            case 9 -> target.setSzCsArray((int) i, (CTHpsMeasure) value);
            case 10 -> target.setWebHiddenArray((int) i, (CTOnOff) value);
            case 11 -> target.setOMathArray((int) i, (CTOnOff) value);
            case 12 -> target.setCsArray((int) i, (CTOnOff) value);
            case 13 -> target.setNoProofArray((int) i, (CTOnOff) value);
            case 14 -> target.setHighlightArray((int) i, (CTHighlight) value);
            case 15 -> target.setKernArray((int) i, (CTHpsMeasure) value);
            case 16 -> target.setBdrArray((int) i, (CTBorder) value);
            case 17 -> target.setFitTextArray((int) i, (CTFitText) value);
            case 18 -> target.setBCsArray((int) i, (CTOnOff) value);
            case 19 -> target.setBArray((int) i, (CTOnOff) value);
            case 20 -> target.setSzArray((int) i, (CTHpsMeasure) value);
            case 21 -> target.setWArray((int) i, (CTTextScale) value);
            case 22 -> target.setRStyleArray((int) i, (CTString) value);
            case 23 -> target.setEmbossArray((int) i, (CTOnOff) value);
            case 24 -> target.setImprintArray((int) i, (CTOnOff) value);
            case 25 -> target.setColorArray((int) i, (CTColor) value);
            case 26 -> target.setUArray((int) i, (CTUnderline) value);
            case 27 -> target.setLangArray((int) i, (CTLanguage) value);
            case 28 -> target.setStrikeArray((int) i, (CTOnOff) value);
            // Any kind outside 0 to 28, negatives included, lands here, so a caller using an
            // unlisted kind must pass a CTFonts value.
            default -> target.setRFontsArray((int) i, (CTFonts) value);
        }
    }
    
}
