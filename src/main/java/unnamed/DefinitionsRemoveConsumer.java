/*
 * Removes one indexed child from a definitions element, taking the index as the consumer's
 * argument. The stored id picks the child list: 0 to 4 select types, port types, services,
 * bindings and messages, and any other id selects imports.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;

public final class DefinitionsRemoveConsumer implements Consumer {
    public final byte id;
    public final DefinitionsDocumentImpl.DefinitionsImpl definitionsImpl;

    public DefinitionsRemoveConsumer(DefinitionsDocumentImpl.DefinitionsImpl definitionsImpl, byte b) {
        this.id = b;
        this.definitionsImpl = definitionsImpl;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.id;
        DefinitionsDocumentImpl.DefinitionsImpl definitionsImpl = this.definitionsImpl;
        // The argument must be a non-null Integer. Null fails on unboxing with
        // NullPointerException, and other types fail with ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                definitionsImpl.removeTypes(intValue);
                return;
            case 1:
                definitionsImpl.removePortType(intValue);
                return;
            case 2:
                definitionsImpl.removeService(intValue);
                return;
            case 3:
                definitionsImpl.removeBinding(intValue);
                return;
            case 4:
                definitionsImpl.removeMessage(intValue);
                return;
            default:
                definitionsImpl.removeImport(intValue);
                return;
        }
    }
}
