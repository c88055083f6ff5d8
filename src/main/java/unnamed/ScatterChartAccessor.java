/*
 * Reads or inserts one indexed series or axis-id entry of a scatter chart. Kinds 0 and 2 return
 * the existing element at the index. Kind 1 and any other byte insert a new element there and
 * return it, which changes the chart.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTScatterChartImpl;

public final class ScatterChartAccessor implements Function {

    public final byte                  kind;
    public final CTScatterChartImpl scatter;

	public ScatterChartAccessor(CTScatterChartImpl impl, byte b) {
		this.kind = b;
		this.scatter = impl;
	}

	@Override
	public final Object apply(Object t) {
		byte kind = this.kind;
		CTScatterChartImpl impl = this.scatter;
		int value = (int) t;
		switch(kind) {
		case 0:
			return impl.getSerArray(value);
		case 1:
			return impl.insertNewSer(value);
		case 2:
			return impl.getAxIdArray(value);
		default:
			return impl.insertNewAxId(value);
		}
		
	}

}
