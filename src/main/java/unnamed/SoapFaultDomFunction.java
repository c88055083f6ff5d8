/*
 * Turns one of six static DomImpl helpers that take a SOAP fault and a DOM node into a Function
 * over nodes. The fault is captured at construction and the helper is picked by the kind byte.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.soap.SOAPFault;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class SoapFaultDomFunction implements Function {
    public final byte kind;
    public final SOAPFault fault;

    public SoapFaultDomFunction(SOAPFault fault, byte type) {
        this.kind = type;
        this.fault = fault;
    }

    @Override
    public final Object apply(Object obj) {
        // The cast runs before the switch, so a non-Dom argument fails for every kind. A null
        // argument passes the cast and reaches the helper unchanged.
        DomImpl.Dom dom = (DomImpl.Dom) obj;
        switch (this.kind) {
            case 0:
                return DomImpl.f1(this.fault, dom);
            case 1:
                return DomImpl.I(this.fault, dom);
            case 2:
                return DomImpl.U(this.fault, dom);
            case 3:
                return DomImpl.a(this.fault, dom);
            case 4:
                return DomImpl.r0(this.fault, dom);
            // Any kind outside 0 to 4, negative bytes included, uses M.
            default:
                return DomImpl.M(this.fault, dom);
        }
    }
}
