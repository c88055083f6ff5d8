/*
 * Removes one indexed child entry from a bound XMLBeans config element each time an index is
 * accepted. The variant byte picks whether it is a namespace, extension, usertype or qname.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ConfigDocumentImpl;

public final class ConfigRemover implements Consumer {
   public final byte variant;
   public final ConfigDocumentImpl.ConfigImpl config;

   public ConfigRemover(ConfigDocumentImpl.ConfigImpl config, byte variant) {
      this.variant = variant;
      this.config = config;
   }

   @Override
   public final void accept(Object arg) {
      byte variant = this.variant;
      ConfigDocumentImpl.ConfigImpl config = this.config;
      // Unboxing throws NullPointerException on null, and the cast throws ClassCastException on
      // any non-Integer argument, so no removal happens in either case.
      int index = (Integer)arg;
      // Any variant other than 0, 1 or 2 removes a qname.
      switch(variant) {
      case 0:
         config.removeNamespace(index);
         break;
      case 1:
         config.removeExtension(index);
         break;
      case 2:
         config.removeUsertype(index);
         break;
      default:
         config.removeQname(index);
      }

   }
}
