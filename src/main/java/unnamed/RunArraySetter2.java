/*
 * BiConsumer that replaces one child of a math run at a given index. The first argument is the
 * index, the second is the new child, and the opcode chosen at construction picks which child
 * array is written. The arrays cover run content such as text, breaks, tabs, symbols, drawings,
 * field characters and date markers, plus the math text array. Each call writes a single element,
 * so filling several positions takes one call per index.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTText;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDrawing;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEmpty;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFldChar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFtnEdnRef;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPTab;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPicture;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRuby;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSym;

public final class RunArraySetter2 implements BiConsumer{
	public final byte opcode;
	public final CTRImpl target;
	/**
	 * Opcodes 0 to 28 pick the cases below. Values from 29 upward, and negative bytes, fall to the
	 * default and set a no-break hyphen.
	 */
	public RunArraySetter2(CTRImpl target, byte opcode){
		this.opcode = opcode;
		this.target = target;
	}
	@Override
    @SuppressWarnings({"unchecked", "rawtypes"})
	public final void accept(Object val0, Object val1) {
         // A null index fails unboxing with NullPointerException. The value is cast before its
         // setter runs, so a value of the wrong type throws ClassCastException and leaves the run
         // unchanged.
         int arg0 = (int)val0;
         switch (opcode){
         	// Opcodes 0, 1, 3, 4, 5, 8, 10, 15, 16, 17, 21, 22, 23, 25 and the default all take
         	// CTEmpty. For these, the cast cannot catch a value meant for a different marker
         	// array, and only the opcode decides which array is written.
         	case 0: this.target.setFootnoteRefArray(arg0, (CTEmpty)val1);
     			return;
         	case 1: this.target.setDayShortArray(arg0, (CTEmpty)val1);
     			return;
         	case 2: this.target.setEndnoteReferenceArray(arg0, (CTFtnEdnRef)val1);
     			return;
         	case 3: this.target.setEndnoteRefArray(arg0, (CTEmpty)val1);
     			return;
         	case 4: this.target.setDayLongArray(arg0, (CTEmpty)val1);
     			return;
         	case 5: this.target.setContinuationSeparatorArray(arg0, (CTEmpty)val1);
     			return;
         	case 6: this.target.setBrArray(arg0, (CTBr)val1);
     			return;
         	case 7: this.target.setCommentReferenceArray(arg0, (CTMarkup)val1);
     			return;
         	case 8: this.target.setMonthLongArray(arg0, (CTEmpty)val1);
     			return;
     		case 9: this.target.setSymArray(arg0, (CTSym)val1);
     			return;
         	case 10: this.target.setTabArray(arg0, (CTEmpty)val1);
     			return;
         	case 11: this.target.setPtabArray(arg0, (CTPTab)val1);
     			return;
         	case 12: this.target.setContentPartArray(arg0, (CTRel)val1);
     			return;
         	case 13: this.target.setDrawingArray(arg0, (CTDrawing)val1);
     			return;
     		// Opcode 14 is the only case that takes the math CTText. Opcodes 18, 19, 24 and 27
     		// take the wordprocessing CTText, so a value of one kind fails the cast for the other.
     		case 14: this.target.setT2Array(arg0, (CTText)val1);
     			return;
         	case 15: this.target.setAnnotationRefArray(arg0, (CTEmpty)val1);
     			return;
         	case 16: this.target.setSeparatorArray(arg0, (CTEmpty)val1);
     			return;
         	case 17: this.target.setYearShortArray(arg0, (CTEmpty)val1);
     			return;
         	case 18: this.target.setInstrTextArray(arg0, (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText)val1);
     			return;
         	case 19: this.target.setDelTextArray(arg0, (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText)val1);
     			return;
         	case 20: this.target.setPictArray(arg0, (CTPicture)val1);
     			return;
         	case 21: this.target.setSoftHyphenArray(arg0, (CTEmpty)val1);
     			return;
         	case 22: this.target.setYearLongArray(arg0, (CTEmpty)val1);
     			return;
     		case 23: this.target.setCrArray(arg0, (CTEmpty)val1);
     			return;
         	// Example: opcode 24 with index 0 and a wordprocessing CTText replaces the run's first
         	// t element. That element must already exist.
         	case 24: this.target.setTArray(arg0, (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText)val1);
     			return;
         	case 25: this.target.setMonthShortArray(arg0, (CTEmpty)val1);
     			return;
         	case 26: this.target.setFldCharArray(arg0, (CTFldChar)val1);
     			return;
         	case 27: this.target.setDelInstrTextArray(arg0, (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTText)val1);
     			return;
         	case 28: this.target.setRubyArray(arg0, (CTRuby)val1);
     			return;
         	default: this.target.setNoBreakHyphenArray(arg0, (CTEmpty)val1);
     			return;
         }
   }
}
