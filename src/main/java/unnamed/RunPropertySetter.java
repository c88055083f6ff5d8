/*
 * Replaces one indexed entry of a run-properties element, given an index and the new property
 * element. The kind byte fixed at construction picks which of thirty property arrays is written:
 * kinds 0 to 28 have their own case, and every other byte writes the BCs array. The index is
 * unboxed from the first argument, and the second is cast to the array's element type before the
 * setter runs.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBorder;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFitText;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHighlight;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLanguage;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedTwipsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTextScale;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTUnderline;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTVerticalAlignRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

public final class RunPropertySetter implements BiConsumer {

	public final byte               kind;
	public final CTRPrOriginalImpl    runProperties;

	public RunPropertySetter(CTRPrOriginalImpl impl, byte b) {
		this.kind = b;
		this.runProperties = impl;
	}

	@Override
	public final void accept(Object t, Object u) {
		byte kind = this.kind;
		CTRPrOriginalImpl impl = this.runProperties;
		// A null or non-Integer index throws here, before any property is changed.
		int value = (int) t;
		switch(kind) {
		case 0:
			impl.setSzArray(value, (CTHpsMeasure) u);
			return;
		case 1:
			impl.setPositionArray(value, (CTSignedHpsMeasure) u);
			return;
		case 2:
			impl.setRStyleArray(value, (CTString) u);
			return;
		case 3:
			impl.setWArray(value, (CTTextScale) u);
			return;
		case 4:
			impl.setDstrikeArray(value, (CTOnOff) u);
			return;
		case 5:
			impl.setBdrArray(value, (CTBorder) u);
			return;
		case 6:
			impl.setFitTextArray(value, (CTFitText) u);
			return;
		case 7:
			impl.setSpecVanishArray(value, (CTOnOff) u);
			return;
		case 8:
			impl.setLangArray(value, (CTLanguage) u);
			return;
		case 9:
			impl.setBArray(value, (CTOnOff) u);
			return;
		case 10:
			impl.setNoProofArray(value, (CTOnOff) u);
			return;
		case 11:
			impl.setWebHiddenArray(value, (CTOnOff) u);
			return;
		case 12:
			impl.setKernArray(value, (CTHpsMeasure) u);
			return;
		case 13:
			impl.setUArray(value, (CTUnderline) u);
			return;
		case 14:
			impl.setSmallCapsArray(value, (CTOnOff) u);
			return;
		case 15:
			impl.setEmbossArray(value, (CTOnOff) u);
			return;
		case 16:
			impl.setHighlightArray(value, (CTHighlight) u);
			return;
		case 17:
			impl.setCapsArray(value, (CTOnOff) u);
			return;
		case 18:
			impl.setImprintArray(value, (CTOnOff) u);
			return;
		case 19:
			impl.setSzCsArray(value, (CTHpsMeasure) u);
			return;
		case 20:
			impl.setCsArray(value, (CTOnOff) u);
			return;
		case 21:
			impl.setShadowArray(value, (CTOnOff) u);
			return;
		case 22:
			impl.setVanishArray(value, (CTOnOff) u);
			return;
		case 23:
			impl.setVertAlignArray(value, (CTVerticalAlignRun) u);
			return;
		case 24:
			impl.setOMathArray(value, (CTOnOff) u);
			return;
		case 25:
			impl.setICsArray(value, (CTOnOff) u);
			return;
		case 26:
			impl.setIArray(value, (CTOnOff) u);
			return;
		case 27:
			impl.setSpacingArray(value, (CTSignedTwipsMeasure) u);
			return;
		case 28:
			impl.setOutlineArray(value, (CTOnOff) u);
			return;
		// Taken for kind 29 and for any byte outside 0 to 28, including negatives.
		default:
			impl.setBCsArray(value, (CTOnOff) u);
			return;
		}
	}

}
