/*
 * Exposes static helpers on XmlComplexContentImpl as a BiConsumer, passing the captured byte array
 * with an XmlObjectBase target and an Integer value. opCode 0 selects XmlComplexContentImpl.i, and
 * every other code selects XmlComplexContentImpl.y.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class XmlContentConsumer implements BiConsumer {
   public final byte opCode;
   public final byte[] data;

   public XmlContentConsumer(byte[] data, byte opCode) {
      this.opCode = opCode;
      this.data = data;
   }

   @Override
   public final void accept(Object target, Object value) {
      byte opCode = this.opCode;
      XmlObjectBase base = (XmlObjectBase)target;
      // Both casts run before the switch, so a wrong-typed argument throws ClassCastException
      // whatever the opCode.
      Integer i = (Integer)value;
      byte[] data = this.data;
      switch (opCode) {
         case 0:
            XmlComplexContentImpl.i(data, base, i);
            break;
         default:
            XmlComplexContentImpl.y(data, base, i);
      }
   }
}
