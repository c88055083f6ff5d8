/*
 * Replaces one entry, by position, in one of five element lists of a fixed schema redefine
 * element. The list is chosen by a selector byte at construction; the BiConsumer receives the
 * position as an Integer and the new element, which is cast to the type that list holds.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xsdschema.AnnotationDocument;
import org.apache.xmlbeans.impl.xb.xsdschema.NamedAttributeGroup;
import org.apache.xmlbeans.impl.xb.xsdschema.NamedGroup;
import org.apache.xmlbeans.impl.xb.xsdschema.TopLevelComplexType;
import org.apache.xmlbeans.impl.xb.xsdschema.TopLevelSimpleType;
import org.apache.xmlbeans.impl.xb.xsdschema.impl.RedefineDocumentImpl;

public final class RedefineArraySetter implements BiConsumer {
   public final byte selector;
   public final RedefineDocumentImpl.RedefineImpl target;

   public RedefineArraySetter(RedefineDocumentImpl.RedefineImpl target, byte selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final void accept(Object indexValue, Object element) {
      byte selector = this.selector;
      RedefineDocumentImpl.RedefineImpl target = this.target;
      // A null or non-Integer first argument fails here, before any list is touched.
      int position = ((Integer)indexValue).intValue();
      switch (selector) {
         case 0:
            target.setAttributeGroupArray(position, (NamedAttributeGroup)element);
            break;
         case 1:
            target.setComplexTypeArray(position, (TopLevelComplexType)element);
            break;
         case 2:
            target.setAnnotationArray(position, (AnnotationDocument.Annotation)element);
            break;
         case 3:
            target.setGroupArray(position, (NamedGroup)element);
            break;
         // Every selector outside 0 to 3 writes the simple type list.
         default:
            target.setSimpleTypeArray(position, (TopLevelSimpleType)element);
      }
   }
}
