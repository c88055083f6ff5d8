/*
 * Passes each DOM element it receives, together with the stored SOAP node, to one of two static
 * DomImpl helpers: id 0 selects t0 and any other id selects s.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.soap.Node;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomNodeConsumer implements Consumer {
    public final byte id;
    public final Node node;

    public DomNodeConsumer(Node node, byte b) {
        this.id = b;
        this.node = node;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.id;
        Node node = this.node;
        // The argument must be a DomImpl.Dom, or the cast throws ClassCastException.
        DomImpl.Dom dom = (DomImpl.Dom) obj;
        switch (b) {
            case 0:
                DomImpl.t0(node, dom);
                return;
            default:
                DomImpl.s(node, dom);
                return;
        }
    }
}
