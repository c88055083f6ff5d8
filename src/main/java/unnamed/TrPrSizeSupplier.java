/*
 * Returns, on each get(), how many children of one kind a Word table row property element holds,
 * chosen by the kind byte and boxed as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTrPrBaseImpl;

public final class TrPrSizeSupplier implements Supplier {
	public final byte kind;
	public final CTTrPrBaseImpl trPr;

	public TrPrSizeSupplier(CTTrPrBaseImpl trPr, byte kind) {
		this.kind = kind;
		this.trPr = trPr;
	}

	@Override
	public final Object get() {
		byte kind = this.kind;
		CTTrPrBaseImpl trPr = this.trPr;
		
		switch (kind) {
		case 0:
			return trPr.sizeOfCantSplitArray();
			
		case 1:
			return trPr.sizeOfTrHeightArray();
			
		case 2:
			return trPr.sizeOfDivIdArray();
			
		case 3:
			return trPr.sizeOfCnfStyleArray();
			
		case 4:
			return trPr.sizeOfGridBeforeArray();
			
		case 5:
			return trPr.sizeOfWAfterArray();
			
		case 6:
			return trPr.sizeOfHiddenArray();
			
		case 7:
			return trPr.sizeOfWBeforeArray();
			
		case 8:
			return trPr.sizeOfGridAfterArray();
			
		case 9:
			return trPr.sizeOfJcArray();
			
		case 10:
			return trPr.sizeOfTblCellSpacingArray();
			
		// Kind 11 lands here, as does any kind above 11 or any negative byte, and each gets the
		// table header count.
		default:
			return trPr.sizeOfTblHeaderArray();
		}
	}
}
