/*
 * Wraps one CTSRgbColorImpl and a kind byte as a Function from an Integer index to a color
 * transform child. Each kind either returns the existing child at the index through a get...Array
 * accessor, or inserts a new empty child there through insertNew... and returns it. Most child
 * types have their insert kind right after their read kind. Red is read by kind 5 but inserted by
 * 14, and inv is read by 0 but inserted by 25.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSRgbColorImpl;

public final class SRgbColorFunction implements Function {
	public final byte kind;
	public final CTSRgbColorImpl target;

	public SRgbColorFunction(CTSRgbColorImpl target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object apply(Object value) {
		byte selector = this.kind;
		Object owner = this.target;
		// The index is unboxed before the switch, so a null throws NullPointerException for any
		// kind.
		int index = (Integer)value;
		CTSRgbColorImpl color = (CTSRgbColorImpl)owner;
		// Example with one lumMod child present: kind 21 and index 0 returns it, and kind 21 and
		// index 1 throws IndexOutOfBoundsException. Kind 22 and index 0 places a new lumMod ahead
		// of the old one, which moves to index 1.
		switch (selector) {
			case 0: {
				CTSRgbColorImpl current = color;
				return current.getInvArray(index);
			}
			case 1: {
				CTSRgbColorImpl current = color;
				return current.getHueModArray(index);
			}
			case 2: {
				CTSRgbColorImpl current = color;
				return current.insertNewHueMod(index);
			}
			case 3: {
				CTSRgbColorImpl current = color;
				return current.getBlueOffArray(index);
			}
			case 4: {
				CTSRgbColorImpl current = color;
				return current.insertNewBlueOff(index);
			}
			case 5: {
				CTSRgbColorImpl current = color;
				return current.getRedArray(index);
			}
			case 6: {
				CTSRgbColorImpl current = color;
				return current.getGammaArray(index);
			}
			case 7: {
				CTSRgbColorImpl current = color;
				return current.insertNewGamma(index);
			}
			case 8:
				return color.getGreenOffArray(index);
			case 9: {
				CTSRgbColorImpl current = color;
				return current.insertNewGreenOff(index);
			}
			case 10: {
				CTSRgbColorImpl current = color;
				return current.getLumOffArray(index);
			}
			case 11: {
				CTSRgbColorImpl current = color;
				return current.insertNewLumOff(index);
			}
			case 12: {
				CTSRgbColorImpl current = color;
				return current.getBlueArray(index);
			}
			case 13: {
				CTSRgbColorImpl current = color;
				return current.insertNewBlue(index);
			}
			case 14: {
				CTSRgbColorImpl current = color;
				// Red is inserted here, while kind 5 reads it.
				return current.insertNewRed(index);
			}
			case 15: {
				CTSRgbColorImpl current = color;
				return current.getSatModArray(index);
			}
			case 16: {
				CTSRgbColorImpl current = color;
				return current.insertNewSatMod(index);
			}
			case 17: {
				CTSRgbColorImpl current = color;
				return current.getGrayArray(index);
			}
			case 18: {
				CTSRgbColorImpl current = color;
				return current.insertNewGray(index);
			}
			case 19: {
				CTSRgbColorImpl current = color;
				return current.getGreenArray(index);
			}
			case 20: {
				CTSRgbColorImpl current = color;
				return current.insertNewGreen(index);
			}
			case 21: {
				CTSRgbColorImpl current = color;
				return current.getLumModArray(index);
			}
			case 22: {
				CTSRgbColorImpl current = color;
				return current.insertNewLumMod(index);
			}
			case 23: {
				CTSRgbColorImpl current = color;
				return current.getInvGammaArray(index);
			}
			case 24: {
				CTSRgbColorImpl current = color;
				return current.insertNewInvGamma(index);
			}
			case 25: {
				CTSRgbColorImpl current = color;
				// Inv is inserted here, while kind 0 reads it.
				return current.insertNewInv(index);
			}
			case 26: {
				CTSRgbColorImpl current = color;
				return current.getAlphaModArray(index);
			}
			case 27: {
				CTSRgbColorImpl current = color;
				return current.insertNewAlphaMod(index);
			}
			case 28: {
				CTSRgbColorImpl current = color;
				return current.getBlueModArray(index);
			}
			// Kind 29 and any unlisted byte, negatives included, insert a blueMod child, which
			// kind 28 reads.
			default: {
				CTSRgbColorImpl current = color;
				return current.insertNewBlueMod(index);
			}
		}
	}
}
