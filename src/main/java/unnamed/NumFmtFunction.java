/*
 * Maps an index to a number-format entry of the held numFmts element. Kind 0 returns the entry at
 * that index; any other kind inserts a new entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTNumFmtsImpl;

public final class NumFmtFunction implements Function {
	
	public final byte kind;
	public final CTNumFmtsImpl numFmts;
	
	public NumFmtFunction(final CTNumFmtsImpl numFmts, final byte kind) {
		this.kind = kind;
		this.numFmts = numFmts;
	}
	
	@Override
	public final Object apply(final Object i) {
		// The index is cast from Object to int, so a null or non-Integer argument throws before
		// numFmts is used.
		switch (kind) {
			case 0: return numFmts.getNumFmtArray((int) i);
			default: return numFmts.insertNewNumFmt((int) i);
		}
	}
	
}
