/*
 * Replaces one entry of a chart plot area's repeated child arrays, given an index and the new
 * element. The kind byte fixed at construction picks which array is written: eighteen chart and
 * axis kinds have their own numbered case, and every other byte writes the SerAx array. The first
 * argument is unboxed to the int index, and the second is cast to that array's element type.
 * Because both happen before the setter runs, a mismatch fails with an exception and nothing is
 * written.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTArea3DChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTAreaChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBar3DChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBarChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTBubbleChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTCatAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDateAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDoughnutChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLine3DChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTLineChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTOfPieChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPie3DChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTRadarChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTScatterChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSerAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSurface3DChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTSurfaceChart;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTValAx;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPlotAreaImpl;

public final class PlotAreaArraySetter implements BiConsumer {

    /**
     * Fixed at construction. Values 0 to 17 select named arrays, and anything else, including
     * negative bytes, selects the SerAx array.
     */
    public final byte            kind;
    /**
     * The plot area that every call writes into; the instance holds no other state.
     */
    public final CTPlotAreaImpl    plotArea;

	public PlotAreaArraySetter(CTPlotAreaImpl impl, byte b) {
		this.kind = b;
		this.plotArea = impl;
	}

	@Override
	public final void accept(Object t, Object u) {
		byte kind = this.kind;
		CTPlotAreaImpl impl = this.plotArea;
		// A null t throws NullPointerException and a non-Integer t throws ClassCastException, both
		// before any write.
		int value = (int) t;
		switch(kind) {
		// Example: kind 0 called with (2, chart) becomes setBar3DChartArray(2, chart), so position
		// 2 of the 3D bar chart array receives that chart. The index is passed through here
		// without a range check.
		case 0:
			impl.setBar3DChartArray(value, (CTBar3DChart) u);
			return;
		case 1:
			impl.setBubbleChartArray(value, (CTBubbleChart) u);
			return;
		case 2:
			impl.setValAxArray(value, (CTValAx) u);
			return;
		case 3:
			impl.setCatAxArray(value, (CTCatAx) u);
			return;
		case 4:
			impl.setSurfaceChartArray(value, (CTSurfaceChart) u);
			return;
		case 5:
			impl.setRadarChartArray(value, (CTRadarChart) u);
			return;
		case 6:
			impl.setLineChartArray(value, (CTLineChart) u);
			return;
		case 7:
			impl.setPie3DChartArray(value, (CTPie3DChart) u);
			return;
		case 8:
			impl.setDateAxArray(value, (CTDateAx) u);
			return;
		case 9:
			impl.setLine3DChartArray(value, (CTLine3DChart) u);
			return;
		case 10:
			impl.setSurface3DChartArray(value, (CTSurface3DChart) u);
			return;
		case 11:
			impl.setScatterChartArray(value, (CTScatterChart) u);
			return;
		case 12:
			impl.setDoughnutChartArray(value, (CTDoughnutChart) u);
			return;
		case 13:
			impl.setOfPieChartArray(value, (CTOfPieChart) u);
			return;
		case 14:
			impl.setBarChartArray(value, (CTBarChart) u);
			return;
		case 15:
			impl.setPieChartArray(value, (CTPieChart) u);
			return;
		case 16:
			impl.setArea3DChartArray(value, (CTArea3DChart) u);
			return;
		case 17:
			impl.setAreaChartArray(value, (CTAreaChart) u);
			return;
		// Reached by kind 18 and by any byte outside 0 to 17, such as -1.
		default:
			impl.setSerAxArray(value, (CTSerAx) u);
			return;
		}
	}

}
