/*
 * Reports how many entries one array of an XMLBeans config element holds: selector 0 counts
 * namespaces, 1 extensions, 2 user types, and any other value qnames. The size is read on each
 * get() call, not at construction, so later edits to the config are reflected.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;

public final class ConfigCountSupplier implements Supplier {
    public final byte selector;
    public final ConfigDocumentImpl.ConfigImpl config;

    public ConfigCountSupplier(ConfigDocumentImpl.ConfigImpl configImpl, byte selector) {
        this.selector = selector;
        this.config = configImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        switch (this.selector) {
            case 0:
                return Integer.valueOf(this.config.sizeOfNamespaceArray());
            case 1:
                return Integer.valueOf(this.config.sizeOfExtensionArray());
            case 2:
                return Integer.valueOf(this.config.sizeOfUsertypeArray());
            default:
                return Integer.valueOf(this.config.sizeOfQnameArray());
        }
    }
}
