/*
 * Presents one property of a conditional-format header record as a Supplier and reads it afresh on
 * each get. Variant 0 gives the ID, 1 the number of conditional formats, 2 the recalculation flag,
 * 3 the enclosing cell range, and any other value the cell ranges. Int and boolean results are
 * autoboxed.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CFHeaderBase;

public final class ConditionalFormatHeaderSupplier implements Supplier {
   public final byte variant;
   public final CFHeaderBase header;

   public ConditionalFormatHeaderSupplier(CFHeaderBase header, byte variant) {
      this.variant = variant;
      this.header = header;
   }

   public final Object get() {
      switch(this.variant) {
      case 0:
         return this.header.getID();
      case 1:
         return this.header.getNumberOfConditionalFormats();
      case 2:
         return this.header.getNeedRecalculation();
      case 3:
         return this.header.getEnclosingCellRange();
      default:
         return this.header.getCellRanges();
      }
   }
}
