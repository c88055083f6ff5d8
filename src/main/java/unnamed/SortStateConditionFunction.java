/*
 * Function over an Integer index into the wrapped CTSortStateImpl. Kind 0 returns the sort
 * condition at that index; any other kind inserts a new condition there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;

final public class SortStateConditionFunction implements Function {
	public final byte kind;
	public final CTSortStateImpl sortState;

	public SortStateConditionFunction(CTSortStateImpl impl, byte kind){
		this.kind = kind;
		this.sortState = impl;
	}

	@Override
	public final Object apply(Object o) {
		switch (kind){
			case 0:
				// o must be a non-null Integer, or the cast or unboxing throws.
				return sortState.getSortConditionArray(((Integer) o).intValue());
			default:
				return sortState.insertNewSortCondition(((Integer) o).intValue());
		}
	}
}
