/*
 * Supplier that reads one property of a bound UnicodeString, picked by the type code: the
 * character count, the option flags, the text, a helper result or the extended rich-text data.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.common.UnicodeString;

public final class UnicodeStringGetter implements Supplier {
   // selects which property is returned
   public final byte type;
   public final UnicodeString string;

   public UnicodeStringGetter(UnicodeString string, byte type) {
      this.type = type;
      this.string = string;
   }

   @Override
   public final Object get() {
      byte type = this.type;
      UnicodeString string = this.string;
      switch(type) {
      case 0:
         return Integer.valueOf(string.getCharCount());
      case 1:
         return Byte.valueOf(string.getOptionFlags());
      case 2:
         return string.getString();
      case 3:
         return UnicodeString.a(string);
      // Codes above 3 or below 0 return the extended data.
      default:
         return string.getExtendedRst();
      }
   }
}
