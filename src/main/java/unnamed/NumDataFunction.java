/*
 * Gets or inserts a numeric data point at the Integer index given to apply: kind 0 returns the
 * existing point, and any other kind inserts a new one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTNumDataImpl;

public final class NumDataFunction implements Function {
 public final byte kind;
 public final CTNumDataImpl target;
 public NumDataFunction(CTNumDataImpl numData, byte x){
  kind= x;
  target= numData;

 }

 @Override
 public final Object apply(Object o) {
  return switch (kind){
   case 0 -> target.getPtArray((Integer) o);
   default -> target.insertNewPt((Integer) o);
  };
 }
}
