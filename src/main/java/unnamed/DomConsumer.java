/*
 * Passes each received object, cast to DomImpl.Dom, together with the stored SOAPPart and both
 * strings, to DomImpl's static L (mode 0) or n (any other mode). The value string goes in as the
 * third argument, and a non-Dom argument throws ClassCastException before either call.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.soap.SOAPPart;
import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomConsumer implements Consumer {

    public final byte mode;
    public final SOAPPart part;
    public final String key;
    public final String value;

    public DomConsumer(SOAPPart part, String key, String value, byte mode) {
        this.mode = mode;
        this.part = part;
        this.key = key;
        this.value = value;
    }

    @Override
    public void accept(Object o) {
        String ns = value;
        switch (mode) {
            case 0 -> {
                DomImpl.L(part, key, ns, (DomImpl.Dom) o);
            }
            default -> {
                DomImpl.n(part, key, ns, (DomImpl.Dom) o);
            }
        }
    }
}
