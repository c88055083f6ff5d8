/*
 * Turns a fixed namespace and local name into a Function over DOM nodes. apply() casts its
 * argument to DomImpl.Dom and passes the two strings and the node to one of seven static DomImpl
 * helpers chosen by kind. Because the strings are captured once, one instance can be applied to
 * many nodes with the same name pair.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomFunction implements Function {
   public final String namespace;
   public final byte kind;
   public final String localName;

   public DomFunction(byte kind, String namespace, String localName) {
      this.kind = kind;
      this.namespace = namespace;
      this.localName = localName;
   }

   @Override
   public final Object apply(Object node) {
      // A node that is not a DomImpl.Dom throws ClassCastException here, before any helper runs.
      DomImpl.Dom dom = (DomImpl.Dom)node;
      switch(this.kind) {
      case 0:
         return DomImpl.y(this.namespace, this.localName, dom);
      case 1:
         return DomImpl.a0(this.namespace, this.localName, dom);
      case 2:
         return DomImpl.D0(this.namespace, this.localName, dom);
      case 3:
         return DomImpl.H(this.namespace, this.localName, dom);
      case 4:
         return DomImpl.F0(this.namespace, this.localName, dom);
      case 5:
         return DomImpl.u0(this.namespace, this.localName, dom);
      default:
         return DomImpl.O0(this.namespace, this.localName, dom);
      }
   }
}
