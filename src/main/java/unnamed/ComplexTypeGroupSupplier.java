/*
 * Supplies one of the model-group particles (all, sequence, choice or group) of a fixed XML Schema
 * complex type, picked by a selector byte at construction, behind a common Supplier.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.ComplexType;

public final class ComplexTypeGroupSupplier implements Supplier {
   public final byte selector;
   public final ComplexType target;

   public ComplexTypeGroupSupplier(ComplexType target, byte selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final Object get() {
      byte selector = this.selector;
      ComplexType target = this.target;
      switch (selector) {
         case 0:
            return target.getAll();
         case 1:
            return target.getSequence();
         case 2:
            return target.getChoice();
         // Any selector other than 0, 1 or 2, including negative bytes, reads the group particle.
         default:
            return target.getGroup();
      }
   }
}
