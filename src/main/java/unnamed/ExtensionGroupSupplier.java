/*
 * Supplies one particle of an XML Schema extension each time get runs, chosen by the fixed type
 * code: 0 gives the all particle, 1 the sequence, 2 the choice and any other code the group.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.ExtensionType;

public final class ExtensionGroupSupplier implements Supplier {
   public final ExtensionType extension;
   // selects which particle of the extension is supplied
   public final byte type;

   public ExtensionGroupSupplier(ExtensionType extension, byte type) {
      this.type = type;
      this.extension = extension;
   }

   @Override
   public final Object get() {
      byte type = this.type;
      ExtensionType extension = this.extension;
      Object particle;
      // Every code above 2, and any negative code, falls to the group getter.
      switch(type) {
      case 0:
         particle = extension.getAll();
         break;
      case 1:
         particle = extension.getSequence();
         break;
      case 2:
         particle = extension.getChoice();
         break;
      default:
         particle = extension.getGroup();
      }

      return particle;
   }
}
