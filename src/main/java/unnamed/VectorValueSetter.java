/*
 * Adapts one indexed write on a CTVectorImpl to a BiConsumer chosen by the selector. The first
 * argument is always an Integer index, and the second is cast to the value type of the chosen
 * call. set calls replace the value at that index with a plain Java value. xset calls replace it
 * with an XMLBeans typed value. insert calls add a new value at that index.
 */
package unnamed;

import java.math.BigInteger;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlDouble;
import org.apache.xmlbeans.XmlFloat;
import org.apache.xmlbeans.XmlInt;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.XmlUnsignedInt;
import org.apache.xmlbeans.XmlUnsignedLong;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.CTVariant;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;

// xmlbeans: CTVectorImpl
public final class VectorValueSetter implements BiConsumer {
  public final byte selector;
  public final CTVectorImpl target;

  public VectorValueSetter(final CTVectorImpl target, final byte selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void accept(final Object arg1, final Object arg2) {
    // Explicit selectors span 0 to 24 in scrambled order, and 25 or any other byte goes to
    // xsetBstrArray. A value of the wrong kind for the selector fails its cast with
    // ClassCastException before the vector is touched.
    switch (this.selector) {
      case 4:
        this.target.xsetLpstrArray(((Integer)arg1).intValue(), (XmlString)arg2);
        break;
      case 8:
        // ui8 values arrive as BigInteger for both set (8) and insert (9), since they can exceed
        // the range of long.
        this.target.setUi8Array(((Integer)arg1).intValue(), (BigInteger)arg2);
        break;
      case 19:
        // i4 appears three ways: 17 sets it from an Integer, 7 xsets it from an XmlInt, and 19
        // inserts it.
        this.target.insertI4(((Integer)arg1).intValue(), (Integer)arg2);
        break;
      case 2:
        this.target.xsetLpwstrArray(((Integer)arg1).intValue(), (XmlString)arg2);
        break;
      case 11:
        this.target.xsetR8Array(((Integer)arg1).intValue(), (XmlDouble)arg2);
        break;
      case 20:
        this.target.xsetR4Array(((Integer)arg1).intValue(), (XmlFloat)arg2);
        break;
      case 7:
        this.target.xsetI4Array(((Integer)arg1).intValue(), (XmlInt)arg2);
        break;
      case 0:
        // ui4 values arrive as Long (0 sets, 1 inserts) and ui1 values as Short (23 sets, 24
        // inserts). These are one size wider than the i4 and i1 forms, which arrive as Integer and
        // Byte.
        this.target.setUi4Array(((Integer)arg1).intValue(), ((Long)arg2).longValue());
        break;
      case 15:
        this.target.setI1Array(((Integer)arg1).intValue(), ((Byte)arg2).byteValue());
        break;
      case 21:
        // cy values are plain Strings for both set (21) and insert (22).
        this.target.setCyArray(((Integer)arg1).intValue(), (String)arg2);
        break;
      case 5:
        this.target.setR8Array(((Integer)arg1).intValue(), ((Double)arg2).doubleValue());
        break;
      case 22:
        this.target.insertCy(((Integer)arg1).intValue(), (String)arg2);
        break;
      case 23:
        this.target.setUi1Array(((Integer)arg1).intValue(), ((Short)arg2).shortValue());
        break;
      case 3:
        // filetime has only an xset form here, so the value must already be an XmlDateTime.
        this.target.xsetFiletimeArray(((Integer)arg1).intValue(), (XmlDateTime)arg2);
        break;
      case 16:
        this.target.insertI1(((Integer)arg1).intValue(), (Byte)arg2);
        break;
      case 18:
        this.target.xsetUi4Array(((Integer)arg1).intValue(), (XmlUnsignedInt)arg2);
        break;
      case 17:
        this.target.setI4Array(((Integer)arg1).intValue(), ((Integer)arg2).intValue());
        break;
      case 14:
        this.target.insertI8(((Integer)arg1).intValue(), (Long)arg2);
        break;
      case 10:
        this.target.xsetUi8Array(((Integer)arg1).intValue(), (XmlUnsignedLong)arg2);
        break;
      case 6:
        this.target.insertR8(((Integer)arg1).intValue(), (Double)arg2);
        break;
      case 1:
        this.target.insertUi4(((Integer)arg1).intValue(), (Long)arg2);
        break;
      case 13:
        this.target.setI8Array(((Integer)arg1).intValue(), ((Long)arg2).longValue());
        break;
      case 12:
        // Selector 12 replaces a whole CTVariant element rather than a single typed scalar.
        this.target.setVariantArray(((Integer)arg1).intValue(), (CTVariant)arg2);
        break;
      case 24:
        this.target.insertUi1(((Integer)arg1).intValue(), (Short)arg2);
        break;
      case 9:
        this.target.insertUi8(((Integer)arg1).intValue(), (BigInteger)arg2);
        break;
      default:
        this.target.xsetBstrArray(((Integer)arg1).intValue(), (XmlString)arg2);
        break;
    }
  }
}
