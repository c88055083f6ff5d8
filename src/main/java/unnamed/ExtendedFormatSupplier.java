/*
 * Reads one property of a spreadsheet extended format record on each get call, chosen by id, so
 * one class can stand in for many separate getters. The id order does not group related
 * properties: palette indexes, border styles, fill values, alignment values and option words are
 * spread across ids 0 to 28. Whatever the chosen getter returns is autoboxed into the Supplier's
 * Object result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.ExtendedFormatRecord;

public final class ExtendedFormatSupplier implements Supplier {
   public final byte id;
   public final ExtendedFormatRecord record;

   public ExtendedFormatSupplier(ExtendedFormatRecord record, byte id) {
      this.id = id;
      this.record = record;
   }

   @Override
   public final Object get() {
      switch (this.id) {
         case 0:
            // Id 0 returns the XF type; ids 1, 5, 6 and the default case cover the four border
            // palette indexes, right, top, bottom and left.
            return this.record.getXFType();
         case 1:
            return this.record.getRightBorderPaletteIdx();
         case 2:
            return this.record.getFontIndex();
         case 3:
            return this.record.getDiag();
         case 4:
            return this.record.getAdtlPaletteOptions();
         case 5:
            return this.record.getTopBorderPaletteIdx();
         case 6:
            return this.record.getBottomBorderPaletteIdx();
         case 7:
            return this.record.getAdtlDiag();
         case 8:
            return this.record.getAdtlDiagLineStyle();
         case 9:
            return this.record.getAdtlFillPattern();
         case 10:
            return this.record.getFillPaletteOptions();
         case 11:
            return this.record.getIndent();
         case 12:
            return this.record.getFillForeground();
         case 13:
            return this.record.getFillBackground();
         case 14:
            return this.record.getFormatIndex();
         case 15:
            return this.record.getCellOptions();
         case 16:
            return this.record.getParentIndex();
         case 17:
            return this.record.getAlignmentOptions();
         case 18:
            return this.record.getAlignment();
         case 19:
            return this.record.getVerticalAlignment();
         case 20:
            return this.record.getRotation();
         case 21:
            return this.record.getIndentionOptions();
         case 22:
            return this.record.getReadingOrder();
         case 23:
            return this.record.getBorderOptions();
         case 24:
            return this.record.getBorderLeft();
         case 25:
            return this.record.getBorderRight();
         case 26:
            return this.record.getBorderTop();
         case 27:
            return this.record.getBorderBottom();
         case 28:
            return this.record.getPaletteOptions();
         // The left border palette index has no number of its own; it is returned for id 29 and
         // above and for negative ids, since the byte id can be negative.
         default:
            return this.record.getLeftBorderPaletteIdx();
      }
   }
}
