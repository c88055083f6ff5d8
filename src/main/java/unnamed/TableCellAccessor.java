/*
 * Gives indexed access to the repeated children of one Word table cell through a Function. apply()
 * takes an Integer position and, by kind, either returns the existing child of one type at that
 * position or inserts a new empty one there and returns it. The child types include move and
 * custom XML range markers, comment range starts, proof errors, alt chunks, custom XML, moves,
 * nested tables and math.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTcImpl;

public final class TableCellAccessor implements Function {
   public final CTTcImpl table;
   // selects which array getter or inserter apply() calls
   public final byte kind;

   public TableCellAccessor(CTTcImpl table, byte kind) {
      this.kind = kind;
      this.table = table;
   }

   @Override
   public final Object apply(Object index) {
      // Getters and inserters pair up per child type, but their kind numbers are not always
      // adjacent. For example, alt chunk reads with 5 but inserts with 14, and move-from range end
      // reads with 0 while its insert is the default branch.
      switch(this.kind) {
      case 0:
         return this.table.getMoveFromRangeEndArray(((Integer)index).intValue());
      case 1:
         return this.table.getCustomXmlMoveToRangeStartArray(((Integer)index).intValue());
      case 2:
         // An insert places the new element at that position and shifts later elements of the same
         // type up by one, so an index equal to the current count appends.
         return this.table.insertNewCustomXmlMoveToRangeStart(((Integer)index).intValue());
      case 3:
         return this.table.getMoveToRangeStartArray(((Integer)index).intValue());
      case 4:
         return this.table.insertNewMoveToRangeStart(((Integer)index).intValue());
      case 5:
         return this.table.getAltChunkArray(((Integer)index).intValue());
      case 6:
         return this.table.getCustomXmlArray(((Integer)index).intValue());
      case 7:
         return this.table.insertNewCustomXml(((Integer)index).intValue());
      case 8:
         return this.table.getMoveToArray(((Integer)index).intValue());
      case 9:
         return this.table.insertNewMoveTo(((Integer)index).intValue());
      case 10:
         return this.table.getTblArray(((Integer)index).intValue());
      case 11:
         return this.table.insertNewTbl(((Integer)index).intValue());
      case 12:
         return this.table.getOMathArray(((Integer)index).intValue());
      case 13:
         return this.table.insertNewOMath(((Integer)index).intValue());
      case 14:
         return this.table.insertNewAltChunk(((Integer)index).intValue());
      case 15:
         // Like every getter here, this needs an index below the current count of that child type;
         // the index is unboxed first, so null fails with NullPointerException.
         return this.table.getCommentRangeStartArray(((Integer)index).intValue());
      case 16:
         return this.table.insertNewCommentRangeStart(((Integer)index).intValue());
      case 17:
         return this.table.getCustomXmlDelRangeStartArray(((Integer)index).intValue());
      case 18:
         return this.table.insertNewCustomXmlDelRangeStart(((Integer)index).intValue());
      case 19:
         return this.table.getCustomXmlDelRangeEndArray(((Integer)index).intValue());
      case 20:
         return this.table.insertNewCustomXmlDelRangeEnd(((Integer)index).intValue());
      case 21:
         return this.table.getProofErrArray(((Integer)index).intValue());
      case 22:
         return this.table.insertNewProofErr(((Integer)index).intValue());
      case 23:
         return this.table.getMoveToRangeEndArray(((Integer)index).intValue());
      case 24:
         return this.table.insertNewMoveToRangeEnd(((Integer)index).intValue());
      case 25:
         return this.table.getCustomXmlMoveFromRangeEndArray(((Integer)index).intValue());
      case 26:
         return this.table.insertNewCustomXmlMoveFromRangeEnd(((Integer)index).intValue());
      case 27:
         return this.table.getCustomXmlMoveFromRangeStartArray(((Integer)index).intValue());
      case 28:
         return this.table.insertNewCustomXmlMoveFromRangeStart(((Integer)index).intValue());
      // Any kind outside 0 to 28, including negatives, inserts a move-from range end.
      default:
         return this.table.insertNewMoveFromRangeEnd(((Integer)index).intValue());
      }
   }
}
