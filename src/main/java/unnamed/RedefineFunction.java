/*
 * Maps an Integer index to a child of the captured redefine element, with kind choosing one of ten
 * accessors. Five read an existing annotation, attributeGroup, complexType, group or simpleType at
 * that index. The other five insert a new one of those types there and return it.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;

public final class RedefineFunction implements Function {

    public final byte kind;

    public final RedefineDocumentImpl.RedefineImpl target;

    public RedefineFunction(RedefineDocumentImpl.RedefineImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        // Most read/insert pairs sit on adjacent kinds (1 and 2, 3 and 4, 5 and 6, 8 and default).
        // Annotation breaks the pattern: kind 0 reads it but kind 7 inserts it.
        switch (this.kind) {
            case 0:
                return this.target.getAnnotationArray(((Integer) obj).intValue());
            case 1:
                return this.target.getAttributeGroupArray(((Integer) obj).intValue());
            case 2:
                return this.target.insertNewAttributeGroup(((Integer) obj).intValue());
            case 3:
                return this.target.getComplexTypeArray(((Integer) obj).intValue());
            case 4:
                return this.target.insertNewComplexType(((Integer) obj).intValue());
            case 5:
                return this.target.getGroupArray(((Integer) obj).intValue());
            case 6:
                return this.target.insertNewGroup(((Integer) obj).intValue());
            case 7:
                return this.target.insertNewAnnotation(((Integer) obj).intValue());
            case 8:
                return this.target.getSimpleTypeArray(((Integer) obj).intValue());
            // Any kind other than 0 to 8 lands here and inserts a simpleType.
            default:
                return this.target.insertNewSimpleType(((Integer) obj).intValue());
        }
    }
}
