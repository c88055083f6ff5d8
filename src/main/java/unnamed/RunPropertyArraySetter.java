/*
 * Replaces the entry at a given index in one of thirty arrays of a run properties element. The
 * byte code fixed at construction selects both the array and the class that the value is cast to.
 * Codes 0 to 28 map onto the cases in order, and every other code, including negatives, writes the
 * vanish array. The index is unboxed from Integer and the value is cast before the setter runs.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTColor;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFitText;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHighlight;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHpsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTShd;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTextScale;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTUnderline;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTVerticalAlignRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrImpl;

public final class RunPropertyArraySetter implements BiConsumer {
   public final CTRPrImpl runProperties;
   // selects which run property array the setter writes to
   public final byte type;

   public RunPropertyArraySetter(CTRPrImpl runProperties, byte type) {
      this.type = type;
      this.runProperties = runProperties;
   }

   @Override
   public final void accept(Object index, Object value) {
      byte type = this.type;
      CTRPrImpl runProperties = this.runProperties;
      // A null index throws NullPointerException here, before the switch.
      int position = (Integer)index;
      // Many codes share the CTOnOff class, so a value of the right class can still land in the
      // wrong array; for example a CTOnOff passed with code 15 goes to the b array and the same
      // value with code 28 to the i array.
      switch(type) {
      case 0:
         // Codes 0, 1 and 17 all take a CTHpsMeasure and differ only in the target array: kern,
         // szCs and sz.
         runProperties.setKernArray(position, (CTHpsMeasure)value);
         break;
      case 1:
         runProperties.setSzCsArray(position, (CTHpsMeasure)value);
         break;
      case 2:
         runProperties.setICsArray(position, (CTOnOff)value);
         break;
      case 3:
         runProperties.setCapsArray(position, (CTOnOff)value);
         break;
      case 4:
         runProperties.setOutlineArray(position, (CTOnOff)value);
         break;
      case 5:
         runProperties.setShadowArray(position, (CTOnOff)value);
         break;
      case 6:
         runProperties.setHighlightArray(position, (CTHighlight)value);
         break;
      case 7:
         // Code 7 needs a CTVerticalAlignRun; a value of any other class throws ClassCastException
         // before the setter is called, leaving the arrays unchanged.
         runProperties.setVertAlignArray(position, (CTVerticalAlignRun)value);
         break;
      case 8:
         runProperties.setShdArray(position, (CTShd)value);
         break;
      case 9:
         runProperties.setRtlArray(position, (CTOnOff)value);
         break;
      case 10:
         runProperties.setEmbossArray(position, (CTOnOff)value);
         break;
      case 11:
         runProperties.setStrikeArray(position, (CTOnOff)value);
         break;
      case 12:
         // Code 12 is the only code that takes a CTString.
         runProperties.setRStyleArray(position, (CTString)value);
         break;
      case 13:
         runProperties.setBCsArray(position, (CTOnOff)value);
         break;
      case 14:
         runProperties.setUArray(position, (CTUnderline)value);
         break;
      case 15:
         runProperties.setBArray(position, (CTOnOff)value);
         break;
      case 16:
         runProperties.setSmallCapsArray(position, (CTOnOff)value);
         break;
      case 17:
         runProperties.setSzArray(position, (CTHpsMeasure)value);
         break;
      case 18:
         runProperties.setColorArray(position, (CTColor)value);
         break;
      case 19:
         runProperties.setCsArray(position, (CTOnOff)value);
         break;
      case 20:
         runProperties.setFitTextArray(position, (CTFitText)value);
         break;
      case 21:
         runProperties.setWebHiddenArray(position, (CTOnOff)value);
         break;
      case 22:
         runProperties.setSnapToGridArray(position, (CTOnOff)value);
         break;
      case 23:
         // Code 23 takes a CTTextScale and code 20 a CTFitText, and no other code uses either
         // class.
         runProperties.setWArray(position, (CTTextScale)value);
         break;
      case 24:
         runProperties.setOMathArray(position, (CTOnOff)value);
         break;
      case 25:
         runProperties.setEmArray(position, (CTEm)value);
         break;
      case 26:
         runProperties.setNoProofArray(position, (CTOnOff)value);
         break;
      case 27:
         runProperties.setImprintArray(position, (CTOnOff)value);
         break;
      case 28:
         runProperties.setIArray(position, (CTOnOff)value);
         break;
      default:
         // Fallback for every code outside 0 to 28.
         runProperties.setVanishArray(position, (CTOnOff)value);
      }

   }
}
