/*
 * Replaces the element at a given index in one of twelve repeated property lists of a table row's
 * properties, acting as a callback that receives the index and the new element. A kind byte fixed
 * at construction picks the list, and with it the element type that the second argument is cast
 * to.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCnf;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDecimalNumber;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHeight;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTJcTable;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblWidth;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTrPrBaseImpl;

public final class TableRowPropertySetter implements BiConsumer {
   public final byte kind;
   public final CTTrPrBaseImpl rowProperties;

   public TableRowPropertySetter(CTTrPrBaseImpl rowProperties, byte kind) {
      this.kind = kind;
      this.rowProperties = rowProperties;
   }

   @Override
   public final void accept(Object index, Object element) {
      // Several lists share an element type. Kinds 0 and 7 and the default all take CTOnOff, and
      // kinds 6, 8 and 10 take CTTblWidth. A mismatched kind with a matching element type
      // therefore writes to another list and raises no cast error. A null index throws
      // NullPointerException on unboxing before anything is written.
      switch (this.kind) {
         case 0:
            this.rowProperties.setCantSplitArray((Integer)index, (CTOnOff)element);
            break;
         case 1:
            this.rowProperties.setTrHeightArray((Integer)index, (CTHeight)element);
            break;
         case 2:
            this.rowProperties.setGridAfterArray((Integer)index, (CTDecimalNumber)element);
            break;
         case 3:
            this.rowProperties.setDivIdArray((Integer)index, (CTDecimalNumber)element);
            break;
         case 4:
            this.rowProperties.setCnfStyleArray((Integer)index, (CTCnf)element);
            break;
         case 5:
            this.rowProperties.setGridBeforeArray((Integer)index, (CTDecimalNumber)element);
            break;
         case 6:
            this.rowProperties.setWAfterArray((Integer)index, (CTTblWidth)element);
            break;
         case 7:
            this.rowProperties.setHiddenArray((Integer)index, (CTOnOff)element);
            break;
         case 8:
            this.rowProperties.setWBeforeArray((Integer)index, (CTTblWidth)element);
            break;
         case 9:
            this.rowProperties.setJcArray((Integer)index, (CTJcTable)element);
            break;
         case 10:
            this.rowProperties.setTblCellSpacingArray((Integer)index, (CTTblWidth)element);
            break;
         // Kinds 11 and above, and negative kinds, set the table header list.
         default:
            this.rowProperties.setTblHeaderArray((Integer)index, (CTOnOff)element);
      }

   }
}
