package unnamed;

import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.xmlbeans.impl.store.DomImpl;

public final class DomSupplier implements Supplier {
    public final byte switching_field;
    public final Function function;
    public final DomImpl.Dom dom;

    public DomSupplier(Function function, DomImpl.Dom dom, byte b) {
        this.switching_field = b;
        this.function = function;
        this.dom = dom;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // 0 calls DomImpl.h and any other value DomImpl.Q, both with the stored function and dom
        // in that order.
        switch (this.switching_field) {
            case 0:
                return DomImpl.h(this.function, this.dom);
            default:
                return DomImpl.Q(this.function, this.dom);
        }
    }
}
