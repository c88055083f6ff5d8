/*
 * Replaces the element at a given index inside one repeated run-property list of a paragraph-mark
 * revision element. The kind byte fixed at construction selects which of 30 lists is written. The
 * first argument is the boxed index and the second is the replacement element, which is cast to
 * the type that list holds.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBorder;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFitText;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFonts;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHighlight;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLanguage;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTShd;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTextScale;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTUnderline;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTVerticalAlignRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class ParaRPrSetter2 implements BiConsumer {
    public final byte kind;
    public final CTParaRPrOriginalImpl target;

    public ParaRPrSetter2(CTParaRPrOriginalImpl cTParaRPrOriginalImpl, byte b) {
        this.kind = b;
        this.target = cTParaRPrOriginalImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        byte b = this.kind;
        CTParaRPrOriginalImpl cTParaRPrOriginalImpl = this.target;
        // The index is unboxed before the switch, so a null or non-Integer first argument fails
        // for every kind before the value argument is checked.
        int intValue = ((Integer) obj).intValue();
        // Each case casts the second argument to the type its setter needs. For example, passing a
        // CTOnOff with kind 0 (kern, which takes a CTHpsMeasure) throws ClassCastException before
        // the target is changed.
        switch (b) {
            case 0:
                // Kinds 0, 2 and 6 all take a CTHpsMeasure, for kern, size and complex-script
                // size.
                cTParaRPrOriginalImpl.setKernArray(intValue, (CTHpsMeasure) obj2);
                return;
            case 1:
                // Sixteen of the thirty kinds, counting the default, take a CTOnOff toggle
                // element: 1, 4, 5, 7, 8, 10, 12, 13, 15, 19, 21, 23, 24, 27, 28 and the default.
                cTParaRPrOriginalImpl.setVanishArray(intValue, (CTOnOff) obj2);
                return;
            case 2:
                cTParaRPrOriginalImpl.setSzArray(intValue, (CTHpsMeasure) obj2);
                return;
            case 3:
                // Kind 3 is the only kind that takes a CTUnderline.
                cTParaRPrOriginalImpl.setUArray(intValue, (CTUnderline) obj2);
                return;
            case 4:
                cTParaRPrOriginalImpl.setStrikeArray(intValue, (CTOnOff) obj2);
                return;
            case 5:
                cTParaRPrOriginalImpl.setOutlineArray(intValue, (CTOnOff) obj2);
                return;
            case 6:
                cTParaRPrOriginalImpl.setSzCsArray(intValue, (CTHpsMeasure) obj2);
                return;
            case 7:
                cTParaRPrOriginalImpl.setSnapToGridArray(intValue, (CTOnOff) obj2);
                return;
            case 8:
                cTParaRPrOriginalImpl.setImprintArray(intValue, (CTOnOff) obj2);
                return;
            case 9:
                // Kind 9 is the only kind that takes a CTFitText.
                cTParaRPrOriginalImpl.setFitTextArray(intValue, (CTFitText) obj2);
                return;
            case 10:
                cTParaRPrOriginalImpl.setNoProofArray(intValue, (CTOnOff) obj2);
                return;
            case 11:
                // Kind 11 writes the vertical-alignment list and needs a CTVerticalAlignRun.
                cTParaRPrOriginalImpl.setVertAlignArray(intValue, (CTVerticalAlignRun) obj2);
                return;
            case 12:
                cTParaRPrOriginalImpl.setSmallCapsArray(intValue, (CTOnOff) obj2);
                return;
            case 13:
                cTParaRPrOriginalImpl.setWebHiddenArray(intValue, (CTOnOff) obj2);
                return;
            case 14:
                // Kinds 14, 16, 17 and 18 each take their own type: CTHighlight, CTBorder, CTFonts
                // and CTLanguage.
                cTParaRPrOriginalImpl.setHighlightArray(intValue, (CTHighlight) obj2);
                return;
            case 15:
                cTParaRPrOriginalImpl.setOMathArray(intValue, (CTOnOff) obj2);
                return;
            case 16:
                cTParaRPrOriginalImpl.setBdrArray(intValue, (CTBorder) obj2);
                return;
            case 17:
                cTParaRPrOriginalImpl.setRFontsArray(intValue, (CTFonts) obj2);
                return;
            case 18:
                cTParaRPrOriginalImpl.setLangArray(intValue, (CTLanguage) obj2);
                return;
            case 19:
                cTParaRPrOriginalImpl.setShadowArray(intValue, (CTOnOff) obj2);
                return;
            case 20:
                // Kind 20 writes the emphasis-mark list with a CTEm.
                cTParaRPrOriginalImpl.setEmArray(intValue, (CTEm) obj2);
                return;
            case 21:
                cTParaRPrOriginalImpl.setSpecVanishArray(intValue, (CTOnOff) obj2);
                return;
            case 22:
                // Kind 22 writes the w list, whose entries are CTTextScale values.
                cTParaRPrOriginalImpl.setWArray(intValue, (CTTextScale) obj2);
                return;
            case 23:
                cTParaRPrOriginalImpl.setEmbossArray(intValue, (CTOnOff) obj2);
                return;
            case 24:
                cTParaRPrOriginalImpl.setICsArray(intValue, (CTOnOff) obj2);
                return;
            case 25:
                // Kinds 25 and 26 take a CTShd for shading and a CTString for the run style
                // reference.
                cTParaRPrOriginalImpl.setShdArray(intValue, (CTShd) obj2);
                return;
            case 26:
                cTParaRPrOriginalImpl.setRStyleArray(intValue, (CTString) obj2);
                return;
            case 27:
                cTParaRPrOriginalImpl.setDstrikeArray(intValue, (CTOnOff) obj2);
                return;
            case 28:
                cTParaRPrOriginalImpl.setCsArray(intValue, (CTOnOff) obj2);
                return;
            // Any kind outside 0 to 28, including negative bytes, falls through to here and writes
            // the caps list.
            default:
                cTParaRPrOriginalImpl.setCapsArray(intValue, (CTOnOff) obj2);
                return;
        }
    }
}
