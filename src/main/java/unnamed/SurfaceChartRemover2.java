/*
 * Removes an indexed child from one surface chart, with the kind byte choosing axis IDs for 0 and
 * series for any other value.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTSurfaceChartImpl;

public final class SurfaceChartRemover2 implements Consumer {
	public final byte kind;
	public final CTSurfaceChartImpl target;

	public SurfaceChartRemover2(CTSurfaceChartImpl target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object value) {
		byte selector = this.kind;
		Object owner = this.target;
		// Unboxing comes before the switch, so a null index throws NullPointerException and leaves
		// the chart unchanged.
		int index = (Integer)value;
		CTSurfaceChartImpl chart = (CTSurfaceChartImpl)owner;
		switch (selector) {
			case 0: {
				CTSurfaceChartImpl current = chart;
				current.removeAxId(index);
				break;
			}
			default: {
				CTSurfaceChartImpl current = chart;
				current.removeSer(index);
			}
		}

	}
}
