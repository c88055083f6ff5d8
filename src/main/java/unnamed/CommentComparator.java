/*
 * Comparator for XSSFComment objects that forwards both comments, with an int bound at
 * construction, to one of two static XSSFSheet methods picked by the type code.
 */
package unnamed;

import java.util.Comparator;

import org.apache.poi.xssf.usermodel.XSSFComment;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public final class CommentComparator implements Comparator {
   // selects which comparison is used
   public final byte type;
   public final int value;

   public CommentComparator(int value, byte type) {
      this.type = type;
      this.value = value;
   }

   @Override
   public final int compare(Object left, Object right) {
      byte type = this.type;
      XSSFComment first = (XSSFComment)left;
      XSSFComment second = (XSSFComment)right;
      int value = this.value;
      switch(type) {
      case 0:
         return XSSFSheet.q0(value, first, second);
      // Any code other than 0 uses this comparison.
      default:
         return XSSFSheet.Y(value, first, second);
      }
   }
}
