/*
 * Passes a fixed string and each received DOM node to one of two static DomImpl helpers. Mode 0
 * calls DomImpl.b and any other value calls DomImpl.d0.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomNamedConsumer implements Consumer {
    public final byte mode;

    public final String target;

    public DomNamedConsumer(String target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        byte mode = this.mode;
        String owner = this.target;
        // An argument that is not a DomImpl.Dom fails this cast before either helper runs.
        DomImpl.Dom node = (DomImpl.Dom) obj;
        switch (mode){
            case 0: DomImpl.b(owner,node);
                break;
            default: DomImpl.d0(owner,node);
                break;
        }
    }
}
