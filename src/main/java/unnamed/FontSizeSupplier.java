/*
 * Supplies one child-element count of the held font, with kind naming which element list is
 * counted. The int from each sizeOf call is boxed to an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontImpl;

public final class FontSizeSupplier implements Supplier {
	
	public final byte kind;
	public final CTFontImpl font;
	
	public FontSizeSupplier(final CTFontImpl font, final byte kind) {
		this.kind = kind;
		this.font = font;
	}
	
	@Override
	public final Object get() {
		// Kinds 0 to 13 pick one list each, and any other kind, negatives included, counts the
		// extend elements; for example, kind 5 returns the number of color elements.
		return switch (kind) {
			case 0 -> font.sizeOfIArray();
			case 1 -> font.sizeOfSzArray();
			case 2 -> font.sizeOfCondenseArray();
			case 3 -> font.sizeOfNameArray();
			case 4 -> font.sizeOfBArray();
			case 5 -> font.sizeOfColorArray();
			case 6 -> font.sizeOfSchemeArray();
			case 7 -> font.sizeOfFamilyArray();
			case 8 -> font.sizeOfUArray();
			case 9 -> font.sizeOfStrikeArray();
			case 10 -> font.sizeOfVertAlignArray();
			case 11 -> font.sizeOfCharsetArray();
			case 12 -> font.sizeOfOutlineArray();
			case 13 -> font.sizeOfShadowArray();
			default -> font.sizeOfExtendArray();
		};
	}
	
}
