/*
 * Maps a single input to one text-run character property or to a converted form of such a value.
 * Some kinds read an attribute or child from a CTTextCharacterProperties, and others convert a raw
 * value into a higher-level object. The output of one kind can be the input of another. For
 * example, the fill from kind 18 is the type kind 19 wraps, and the String from kind 16 is what
 * kind 17 parses.
 */
package unnamed;

import java.util.Locale;
import java.util.function.Function;

import org.apache.poi.ooxml.util.POIXMLUnits;
import org.apache.poi.xddf.usermodel.XDDFColor;
import org.apache.poi.xddf.usermodel.XDDFSolidFillProperties;
import org.apache.poi.xddf.usermodel.text.XDDFTextRun;
import org.openxmlformats.schemas.drawingml.x2006.main.CTColor;
import org.openxmlformats.schemas.drawingml.x2006.main.CTSolidColorFillProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextCharacterProperties;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextFont;
import org.openxmlformats.schemas.drawingml.x2006.main.STPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextCapsType;
import org.openxmlformats.schemas.drawingml.x2006.main.STTextStrikeType;

public final class TextRunPropertyGetter implements Function {
   public final byte kind;

   public TextRunPropertyGetter(byte kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object value) {
      // No object is bound at construction, because the value to read arrives as the argument, so
      // one instance can serve any number of runs. Each branch casts that argument to its own
      // type, and a mismatch throws ClassCastException.
      switch (this.kind) {
         case 0:
            return ((CTTextCharacterProperties)value).getNormalizeH();
         case 1:
            return ((CTTextCharacterProperties)value).getHighlight();
         case 2:
            return ((CTTextCharacterProperties)value).getBmk();
         case 3:
            return ((CTTextCharacterProperties)value).getKern();
         case 4:
            return XDDFTextRun.b((Integer)value);
         case 5:
            return ((CTTextCharacterProperties)value).getHlinkClick();
         case 6:
            return ((CTTextCharacterProperties)value).xgetBaseline();
         case 7:
            return POIXMLUnits.parsePercent((STPercentage)value);
         case 8:
            return XDDFColor.forColorContainer((CTColor)value);
         case 9:
            return XDDFTextRun.e((Integer)value);
         case 10:
            return ((CTTextCharacterProperties)value).getSz();
         case 11:
            return XDDFTextRun.d((Integer)value);
         case 12:
            return ((CTTextCharacterProperties)value).getErr();
         case 13:
            return ((CTTextCharacterProperties)value).getCap();
         case 14:
            return XDDFTextRun.a((STTextCapsType.Enum)value);
         case 15:
            return ((CTTextCharacterProperties)value).getI();
         case 16:
            return ((CTTextCharacterProperties)value).getAltLang();
         case 17:
            // Locale.forLanguageTag does not reject an ill-formed tag. It keeps the well-formed
            // part or returns a locale with an empty language, so a bad altLang string yields a
            // Locale rather than an exception. A null string still throws NullPointerException.
            Locale locale = Locale.forLanguageTag((String)value);
            return locale;
         case 18:
            return ((CTTextCharacterProperties)value).getSolidFill();
         case 19:
            // This branch builds a new XDDFSolidFillProperties around the given fill on every
            // call, so two calls with the same fill return distinct wrapper objects.
            return new XDDFSolidFillProperties((CTSolidColorFillProperties)value);
         case 20:
            return XDDFTextRun.j((STTextStrikeType.Enum)value);
         case 21:
            return XDDFTextRun.i((CTTextFont)value);
         case 22:
            return ((CTTextCharacterProperties)value).getDirty();
         case 23:
            return ((CTTextCharacterProperties)value).getSym();
         case 24:
            return XDDFTextRun.h((CTTextFont)value);
         case 25:
            return ((CTTextCharacterProperties)value).getCs();
         case 26:
            return XDDFTextRun.f((CTTextFont)value);
         case 27:
            return ((CTTextCharacterProperties)value).getEa();
         case 28:
            return XDDFTextRun.g((CTTextFont)value);
         // Kinds 29 and above, and negative kinds, read the Latin font.
         default:
            return ((CTTextCharacterProperties)value).getLatin();
      }
   }
}
