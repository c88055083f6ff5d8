/*
 * Binds a SOAP fault and a string to a Consumer of DOM nodes. Each accepted node is passed, with
 * both values, to one of two static DomImpl helpers: e for kind 0, D otherwise.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.soap.SOAPFault;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomFaultConsumer implements Consumer {
    public final byte kind;
    public final SOAPFault fault;
    public final String text;

    public DomFaultConsumer(SOAPFault fault, String text, byte kind) {
        this.kind = kind;
        this.fault = fault;
        this.text = text;
    }

    @Override
    public final void accept(Object arg) {
        switch (this.kind) {
            case 0:
                // The argument must be a DomImpl.Dom, or the cast throws before the helper runs.
                DomImpl.e(this.fault, this.text, (DomImpl.Dom) arg);
                return;
            default:
                DomImpl.D(this.fault, this.text, (DomImpl.Dom) arg);
                return;
        }
    }
}
