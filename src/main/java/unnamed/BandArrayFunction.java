/*
 * Adapts static BandSet lookups to an IntFunction: the CpBands and int array are bound at
 * construction, and the type code picks one of twelve BandSet methods. apply passes both bound
 * values along with the given index and returns that method's result unchanged.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.compress.harmony.unpack200.BandSet;
import org.apache.commons.compress.harmony.unpack200.CpBands;

public final class BandArrayFunction implements IntFunction {
   // selects which band lookup is used
   public final byte type;
   public final CpBands bands;
   /**
    * Stored by reference; apply hands this same array to the chosen lookup on every call.
    */
   public final int[] values;

   public BandArrayFunction(CpBands bands, int[] values, byte type) {
      this.type = type;
      this.bands = bands;
      this.values = values;
   }

   @Override
   public final Object apply(int index) {
      byte type = this.type;
      int[] values = this.values;
      CpBands bands = this.bands;
      switch(type) {
      case 0:
         return BandSet.f(bands, values, index);
      case 1:
         return BandSet.i(bands, values, index);
      case 2:
         return BandSet.g(bands, values, index);
      case 3:
         return BandSet.l(bands, values, index);
      case 4:
         return BandSet.d(bands, values, index);
      case 5:
         return BandSet.k(bands, values, index);
      case 6:
         return BandSet.h(bands, values, index);
      case 7:
         return BandSet.c(bands, values, index);
      case 8:
         return BandSet.j(bands, values, index);
      case 9:
         return BandSet.a(bands, values, index);
      case 10:
         return BandSet.e(bands, values, index);
      // Codes above 10 or below 0 all use this lookup.
      default:
         return BandSet.m(bands, values, index);
      }
   }
}
