/*
 * Binds a SimpleValue array into a BiConsumer over an XmlObjectBase target and an Integer index.
 * accept passes the array, the target and the index, in that order, to XmlComplexContentImpl.p for
 * variant 0 or to XmlComplexContentImpl.w for any other value.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.apache.xmlbeans.impl.values.XmlObjectBase;

public final class ComplexContentSetter2 implements BiConsumer {
   public final byte variant;
   public final SimpleValue[] values;

   public ComplexContentSetter2(SimpleValue[] values, byte variant) {
      this.variant = variant;
      this.values = values;
   }

   public final void accept(Object target, Object index) {
      switch(this.variant) {
      case 0:
         // A target that is not an XmlObjectBase, or an index that is not an Integer, fails the
         // cast with ClassCastException before the helper runs.
         XmlComplexContentImpl.p(this.values, (XmlObjectBase)target, (Integer)index);
         return;
      default:
         XmlComplexContentImpl.w(this.values, (XmlObjectBase)target, (Integer)index);
      }
   }
}
