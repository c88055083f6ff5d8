/*
 * BiConsumer that writes an element into one indexed array of a WSDL definitions bean. The
 * selector picks the types, port types, messages, services or bindings array, and any other value
 * picks imports. The first argument is unboxed as the position and the second is cast to the
 * element type.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.impl.xb.substwsdl.TImport;
import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;

public final class DefinitionsImportSetter implements BiConsumer {
   public final byte selector;
   public final DefinitionsDocumentImpl.DefinitionsImpl definitions;

   public DefinitionsImportSetter(DefinitionsDocumentImpl.DefinitionsImpl definitions, byte selector) {
      this.selector = selector;
      this.definitions = definitions;
   }

   @Override
   public final void accept(Object index, Object element) {
      byte selector = this.selector;
      DefinitionsDocumentImpl.DefinitionsImpl definitions = this.definitions;
      int position = (Integer)index;
      switch (selector) {
         case 0:
            definitions.setTypesArray(position, (XmlObject)element);
            break;
         case 1:
            definitions.setPortTypeArray(position, (XmlObject)element);
            break;
         case 2:
            definitions.setMessageArray(position, (XmlObject)element);
            break;
         case 3:
            definitions.setServiceArray(position, (XmlObject)element);
            break;
         case 4:
            definitions.setBindingArray(position, (XmlObject)element);
            break;
         default:
            // Only this branch casts to TImport; the others accept any XmlObject, so an element of
            // the wrong type throws here but passes there.
            definitions.setImportArray(position, (TImport)element);
      }

   }
}
