/*
 * Applies one of three static DomImpl methods to an input node, passing a captured SOAP element
 * and name first: kinds 0 and 1 select two of them and any other value selects the third. The
 * input must be a DomImpl.Dom.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.soap.SOAPElement;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomNodeFunction implements Function {
    public final byte kind;
    public final SOAPElement element;
    public final String name;

    @Override
    public final Object apply(Object m) {
        switch (kind) {
            case 0:
                return DomImpl.q0(element, name, (DomImpl.Dom) m);
            case 1:
                return DomImpl.w(element, name, (DomImpl.Dom) m);
            default:
                return DomImpl.P(element, name, (DomImpl.Dom) m);
        }
    }

    public DomNodeFunction(SOAPElement el, String key, byte k) {
        kind = k;
        element = el;
        name = key;
    }
}
