/*
 * Exposes indexed writes into one XmlBeans config element as a BiConsumer, with the Integer
 * position first and the element to store second. The kind chosen at construction decides which of
 * four repeated child arrays is written: namespace, extension, user type or, for every other kind,
 * qname.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.xb.xmlconfig.Extensionconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.Nsconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.Qnameconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.Usertypeconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;

public final class ConfigArraySetter implements BiConsumer {
   public final ConfigDocumentImpl.ConfigImpl config;
   public final byte kind;

   public ConfigArraySetter(ConfigDocumentImpl.ConfigImpl config, byte kind) {
      this.kind = kind;
      this.config = config;
   }

   @Override
   public final void accept(Object index, Object element) {
      // Each setter replaces the element already at that position, so the index must lie inside
      // the array. The element is cast to that array's type, and a mismatch throws
      // ClassCastException.
      switch(this.kind) {
      case 0:
         this.config.setNamespaceArray(((Integer)index).intValue(), (Nsconfig)element);
         break;
      case 1:
         this.config.setExtensionArray(((Integer)index).intValue(), (Extensionconfig)element);
         break;
      case 2:
         this.config.setUsertypeArray(((Integer)index).intValue(), (Usertypeconfig)element);
         break;
      default:
         this.config.setQnameArray(((Integer)index).intValue(), (Qnameconfig)element);
      }

   }
}
