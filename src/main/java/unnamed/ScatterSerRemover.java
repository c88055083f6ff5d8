/*
 * Removes an indexed child from one scatter chart series, with the kind byte choosing the list: 0
 * for data points, 1 for error bars, and any other value for trendlines.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterSerImpl;

public final class ScatterSerRemover implements Consumer {
	public final byte kind;
	public final CTScatterSerImpl target;

	public ScatterSerRemover(CTScatterSerImpl target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object value) {
		byte selector = this.kind;
		Object owner = this.target;
		// A null index throws NullPointerException on unboxing, before any removal. A removal
		// shifts the later children of that list down by one.
		int index = (Integer)value;
		CTScatterSerImpl series = (CTScatterSerImpl)owner;
		switch (selector) {
			case 0: {
				CTScatterSerImpl current = series;
				current.removeDPt(index);
				break;
			}
			case 1: {
				CTScatterSerImpl current = series;
				current.removeErrBars(index);
				break;
			}
			default: {
				CTScatterSerImpl current = series;
				current.removeTrendline(index);
			}
		}

	}
}
