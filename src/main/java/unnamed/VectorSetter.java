/*
 * BiConsumer that writes one element of a bound CTVectorImpl. The key gives the position as a
 * boxed Integer and the value is the element. The type code picks both the element kind (strings,
 * numbers, booleans, dates, GUIDs and others) and whether the element replaces the one at that
 * position or is inserted there as a new one.
 */
package unnamed;

import java.util.Calendar;
import java.util.function.BiConsumer;

import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlByte;
import org.apache.xmlbeans.XmlDateTime;
import org.apache.xmlbeans.XmlLong;
import org.apache.xmlbeans.XmlShort;
import org.apache.xmlbeans.XmlUnsignedByte;
import org.apache.xmlbeans.XmlUnsignedShort;
import org.openxmlformats.schemas.officeDocument.x2006.docPropsVTypes.impl.CTVectorImpl;
import org.openxmlformats.schemas.officeDocument.x2006.sharedTypes.STGuid;

public final class VectorSetter implements BiConsumer {
   // selects which vector element kind is set or inserted
   public final byte type;
   public final CTVectorImpl vector;

   public VectorSetter(CTVectorImpl vector, byte type) {
      this.type = type;
      this.vector = vector;
   }

   @Override
   public final void accept(Object key, Object value) {
      byte type = this.type;
      CTVectorImpl vector = this.vector;
      // The key must be a non-null Integer; otherwise this line throws before the vector changes.
      int index = ((Integer)key).intValue();
      // Set and xset cases replace an existing element, so the index must already be in range.
      // Insert cases add one and shift later elements of that kind up, so the same index can be
      // used to prepend repeatedly.
      switch(type) {
      case 0:
         // The xset cases take XMLBeans typed values, while the plain set cases take Java values
         // such as String, Float or Calendar.
         vector.xsetUi2Array(index, (XmlUnsignedShort)value);
         return;
      case 1:
         vector.setLpwstrArray(index, (String)value);
         return;
      case 2:
         vector.insertLpwstr(index, (String)value);
         return;
      case 3:
         vector.setFiletimeArray(index, (Calendar)value);
         return;
      case 4:
         vector.insertFiletime(index, (Calendar)value);
         return;
      case 5:
         vector.xsetDateArray(index, (XmlDateTime)value);
         return;
      case 6:
         vector.setClsidArray(index, (String)value);
         return;
      case 7:
         vector.insertClsid(index, (String)value);
         return;
      case 8:
         vector.xsetClsidArray(index, (STGuid)value);
         return;
      case 9:
         // A null value throws a NullPointerException here when it is unboxed.
         vector.setR4Array(index, ((Float)value).floatValue());
         return;
      case 10:
         vector.xsetI2Array(index, (XmlShort)value);
         return;
      case 11:
         vector.setI2Array(index, ((Short)value).shortValue());
         return;
      case 12:
         vector.insertI2(index, (Short)value);
         return;
      case 13:
         vector.insertR4(index, (Float)value);
         return;
      case 14:
         vector.setBstrArray(index, (String)value);
         return;
      case 15:
         vector.insertBstr(index, (String)value);
         return;
      case 16:
         vector.xsetUi1Array(index, (XmlUnsignedByte)value);
         return;
      case 17:
         vector.setBoolArray(index, ((Boolean)value).booleanValue());
         return;
      case 18:
         vector.insertBool(index, (Boolean)value);
         return;
      case 19:
         vector.xsetI8Array(index, (XmlLong)value);
         return;
      case 20:
         vector.setErrorArray(index, (String)value);
         return;
      case 21:
         vector.insertError(index, (String)value);
         return;
      case 22:
         vector.setDateArray(index, (Calendar)value);
         return;
      case 23:
         vector.insertDate(index, (Calendar)value);
         return;
      case 24:
         vector.xsetBoolArray(index, (XmlBoolean)value);
         return;
      case 25:
         vector.setLpstrArray(index, (String)value);
         return;
      case 26:
         vector.insertLpstr(index, (String)value);
         return;
      case 27:
         // Unsigned two-byte values travel as Integer because they exceed the range of Short.
         vector.setUi2Array(index, ((Integer)value).intValue());
         return;
      case 28:
         vector.insertUi2(index, (Integer)value);
         return;
      // Codes above 28 or below 0 set a signed byte element.
      default:
         vector.xsetI1Array(index, (XmlByte)value);
      }
   }
}
