/*
 * Binds a SOAPPart and a String array into a Function over DOM nodes. apply passes part, names and
 * the node, in that order, to DomImpl.Q0 for variant 0 or to DomImpl.K0 for any other value.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.soap.SOAPPart;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomNodeFunction2 implements Function {
   public final byte variant;
   public final String[] names;
   public final SOAPPart part;

   public DomNodeFunction2(SOAPPart part, String[] names, byte variant) {
      this.variant = variant;
      this.part = part;
      this.names = names;
   }

   public final Object apply(Object node) {
      byte variant = this.variant;
      SOAPPart part = this.part;
      String[] names = this.names;
      // An argument that is not a DomImpl.Dom fails here with ClassCastException before either
      // helper runs.
      DomImpl.Dom dom = (DomImpl.Dom)node;
      switch(variant) {
      case 0:
         return DomImpl.Q0(part, names, dom);
      default:
         return DomImpl.K0(part, names, dom);
      }
   }
}
