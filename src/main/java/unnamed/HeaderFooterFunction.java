/*
 * Maps an index to a child element of the held header or footer body. Kind chooses both the
 * element type and whether the element at that index is read or a new one is inserted there and
 * returned.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHdrFtrImpl;

public final class HeaderFooterFunction implements Function {
	
	public final byte kind;
	public final CTHdrFtrImpl headerFooter;
	
	public HeaderFooterFunction(final CTHdrFtrImpl headerFooter, final byte kind) {
		this.kind = kind;
		this.headerFooter = headerFooter;
	}
	
	@Override
	public final Object apply(final Object i) {
		// Kinds 0 to 11 alternate between read (even) and insert (odd), but the table pair is
		// split: kind 12 reads a table and kind 21 inserts one. Because of this split, kinds 13 to
		// 20 read on odd numbers and insert on even ones, so kind 14 inserts a move-from range end
		// and kind 15 reads a comment range start. From 22 on, even kinds read again. Any kind
		// above 28, or any negative kind, inserts an oMathPara.
		return switch (kind) {
			case 0 -> headerFooter.getAltChunkArray((int) i);
			case 1 -> headerFooter.insertNewAltChunk((int) i);
			case 2 -> headerFooter.getPermEndArray((int) i);
			case 3 -> headerFooter.insertNewPermEnd((int) i);
			case 4 -> headerFooter.getCustomXmlDelRangeStartArray((int) i);
			case 5 -> headerFooter.insertNewCustomXmlDelRangeStart((int) i);
			case 6 -> headerFooter.getPermStartArray((int) i);
			case 7 -> headerFooter.insertNewPermStart((int) i);
			case 8 -> headerFooter.getCustomXmlMoveFromRangeEndArray((int) i);
			case 9 -> headerFooter.insertNewCustomXmlMoveFromRangeEnd((int) i);
			case 10 -> headerFooter.getCustomXmlInsRangeStartArray((int) i);
			case 11 -> headerFooter.insertNewCustomXmlInsRangeStart((int) i);
			case 12 -> headerFooter.getTblArray((int) i);
			case 13 -> headerFooter.getMoveFromRangeEndArray((int) i);
			case 14 -> headerFooter.insertNewMoveFromRangeEnd((int) i);
			case 15 -> headerFooter.getCommentRangeStartArray((int) i);
			case 16 -> headerFooter.insertNewCommentRangeStart((int) i);
			case 17 -> headerFooter.getInsArray((int) i);
			case 18 -> headerFooter.insertNewIns((int) i);
			case 19 -> headerFooter.getCustomXmlMoveFromRangeStartArray((int) i);
			case 20 -> headerFooter.insertNewCustomXmlMoveFromRangeStart((int) i);
			case 21 -> headerFooter.insertNewTbl((int) i);
			case 22 -> headerFooter.getCustomXmlInsRangeEndArray((int) i);
			case 23 -> headerFooter.insertNewCustomXmlInsRangeEnd((int) i);
			case 24 -> headerFooter.getSdtArray((int) i);
			case 25 -> headerFooter.insertNewSdt((int) i);
			case 26 -> headerFooter.getCustomXmlArray((int) i);
			case 27 -> headerFooter.insertNewCustomXml((int) i);
			case 28 -> headerFooter.getOMathParaArray((int) i);
			default -> headerFooter.insertNewOMathPara((int) i);
		};
	}
	
}
