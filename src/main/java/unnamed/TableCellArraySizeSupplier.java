/*
 * Reports the current element count of one repeated child list inside a table cell. A kind byte
 * fixed at construction chooses among thirty lists. The count is read from the cell on each call,
 * so a supplier made once keeps up with later changes to the cell.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTcImpl;

public final class TableCellArraySizeSupplier implements Supplier {
   public final byte kind;
   public final CTTcImpl tableCell;

   public TableCellArraySizeSupplier(CTTcImpl tableCell, byte kind) {
      this.kind = kind;
      this.tableCell = tableCell;
   }

   @Override
   public final Object get() {
      // The numbering here is independent of SmartTagRunArraySizeSupplier. For example, kind 1
      // counts move-to range starts in a cell but move-from range starts in a run, so a kind value
      // cannot be carried over between the two.
      switch (this.kind) {
         case 0:
            // The int count is autoboxed into an Integer to satisfy Supplier's Object return type.
            return this.tableCell.sizeOfCustomXmlMoveToRangeStartArray();
         case 1:
            return this.tableCell.sizeOfMoveToRangeStartArray();
         case 2:
            return this.tableCell.sizeOfCustomXmlArray();
         case 3:
            return this.tableCell.sizeOfMoveToArray();
         case 4:
            return this.tableCell.sizeOfTblArray();
         case 5:
            return this.tableCell.sizeOfOMathArray();
         case 6:
            return this.tableCell.sizeOfCommentRangeStartArray();
         case 7:
            return this.tableCell.sizeOfCustomXmlDelRangeStartArray();
         case 8:
            return this.tableCell.sizeOfCustomXmlDelRangeEndArray();
         case 9:
            return this.tableCell.sizeOfProofErrArray();
         case 10:
            return this.tableCell.sizeOfAltChunkArray();
         case 11:
            return this.tableCell.sizeOfMoveToRangeEndArray();
         case 12:
            return this.tableCell.sizeOfCustomXmlMoveFromRangeEndArray();
         case 13:
            return this.tableCell.sizeOfCustomXmlMoveFromRangeStartArray();
         case 14:
            return this.tableCell.sizeOfPermStartArray();
         case 15:
            return this.tableCell.sizeOfDelArray();
         case 16:
            return this.tableCell.sizeOfPermEndArray();
         case 17:
            return this.tableCell.sizeOfCommentRangeEndArray();
         case 18:
            return this.tableCell.sizeOfMoveFromRangeEndArray();
         case 19:
            return this.tableCell.sizeOfBookmarkEndArray();
         case 20:
            return this.tableCell.sizeOfOMathParaArray();
         case 21:
            return this.tableCell.sizeOfCustomXmlInsRangeEndArray();
         case 22:
            return this.tableCell.sizeOfBookmarkStartArray();
         case 23:
            return this.tableCell.sizeOfInsArray();
         case 24:
            return this.tableCell.sizeOfMoveFromRangeStartArray();
         case 25:
            return this.tableCell.sizeOfCustomXmlInsRangeStartArray();
         case 26:
            return this.tableCell.sizeOfPArray();
         case 27:
            return this.tableCell.sizeOfCustomXmlMoveToRangeEndArray();
         case 28:
            return this.tableCell.sizeOfSdtArray();
         // Kinds 29 and above, and negative kinds, count the move-from list, so an unlisted kind
         // returns that size without an error.
         default:
            return this.tableCell.sizeOfMoveFromArray();
      }
   }
}
