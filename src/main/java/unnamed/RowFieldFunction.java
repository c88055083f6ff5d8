/*
 * Maps an index to a field of a pivot row fields element: code 0 returns the existing field at
 * that index, and any other code inserts a new field there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;

public final class RowFieldFunction implements Function {
   public final CTRowFieldsImpl rowFields;
   // 0 reads the field at the index, otherwise inserts a new one
   public final byte type;

   public RowFieldFunction(CTRowFieldsImpl rowFields, byte type) {
      this.type = type;
      this.rowFields = rowFields;
   }

   @Override
   public final Object apply(Object index) {
      byte type = this.type;
      CTRowFieldsImpl rowFields = this.rowFields;
      int position = (Integer)index;
      switch(type) {
      case 0:
         return rowFields.getFieldArray(position);
      default:
         return rowFields.insertNewField(position);
      }
   }
}
