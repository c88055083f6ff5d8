/*
 * A BiConsumer that replaces one entry of a background fill style list, taking an Integer index
 * and the new fill properties. The byte type chooses which fill array is written, and the second
 * argument must be of the matching properties type.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTBlipFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGradientFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTGroupFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTNoFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPatternFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTBackgroundFillStyleListImpl;

public final class FillStyleListSetter implements BiConsumer {
   /**
    * 0 no fill, 1 gradient, 2 blip, 3 pattern, 4 solid color; any other value writes the group
    * fill array.
    */
   public final byte type;
   public final CTBackgroundFillStyleListImpl fillStyleList;

   public FillStyleListSetter(CTBackgroundFillStyleListImpl fillStyleList, byte type) {
      this.type = type;
      this.fillStyleList = fillStyleList;
   }

   @Override
   public final void accept(Object o, Object fill) {
      byte type = this.type;
      CTBackgroundFillStyleListImpl fillStyleList = this.fillStyleList;
      Integer boxedIndex = (Integer)o;
      // A null index fails here with NullPointerException before any setter runs.
      int index = boxedIndex;
      // Each branch casts the fill argument to its own properties class, so for type 3, for
      // example, passing solid color properties throws ClassCastException.
      switch(type) {
         case 0:
            fillStyleList.setNoFillArray(index, (CTNoFillProperties)fill);
            return;
         case 1:
            fillStyleList.setGradFillArray(index, (CTGradientFillProperties)fill);
            return;
         case 2:
            fillStyleList.setBlipFillArray(index, (CTBlipFillProperties)fill);
            return;
         case 3:
            fillStyleList.setPattFillArray(index, (CTPatternFillProperties)fill);
            return;
         case 4:
            fillStyleList.setSolidFillArray(index, (CTSolidColorFillProperties)fill);
            return;
         default:
            fillStyleList.setGrpFillArray(index, (CTGroupFillProperties)fill);
      }
   }
}
