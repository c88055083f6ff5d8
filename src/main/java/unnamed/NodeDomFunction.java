/*
 * Fixes a SOAP Node as the first argument of a static DomImpl call and accepts the DomImpl.Dom as
 * the Function argument. Op 0 and every other op select between the two calls.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.soap.Node;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class NodeDomFunction implements Function {
  public final byte op;
  public final Node node;

  public NodeDomFunction(Node node, byte op) {
    this.op = op;
    this.node = node;
  }

  @Override
  public final Object apply(Object t) {
    switch (op) {
      case 0: return DomImpl.m0(node, (DomImpl.Dom) t);
      default: return DomImpl.f(node, (DomImpl.Dom) t);
    }
  }
}
