/*
 * Replaces the element at a given index in one of four arrays of a math element, with the byte
 * type picking the array: 0 the d array, 1 the sSub array, 2 the moveToRangeEnd array and any
 * other code the permEnd array.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTD;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTSSub;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;

public final class OMathArraySetter implements BiConsumer {
   public final CTOMathImpl mathElement;
   // selects which element array the setter writes to
   public final byte type;

   public OMathArraySetter(CTOMathImpl mathElement, byte type) {
      this.type = type;
      this.mathElement = mathElement;
   }

   @Override
   public final void accept(Object index, Object value) {
      byte type = this.type;
      CTOMathImpl mathElement = this.mathElement;
      // A null index throws NullPointerException here, and a value whose class doesn't match the
      // chosen array's element type throws ClassCastException at its cast.
      int position = (Integer)index;
      switch(type) {
      case 0:
         mathElement.setDArray(position, (CTD)value);
         break;
      case 1:
         mathElement.setSSubArray(position, (CTSSub)value);
         break;
      case 2:
         mathElement.setMoveToRangeEndArray(position, (CTMarkupRange)value);
         break;
      default:
         mathElement.setPermEndArray(position, (CTPerm)value);
      }

   }
}
