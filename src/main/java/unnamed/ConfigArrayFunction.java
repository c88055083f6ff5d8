/*
 * Wraps a ConfigDocumentImpl.ConfigImpl so its indexed usertype, namespace, extension and qname
 * lists can be used through a Function, each mode either reading the element at the int index or
 * inserting a new one there. The modes are not grouped by list: the usertype insert is mode 5, and
 * any mode outside 0 to 6 inserts a qname.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;

public final class ConfigArrayFunction implements Function {
    public final byte mode;
    public final ConfigDocumentImpl.ConfigImpl impl;

    public ConfigArrayFunction(ConfigDocumentImpl.ConfigImpl impl,byte mode) {
        this.mode = mode;
        this.impl = impl;
    }

    @Override
    public Object apply(Object o) {
        return switch (mode) {
            case 0 -> impl.getUsertypeArray((int) o);
            case 1 -> impl.getNamespaceArray((int) o);
            case 2 -> impl.insertNewNamespace((int) o);
            case 3 -> impl.getExtensionArray((int) o);
            case 4 -> impl.insertNewExtension((int) o);
            case 5 -> impl.insertNewUsertype((int) o);
            case 6 -> impl.getQnameArray((int) o);
            default -> impl.insertNewQname((int) o);
        };
    }
}
