/*
 * Adapts a SOAPHeaderElement into a Function over DomImpl.Dom nodes, passing both to one of two
 * static DomImpl helpers chosen by the selector.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.soap.SOAPHeaderElement;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomNodeFunction3 implements Function {
    public final SOAPHeaderElement element;
    /**
     * 0 calls N0 and any other value calls a1, while the element stays fixed across calls.
     */
    public final byte selector;

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The argument must be a DomImpl.Dom, or the cast throws ClassCastException.
        switch (this.selector) {
            case 0:
                return DomImpl.N0(this.element, (DomImpl.Dom) obj);
            default:
                return DomImpl.a1(this.element, (DomImpl.Dom) obj);
        }
    }

    public DomNodeFunction3(SOAPHeaderElement sOAPHeaderElement, byte b) {
        this.selector = b;
        this.element = sOAPHeaderElement;
    }
}
