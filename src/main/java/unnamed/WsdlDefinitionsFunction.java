/*
 * Maps an Integer index to a child of a WSDL definitions element, with id choosing the child kind
 * and whether to read or insert. Message, types, port type, service, binding and import each have
 * a get case and an insertNew case, but the pairs are not adjacent: messages use ids 0 and 9, and
 * imports use 10 and the default case.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.substwsdl.impl.DefinitionsDocumentImpl;

public final class WsdlDefinitionsFunction implements Function {
   public final byte id;
   public final DefinitionsDocumentImpl.DefinitionsImpl definitions;

   public WsdlDefinitionsFunction(DefinitionsDocumentImpl.DefinitionsImpl definitions, byte id) {
      this.id = id;
      this.definitions = definitions;
   }

   @Override
   public final Object apply(Object value) {
    int i = ((Integer) value).intValue();
      switch (this.id) {
         case 0:
            return this.definitions.getMessageArray(i);
         case 1:
            return this.definitions.getTypesArray(i);
         case 2:
            return this.definitions.insertNewTypes(i);
         case 3:
            return this.definitions.getPortTypeArray(i);
         case 4:
            return this.definitions.insertNewPortType(i);
         case 5:
            return this.definitions.getServiceArray(i);
         case 6:
            return this.definitions.insertNewService(i);
         case 7:
            return this.definitions.getBindingArray(i);
         case 8:
            return this.definitions.insertNewBinding(i);
         case 9:
            return this.definitions.insertNewMessage(i);
         case 10:
            return this.definitions.getImportArray(i);
         // Any id outside 0 to 10, whether negative or larger, inserts a new import.
         default:
            return this.definitions.insertNewImport(i);
      }
   }
}
