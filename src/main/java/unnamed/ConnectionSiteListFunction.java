/*
 * Turns an Integer index into an element of a drawing's connection site list: id 0 gets the
 * connection site at that index, and every other id inserts a new one there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl;

public final class ConnectionSiteListFunction implements Function {
   public final byte id;
   public final CTConnectionSiteListImpl connectionSiteList;

   public ConnectionSiteListFunction(CTConnectionSiteListImpl connectionSiteList, byte id) {
      this.id = id;
      this.connectionSiteList = connectionSiteList;
   }

   @Override
   public final Object apply(Object value) {
    int i = ((Integer) value).intValue();
      switch (this.id) {
         case 0:
            return this.connectionSiteList.getCxnArray(i);
         default:
            return this.connectionSiteList.insertNewCxn(i);
      }
   }
}
