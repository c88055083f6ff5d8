/*
 * Supplier over a data-validation record. Selectors 1 to 6 return its prompt and error titles and
 * texts and its two formulas; selector 0 calls DVRecord.b, and every value below 0 or above 6
 * calls DVRecord.a, each with the record.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.DVRecord;

public final class DataValidationGetter implements Supplier {
   public final byte selector;
   public final DVRecord record;

   public DataValidationGetter(DVRecord record, byte selector) {
      this.selector = selector;
      this.record = record;
   }

   @Override
   public final Object get() {
      byte selector = this.selector;
      DVRecord record = this.record;
      switch (selector) {
         case 0:
            return DVRecord.b(record);
         case 1:
            return record.getPromptTitle();
         case 2:
            return record.getErrorTitle();
         case 3:
            return record.getPromptText();
         case 4:
            return record.getErrorText();
         case 5:
            return record.getFormula1();
         case 6:
            return record.getFormula2();
         default:
            return DVRecord.a(record);
      }
   }
}
