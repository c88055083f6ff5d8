package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;

public final class DefinitionsSizeSupplier implements Supplier {
    public final byte switching_field;
    public final DefinitionsDocumentImpl.DefinitionsImpl definitions;

    public DefinitionsSizeSupplier(DefinitionsDocumentImpl.DefinitionsImpl definitionsImpl, byte b) {
        this.switching_field = b;
        this.definitions = definitionsImpl;
    }

    /**
     * Returns a boxed count of one child array: 0 types, 1 port types, 2 services, 3 bindings, 4
     * messages, any other value imports. The local keeps the name sizeOfTypesArray in every case.
     */
    @Override // java.util.function.Supplier
    public final Object get() {
        int sizeOfTypesArray;
        switch (this.switching_field) {
            case 0:
                sizeOfTypesArray = this.definitions.sizeOfTypesArray();
                break;
            case 1:
                sizeOfTypesArray = this.definitions.sizeOfPortTypeArray();
                break;
            case 2:
                sizeOfTypesArray = this.definitions.sizeOfServiceArray();
                break;
            case 3:
                sizeOfTypesArray = this.definitions.sizeOfBindingArray();
                break;
            case 4:
                sizeOfTypesArray = this.definitions.sizeOfMessageArray();
                break;
            default:
                sizeOfTypesArray = this.definitions.sizeOfImportArray();
                break;
        }
        return Integer.valueOf(sizeOfTypesArray);
    }
}
