/*
 * Supplies a value from an iteration record: kind 0 passes the record to IterationRecord.a, and
 * any other kind returns getIteration boxed as a Boolean.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.IterationRecord;

public final class IterationSupplier implements Supplier {
 public final byte kind;
 public final IterationRecord target;
 public IterationSupplier(IterationRecord iteration, byte x){
  kind= x;
  target= iteration;
 }

 @Override
 public final Object get() {
  return switch (kind){
   case 0 -> IterationRecord.a(target);
    default -> target.getIteration();
  };
 }
}
