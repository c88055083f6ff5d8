/*
 * Resolves an Integer index against a worksheet's data validation list: id 0 reads the validation
 * at that index, and any other id inserts a new one at that position and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataValidationsImpl;

public final class DataValidationsFunction implements Function {
   public final byte id;
   public final CTDataValidationsImpl dataValidations;

   public DataValidationsFunction(CTDataValidationsImpl dataValidations, byte id) {
      this.id = id;
      this.dataValidations = dataValidations;
   }

   @Override
   public final Object apply(Object value) {
    int i = ((Integer) value).intValue();
      switch (this.id) {
         case 0:
            return this.dataValidations.getDataValidationArray(i);
         default:
            return this.dataValidations.insertNewDataValidation(i);
      }
   }
}
