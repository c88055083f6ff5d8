/*
 * Supplier that reads one field of a common object data sub-record per call. The field is the
 * object type, object id, option, or one of three reserved fields, chosen by kind. Every kind
 * above 4 or below 0 reads the third reserved field. Numeric results come back boxed as Object.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CommonObjectDataSubRecord;

public final class ObjectDataGetter implements Supplier {
   public final CommonObjectDataSubRecord record;
   public final byte kind;

   public ObjectDataGetter(CommonObjectDataSubRecord record, byte kind) {
      this.kind = kind;
      this.record = record;
   }

   @Override
   public final Object get() {
      byte kind = this.kind;
      CommonObjectDataSubRecord record = this.record;
      Object value;
      switch(kind) {
      case 0:
         value = record.getObjectType();
         break;
      case 1:
         value = record.getObjectId();
         break;
      case 2:
         value = record.getOption();
         break;
      case 3:
         value = record.getReserved1();
         break;
      case 4:
         value = record.getReserved2();
         break;
      default:
         value = record.getReserved3();
      }

      return value;
   }
}
