/*
 * Removes one child element from a schema annotation by position. The Integer given to accept is
 * the index, and the mode byte fixed at construction picks documentation (0) or appinfo (any other
 * value).
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;

public final class AnnotationRemover implements Consumer {
    public final AnnotationDocumentImpl.AnnotationImpl annotation;
    public final byte mode;

    public AnnotationRemover(AnnotationDocumentImpl.AnnotationImpl annotationImpl, byte b) {
        this.mode = b;
        this.annotation = annotationImpl;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        byte b = this.mode;
        AnnotationDocumentImpl.AnnotationImpl annotationImpl = this.annotation;
        // Unboxing throws NullPointerException on null and ClassCastException on a non-Integer
        // before any removal happens.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            case 0:
                annotationImpl.removeDocumentation(intValue);
                return;
            default:
                annotationImpl.removeAppinfo(intValue);
                return;
        }
    }
}
