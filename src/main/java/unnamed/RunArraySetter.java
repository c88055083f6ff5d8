/*
 * Sets one element in one of a Word run's repeated child arrays. A kind byte fixed at construction
 * picks the array, and accept() receives the position and the new element. Several instances with
 * different kinds can wrap the same run, and each call replaces the element at the given index in
 * that one array.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDrawing;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFldChar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdnRef;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPTab;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPicture;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRuby;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSym;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRImpl;

public final class RunArraySetter implements BiConsumer {
    public final byte kind;
    public final CTRImpl impl;

    public RunArraySetter(CTRImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final void accept(Object index, Object value) {
        byte kind = this.kind;
        CTRImpl impl = this.impl;
        // The index must arrive as a boxed Integer: null throws NullPointerException and any other
        // Number type throws ClassCastException. For example, index 2 with kind 19 sets the third
        // t element.
        int intValue = ((Integer) index).intValue();
        // The value is cast to the type the chosen array holds, so a value of the wrong type fails
        // with ClassCastException before the run changes.
        switch (kind) {
            case 0:
                impl.setFootnoteReferenceArray(intValue, (CTFtnEdnRef) value);
                return;
            case 1:
                // Kinds 1, 2, 7 to 10, 12, 14 to 18, 20, 22, 25 and 28 all take CTEmpty. Any
                // CTEmpty passes their cast, so only the kind decides which array receives it.
                impl.setMonthLongArray(intValue, (CTEmpty) value);
                return;
            case 2:
                impl.setSoftHyphenArray(intValue, (CTEmpty) value);
                return;
            case 3:
                // Kinds 3, 19, 21 and 24 all take CTText, for the instrText, t, delInstrText and
                // delText arrays.
                impl.setInstrTextArray(intValue, (CTText) value);
                return;
            case 4:
                impl.setFldCharArray(intValue, (CTFldChar) value);
                return;
            case 5:
                impl.setContentPartArray(intValue, (CTRel) value);
                return;
            case 6:
                impl.setRubyArray(intValue, (CTRuby) value);
                return;
            case 7:
                impl.setSeparatorArray(intValue, (CTEmpty) value);
                return;
            case 8:
                impl.setDayShortArray(intValue, (CTEmpty) value);
                return;
            case 9:
                impl.setDayLongArray(intValue, (CTEmpty) value);
                return;
            case 10:
                impl.setCrArray(intValue, (CTEmpty) value);
                return;
            case 11:
                impl.setDrawingArray(intValue, (CTDrawing) value);
                return;
            case 12:
                impl.setContinuationSeparatorArray(intValue, (CTEmpty) value);
                return;
            case 13:
                impl.setSymArray(intValue, (CTSym) value);
                return;
            case 14:
                impl.setYearShortArray(intValue, (CTEmpty) value);
                return;
            case 15:
                impl.setTabArray(intValue, (CTEmpty) value);
                return;
            case 16:
                impl.setAnnotationRefArray(intValue, (CTEmpty) value);
                return;
            case 17:
                impl.setPgNumArray(intValue, (CTEmpty) value);
                return;
            case 18:
                impl.setEndnoteRefArray(intValue, (CTEmpty) value);
                return;
            case 19:
                impl.setTArray(intValue, (CTText) value);
                return;
            case 20:
                impl.setFootnoteRefArray(intValue, (CTEmpty) value);
                return;
            case 21:
                impl.setDelInstrTextArray(intValue, (CTText) value);
                return;
            case 22:
                impl.setNoBreakHyphenArray(intValue, (CTEmpty) value);
                return;
            case 23:
                impl.setPictArray(intValue, (CTPicture) value);
                return;
            case 24:
                impl.setDelTextArray(intValue, (CTText) value);
                return;
            case 25:
                impl.setYearLongArray(intValue, (CTEmpty) value);
                return;
            case 26:
                impl.setPtabArray(intValue, (CTPTab) value);
                return;
            case 27:
                // Kinds 0 and 27 share CTFtnEdnRef, one for the footnote reference array and one
                // for the endnote reference array.
                impl.setEndnoteReferenceArray(intValue, (CTFtnEdnRef) value);
                return;
            case 28:
                impl.setMonthShortArray(intValue, (CTEmpty) value);
                return;
            // Kind 29 and every value outside 0 to 28 set a br element, so an unknown kind writes
            // into the break array instead of failing.
            default:
                impl.setBrArray(intValue, (CTBr) value);
                return;
        }
    }
}
