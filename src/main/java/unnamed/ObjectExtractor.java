/*
 * Stateless Function that unwraps its argument according to kind. XmlBeans objects become a
 * SimpleValue view, their enum value or their backing store. A string is passed to ZipFile.g, and
 * a zip method becomes its numeric code.
 */
package unnamed;

import java.util.function.Function;

import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.archivers.zip.ZipMethod;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.TypeStoreUser;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class ObjectExtractor implements Function {
   public final byte kind;

   public ObjectExtractor(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object value) {
      switch(this.kind) {
      case 0:
         // Class.cast throws ClassCastException when the object is not a SimpleValue, rather than
         // returning null.
         return (SimpleValue)SimpleValue.class.cast((XmlObjectBase)value);
      case 1:
         return ((XmlObjectBase)value).getEnumValue();
      case 2:
         return ((TypeStoreUser)value).get_store();
      case 3:
         return ZipFile.g((String)value);
      default:
         return ((ZipMethod)value).getCode();
      }
   }
}
