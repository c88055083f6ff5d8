/*
 * Reads one short field of a fixed PaneRecord at call time, chosen by kind: 0 for x, 1 for y, 2
 * for top row, 3 for left column, and any other value for the active pane.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.PaneRecord;

public final class PaneSupplier implements Supplier {
	public final byte kind;
	public final PaneRecord target;

	public PaneSupplier(PaneRecord target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object get() {
		byte selector = this.kind;
		Object owner = this.target;
		PaneRecord pane = (PaneRecord)owner;
		short result;
		switch (selector) {
			case 0: {
				PaneRecord current = pane;
				result = current.getX();
				break;
			}
			case 1: {
				PaneRecord current = pane;
				result = current.getY();
				break;
			}
			case 2: {
				PaneRecord current = pane;
				result = current.getTopRow();
				break;
			}
			case 3: {
				PaneRecord current = pane;
				result = current.getLeftColumn();
				break;
			}
			default: {
				PaneRecord current = pane;
				result = current.getActivePane();
			}
		}

		// The short is boxed to a Short, so a caller that casts the result to Integer gets
		// ClassCastException.
		return result;
	}
}
