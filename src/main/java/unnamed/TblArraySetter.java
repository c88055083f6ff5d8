/*
 * Adapts a CTTblImpl to a BiConsumer that sets the element at a given index in one of the table's
 * 27 repeated child lists. Variants 0 to 25 each map to one setter, and any other value, negatives
 * included, sets the move-from list. The value is cast to the type the chosen setter expects, so
 * the caller must pair each variant with an element of that type. These XMLBeans array setters
 * replace an element that already exists at the index rather than appending one.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblImpl;

public final class TblArraySetter implements BiConsumer {
   public final byte variant;
   public final CTTblImpl table;

   public TblArraySetter(CTTblImpl table, byte variant) {
      this.variant = variant;
      this.table = table;
   }

   /**
    * Index comes first and the element second; a wrong type for either fails with
    * ClassCastException before the table is touched.
    */
   public final void accept(Object index, Object value) {
      switch(this.variant) {
      case 0:
         // Variants 0, 1, 12 and 23 all take CTTrackChange, for the custom-XML insert, move-to,
         // move-from and delete range starts.
         this.table.setCustomXmlInsRangeStartArray((Integer)index, (CTTrackChange)value);
         return;
      case 1:
         this.table.setCustomXmlMoveToRangeStartArray((Integer)index, (CTTrackChange)value);
         return;
      case 2:
         // Variants 2, 5, 11, 17 and 18 share CTMarkupRange, for bookmark end, comment range end
         // and start, and the move-to and move-from range ends.
         this.table.setBookmarkEndArray((Integer)index, (CTMarkupRange)value);
         return;
      case 3:
         // Variants 3, 9, 15 and the default share CTRunTrackChange (delete, move-to, insert and
         // move-from), so a value built for one of these lists also passes the cast for the
         // others.
         this.table.setDelArray((Integer)index, (CTRunTrackChange)value);
         return;
      case 4:
         this.table.setProofErrArray((Integer)index, (CTProofErr)value);
         return;
      case 5:
         this.table.setCommentRangeEndArray((Integer)index, (CTMarkupRange)value);
         return;
      case 6:
         // Move-to and move-from range starts (6 and 10) take CTMoveBookmark, while the plain
         // bookmark start in variant 25 takes CTBookmark.
         this.table.setMoveToRangeStartArray((Integer)index, (CTMoveBookmark)value);
         return;
      case 7:
         // Variants 7, 8, 21 and 24 take CTMarkup, for the custom-XML insert, move-to, move-from
         // and delete range ends.
         this.table.setCustomXmlInsRangeEndArray((Integer)index, (CTMarkup)value);
         return;
      case 8:
         this.table.setCustomXmlMoveToRangeEndArray((Integer)index, (CTMarkup)value);
         return;
      case 9:
         this.table.setMoveToArray((Integer)index, (CTRunTrackChange)value);
         return;
      case 10:
         this.table.setMoveFromRangeStartArray((Integer)index, (CTMoveBookmark)value);
         return;
      case 11:
         this.table.setCommentRangeStartArray((Integer)index, (CTMarkupRange)value);
         return;
      case 12:
         this.table.setCustomXmlMoveFromRangeStartArray((Integer)index, (CTTrackChange)value);
         return;
      case 13:
         // Permission end in variant 13 takes CTPerm, whereas permission start in variant 14 needs
         // the distinct CTPermStart type.
         this.table.setPermEndArray((Integer)index, (CTPerm)value);
         return;
      case 14:
         this.table.setPermStartArray((Integer)index, (CTPermStart)value);
         return;
      case 15:
         this.table.setInsArray((Integer)index, (CTRunTrackChange)value);
         return;
      case 16:
         this.table.setOMathArray((Integer)index, (CTOMath)value);
         return;
      case 17:
         this.table.setMoveToRangeEndArray((Integer)index, (CTMarkupRange)value);
         return;
      case 18:
         this.table.setMoveFromRangeEndArray((Integer)index, (CTMarkupRange)value);
         return;
      case 19:
         this.table.setSdtArray((Integer)index, (CTSdtRow)value);
         return;
      case 20:
         this.table.setOMathParaArray((Integer)index, (CTOMathPara)value);
         return;
      case 21:
         this.table.setCustomXmlMoveFromRangeEndArray((Integer)index, (CTMarkup)value);
         return;
      case 22:
         // Variant 22 sets a table row, while variant 19 takes a CTSdtRow instead.
         this.table.setTrArray((Integer)index, (CTRow)value);
         return;
      case 23:
         this.table.setCustomXmlDelRangeStartArray((Integer)index, (CTTrackChange)value);
         return;
      case 24:
         this.table.setCustomXmlDelRangeEndArray((Integer)index, (CTMarkup)value);
         return;
      case 25:
         this.table.setBookmarkStartArray((Integer)index, (CTBookmark)value);
         return;
      default:
         this.table.setMoveFromArray((Integer)index, (CTRunTrackChange)value);
      }
   }
}
