/*
 * Builds and returns a new object from the stored class and size on every get call. The variant
 * byte set at construction picks which of two ArrayUtils helpers does the building.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.ArrayUtils;

public final class ArrayFactory implements Supplier {
   public final byte variant;
   public final Class type;
   public final int size;

   public ArrayFactory(Class type, int size, byte variant) {
      this.variant = variant;
      this.type = type;
      this.size = size;
   }

   @Override
   public final Object get() {
      byte variant = this.variant;
      Object result;
      // Variant 0 goes to the first helper. Every other byte value, negative ones included, falls
      // to the default branch.
      switch(variant) {
      case 0:
         {
            Class type = this.type;
            result = ArrayUtils.m(this.size, type);
            break;
         }
      default:
         {
            Class type = this.type;
            result = ArrayUtils.c(this.size, type);
         }
      }

      return result;
   }
}
