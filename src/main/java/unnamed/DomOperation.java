/*
 * Applies one of six static DomImpl helpers to a fixed SOAP element and the node passed to apply,
 * and returns the helper's result. Modes 0 to 4 select S, v0, J, b1 and A0; every other mode,
 * negatives included, selects C0.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.soap.SOAPElement;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomOperation implements Function {
    public final byte mode;
    public final SOAPElement element;

    public DomOperation(SOAPElement sOAPElement, byte mode) {
        this.mode = mode;
        this.element = sOAPElement;
    }

    @Override
    public final Object apply(Object obj) {
        // An argument that is not a DomImpl.Dom fails here with ClassCastException, whatever the
        // mode.
        DomImpl.Dom dom = (DomImpl.Dom) obj;
        switch (mode) {
            case 0:
                return DomImpl.S(this.element, dom);
            case 1:
                return DomImpl.v0(this.element, dom);
            case 2:
                return DomImpl.J(this.element, dom);
            case 3:
                return DomImpl.b1(this.element, dom);
            case 4:
                return DomImpl.A0(this.element, dom);
            default:
                return DomImpl.C0(this.element, dom);
        }
    }
}
