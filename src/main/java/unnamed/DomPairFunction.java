/*
 * Applies one of two static DomImpl operations, chosen by id, to a fixed start and end node plus
 * the node passed in, and returns the node that operation yields. Both nodes are fixed at
 * construction, so one instance always works on the same pair.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomPairFunction implements Function {
   public final byte id;
   public final org.apache.xmlbeans.impl.store.DomImpl.Dom end;
   public final org.apache.xmlbeans.impl.store.DomImpl.Dom start;

   public DomPairFunction(org.apache.xmlbeans.impl.store.DomImpl.Dom start, org.apache.xmlbeans.impl.store.DomImpl.Dom end, byte id) {
      this.id = id;
      this.start = start;
      this.end = end;
   }

   @Override
   public final Object apply(Object value) {
      DomImpl.Dom dom;
      switch (this.id) {
         case 0:
            dom = (DomImpl.Dom)value;
            dom = DomImpl.W(this.start, this.end, dom);
            return dom;
         default:
            dom = (DomImpl.Dom)value;
            dom = DomImpl.R0(this.start, this.end, dom);
            return dom;
      }
   }
}
