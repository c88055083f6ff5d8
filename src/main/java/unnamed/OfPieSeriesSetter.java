/*
 * BiConsumer that writes the second argument into the of-pie chart at the index given by the
 * first. Opcode 0 replaces a series, and any other opcode replaces a series-lines element.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.chart.CTChartLines;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTOfPieChartImpl;

public final class OfPieSeriesSetter implements BiConsumer{
	public final byte opcode;
	public final CTOfPieChartImpl target;
	public OfPieSeriesSetter(CTOfPieChartImpl target, byte opcode){
		this.opcode = opcode;
		this.target = target;
	}
	@Override
    @SuppressWarnings({"unchecked", "rawtypes"})
	public final void accept(Object val0, Object val1) {
         // The index must be a non-null Integer and the value must match the opcode's type.
         // Otherwise NullPointerException or ClassCastException is thrown before anything is set.
         int arg0 = (int)val0;
         switch (opcode){
         	case 0: this.target.setSerArray(arg0, (CTPieSer)val1);
     			return;
         	default: this.target.setSerLinesArray(arg0, (CTChartLines)val1);
 				return;
         }
   }
}
