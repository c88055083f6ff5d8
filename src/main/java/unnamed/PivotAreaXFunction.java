/*
 * Maps an index to an x element of a pivot area reference: code 0 returns the existing element at
 * that index, and any other code inserts a new x element at that index and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferenceImpl;

public final class PivotAreaXFunction implements Function {
   public final CTPivotAreaReferenceImpl reference;
   // 0 reads the x element at the index, otherwise inserts a new one
   public final byte type;

   public PivotAreaXFunction(CTPivotAreaReferenceImpl reference, byte type) {
      this.type = type;
      this.reference = reference;
   }

   @Override
   public final Object apply(Object index) {
      byte type = this.type;
      CTPivotAreaReferenceImpl reference = this.reference;
      int position = (Integer)index;
      switch(type) {
      case 0:
         return reference.getXArray(position);
      default:
         return reference.insertNewX(position);
      }
   }
}
