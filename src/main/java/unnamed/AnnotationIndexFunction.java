/*
 * Adapts one annotation element to a Function that takes an Integer index; the opcode fixed at
 * construction chooses whether to read or insert a documentation or appinfo child at that index.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;

public final class AnnotationIndexFunction implements Function {
    public final AnnotationDocumentImpl.AnnotationImpl target;
    public final byte opcode;

    public AnnotationIndexFunction(AnnotationDocumentImpl.AnnotationImpl target, byte opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final Object apply(Object param) {
        // The int cast unboxes through Integer, so a null or non-Integer argument throws; opcode 3
        // and every other unlisted byte, negatives included, insert appinfo.
        switch (opcode) {
            case 0: return target.getDocumentationArray((int) param);
            case 1: return target.insertNewDocumentation((int) param);
            case 2: return target.getAppinfoArray((int) param);
            default: return target.insertNewAppinfo((int) param);
        }
    }
}
