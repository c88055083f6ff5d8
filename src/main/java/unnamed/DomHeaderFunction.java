/*
 * Binds a SOAPHeader so that a Function can pass a DomImpl.Dom, together with the header, to one
 * of two static DomImpl helpers: n0 for kind 0 and g0 for any other kind.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.soap.SOAPHeader;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomHeaderFunction implements Function {
    public final byte kind;
    public final SOAPHeader header;

    public DomHeaderFunction(SOAPHeader header, byte kind) {
        this.kind = kind;
        this.header = header;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return DomImpl.n0(this.header, (DomImpl.Dom) obj);
            default:
                return DomImpl.g0(this.header, (DomImpl.Dom) obj);
        }
    }
}
