package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.soap.SOAPHeader;
import org.apache.xmlbeans.impl.store.DomImpl;

/**
 * Function that applies a DomImpl operation, selected by type, to the header,
 * the stored string and the given DOM node.
 */
public final class DomFunction2 implements Function {
    public final byte type;
    public final SOAPHeader header;
    public final String key;

    public DomFunction2(SOAPHeader header, String key, byte type) {
        this.type = type;
        this.header = header;
        this.key = key;
    }

    @Override
    public final Object apply(Object object) {
        // Type 0 calls DomImpl.I0, 1 calls F, and any other value calls E. All get the same
        // header, key and node. The argument must be a DomImpl.Dom or the cast throws
        // ClassCastException.
        switch (this.type) {
            case 0: {
                return DomImpl.I0(this.header, this.key, (DomImpl.Dom)object);
            }
            case 1: {
                return DomImpl.F(this.header, this.key, (DomImpl.Dom)object);
            }
        }
        return DomImpl.E(this.header, this.key, (DomImpl.Dom)object);
    }
}
