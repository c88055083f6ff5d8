/*
 * Wraps one CTRPrOriginalImpl and a kind byte as a Function from an Integer index to a
 * run-property child element. Some kinds read the existing element at that index through a
 * get...Array accessor. Others create a new empty element at the index through insertNew... and
 * return it for the caller to fill in. The owner is read at call time, so changes made to it
 * between calls are visible.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

public final class CtrPrOriginalFunction implements Function {
	public final byte kind;
	public final CTRPrOriginalImpl target;

	public CtrPrOriginalFunction(CTRPrOriginalImpl target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object apply(Object value) {
		byte selector = this.kind;
		Object owner = this.target;
		// Unboxing runs before dispatch, so a null index throws NullPointerException whatever the
		// kind.
		int index = (Integer)value;
		CTRPrOriginalImpl properties = (CTRPrOriginalImpl)owner;
		// Read and insert for one element are not always adjacent: strike is read by kind 0 but
		// inserted by kind 9, while rtl is read by 7 and inserted by 8. Example: kind 5 with index
		// 2 returns the third rFonts entry, and the getter throws IndexOutOfBoundsException when
		// there is no third entry.
		switch (selector) {
			case 0: {
				CTRPrOriginalImpl current = properties;
				return current.getStrikeArray(index);
			}
			case 1: {
				CTRPrOriginalImpl current = properties;
				return current.getOutlineArray(index);
			}
			case 2: {
				CTRPrOriginalImpl current = properties;
				return current.insertNewOutline(index);
			}
			case 3: {
				CTRPrOriginalImpl current = properties;
				return current.getBCsArray(index);
			}
			case 4: {
				CTRPrOriginalImpl current = properties;
				return current.insertNewBCs(index);
			}
			case 5: {
				CTRPrOriginalImpl current = properties;
				return current.getRFontsArray(index);
			}
			case 6: {
				CTRPrOriginalImpl current = properties;
				return current.insertNewRFonts(index);
			}
			case 7: {
				CTRPrOriginalImpl current = properties;
				return current.getRtlArray(index);
			}
			case 8:
				return properties.insertNewRtl(index);
			case 9: {
				CTRPrOriginalImpl current = properties;
				return current.insertNewStrike(index);
			}
			case 10: {
				CTRPrOriginalImpl current = properties;
				return current.getShdArray(index);
			}
			case 11: {
				CTRPrOriginalImpl current = properties;
				return current.insertNewShd(index);
			}
			case 12: {
				CTRPrOriginalImpl current = properties;
				return current.getSnapToGridArray(index);
			}
			case 13: {
				CTRPrOriginalImpl current = properties;
				return current.insertNewSnapToGrid(index);
			}
			case 14: {
				CTRPrOriginalImpl current = properties;
				return current.getEmArray(index);
			}
			case 15: {
				CTRPrOriginalImpl current = properties;
				return current.insertNewEm(index);
			}
			case 16: {
				CTRPrOriginalImpl current = properties;
				return current.getColorArray(index);
			}
			// Kind 17, and any unlisted byte including negatives, inserts a color element, which
			// kind 16 reads.
			default: {
				CTRPrOriginalImpl current = properties;
				return current.insertNewColor(index);
			}
		}
	}
}
