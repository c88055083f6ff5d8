/*
 * A consumer that deletes one top-level child, chosen by Integer index, from a bound schema
 * element. The byte kind picks which child list loses an entry: attributes, annotations, simple or
 * complex types, elements, includes, imports, redefines, notations, attribute groups, or groups.
 * Each instance is tied to one list for its whole life.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.SchemaDocumentImpl;

public final class SchemaRemover implements Consumer {
    public final byte kind;
    public final SchemaDocumentImpl.SchemaImpl impl;

    public SchemaRemover(SchemaDocumentImpl.SchemaImpl schemaImpl, byte b) {
        this.kind = b;
        this.impl = schemaImpl;
    }

    @Override
    public final void accept(Object object) {
        byte by = this.kind;
        SchemaDocumentImpl.SchemaImpl schemaImpl = this.impl;
        // A null index throws NullPointerException here, before any removal.
        int n = (Integer)object;
        // Kinds 0 to 9 each have a case. The byte 10 and every other value fall to default and
        // remove a group.
        switch (by) {
            default: {
                schemaImpl.removeGroup(n);
                return;
            }
            case 9: {
                schemaImpl.removeNotation(n);
                return;
            }
            case 8: {
                schemaImpl.removeRedefine(n);
                return;
            }
            case 7: {
                schemaImpl.removeImport(n);
                return;
            }
            case 6: {
                schemaImpl.removeComplexType(n);
                return;
            }
            case 5: {
                schemaImpl.removeAttributeGroup(n);
                return;
            }
            case 4: {
                schemaImpl.removeInclude(n);
                return;
            }
            case 3: {
                schemaImpl.removeElement(n);
                return;
            }
            case 2: {
                schemaImpl.removeSimpleType(n);
                return;
            }
            case 1: {
                schemaImpl.removeAnnotation(n);
                return;
            }
            case 0: {
                schemaImpl.removeAttribute(n);
                return;
            }
        }
    }
}
