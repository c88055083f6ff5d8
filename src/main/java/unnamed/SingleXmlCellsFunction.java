/*
 * Gives index access to the single XML cell entries of one CTSingleXmlCellsImpl. Kind 0 returns
 * the existing entry at the index; any other kind inserts a new empty entry there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;

public final class SingleXmlCellsFunction implements Function {
	public final byte kind;
	public final CTSingleXmlCellsImpl target;

	public SingleXmlCellsFunction(CTSingleXmlCellsImpl target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object apply(Object value) {
		byte selector = this.kind;
		Object owner = this.target;
		// A null throws NullPointerException on unboxing, and reading an index with no entry
		// throws IndexOutOfBoundsException.
		int index = (Integer)value;
		CTSingleXmlCellsImpl cells = (CTSingleXmlCellsImpl)owner;
		switch (selector) {
			case 0: {
				CTSingleXmlCellsImpl current = cells;
				return current.getSingleXmlCellArray(index);
			}
			default: {
				CTSingleXmlCellsImpl current = cells;
				return current.insertNewSingleXmlCell(index);
			}
		}
	}
}
