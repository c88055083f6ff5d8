/*
 * Exposes the interface entries of an XMLBeans extension config as an index-to-element function.
 * Kind 0 fetches the entry at the index, and every other kind inserts a new entry there and
 * returns it.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;

public final class ExtensionConfigInterfaceFunction implements Function {
    public final byte kind;
    public final ExtensionconfigImpl impl;

    public ExtensionConfigInterfaceFunction(ExtensionconfigImpl impl, byte type) {
        this.kind = type;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object obj) {
        // A null or non-Integer argument fails here, before the config is read or changed.
        int index = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return this.impl.getInterfaceArray(index);
            default:
                return this.impl.insertNewInterface(index);
        }
    }
}
