/*
 * Maps an int index to a value drawn from one source object. A kind byte fixed at construction
 * says what type the source has and which static helper receives it. The caller must pair kind and
 * source correctly, because each branch casts the source and a mismatch throws ClassCastException.
 */
package unnamed;

import java.util.function.IntFunction;

import org.apache.commons.compress.harmony.unpack200.CpBands;
import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.Functions;
import org.apache.xmlbeans.impl.xpath.XPathExecutionContext;

public final class ArrayElementAccessor implements IntFunction {
   public final byte kind;
   public final Object source;

   public ArrayElementAccessor(Object source, byte kind) {
      this.kind = kind;
      this.source = source;
   }

   @Override
   public final Object apply(int index) {
      // Kinds 0 to 7 cover the eight primitive array types. Kind 7 passes the index before the
      // array, unlike the others, and every kind above 9 falls through to the last branch.
      switch (this.kind) {
         case 0:
            return ArrayUtils.w((float[])this.source, index);
         case 1:
            return ArrayUtils.s((char[])this.source, index);
         case 2:
            return ArrayUtils.h((int[])this.source, index);
         case 3:
            return ArrayUtils.q((boolean[])this.source, index);
         case 4:
            return ArrayUtils.l((double[])this.source, index);
         case 5:
            return ArrayUtils.a((long[])this.source, index);
         case 6:
            return ArrayUtils.n((short[])this.source, index);
         case 7:
            return ArrayUtils.x(index, (byte[])this.source);
         case 8:
            return CpBands.q((CpBands)this.source, index);
         case 9:
            return Functions.q((Functions.FailableRunnable[])this.source, index);
         default:
            return XPathExecutionContext.a((XPathExecutionContext)this.source, index);
      }
   }
}
