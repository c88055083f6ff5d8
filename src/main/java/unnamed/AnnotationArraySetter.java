/*
 * Writes one element into an annotation's documentation list or its appinfo list, acting as a
 * callback that receives an index and the new element.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.AppinfoDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.DocumentationDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.AnnotationDocumentImpl;

public final class AnnotationArraySetter implements BiConsumer {
   public final byte kind;
   public final AnnotationDocumentImpl.AnnotationImpl annotation;

   public AnnotationArraySetter(AnnotationDocumentImpl.AnnotationImpl annotation, byte kind) {
      this.kind = kind;
      this.annotation = annotation;
   }

   @Override
   public final void accept(Object index, Object element) {
      // Kind 0 targets the documentation list, and every other kind value writes to appinfo. The
      // index is unboxed from an Integer, so a null index throws NullPointerException.
      switch (this.kind) {
         case 0:
            this.annotation.setDocumentationArray((Integer)index, (DocumentationDocument.Documentation)element);
            break;
         default:
            this.annotation.setAppinfoArray((Integer)index, (AppinfoDocument.Appinfo)element);
      }

   }
}
