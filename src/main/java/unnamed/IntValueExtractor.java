/*
 * Reduces an object to an int. A kind byte fixed at construction picks both the expected input
 * type and how the int is obtained: an instance getter, direct unboxing or a static helper. The
 * argument is cast for each kind, so a value of the wrong type throws ClassCastException.
 */
package unnamed;

import java.util.function.ToIntFunction;

import org.apache.commons.compress.harmony.pack200.MetadataBandGroup;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassConstantPool;
import org.apache.commons.compress.harmony.unpack200.bytecode.ClassFileEntry;
import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.poi.ddf.EscherProperty;
import org.apache.poi.hssf.record.HSSFRecordTypes;
import org.apache.poi.util.BitField;
import org.apache.xmlbeans.SimpleValue;
import org.apache.xmlbeans.soap.SOAPArrayType;
import org.jsoup.select.Evaluator;

public final class IntValueExtractor implements ToIntFunction {
   public final byte kind;

   public IntValueExtractor(byte kind) {
      this.kind = kind;
   }

   @Override
   public final int applyAsInt(Object value) {
      switch (this.kind) {
         case 0:
            return ((EscherProperty)value).getPropertyNumber();
         case 1:
            // Kind 1 unboxes directly, so a null Integer throws NullPointerException instead of
            // giving zero.
            return (Integer)value;
         case 2:
            return ClassConstantPool.a((ClassFileEntry)value);
         case 3:
            return ((Evaluator)value).cost();
         case 4:
            return ((BitField)value).getMask();
         case 5:
            return MetadataBandGroup.h((String)value);
         case 6:
            return ((BackgroundInitializer)value).getTaskCount();
         case 7:
            return ((HSSFRecordTypes)value).getSid();
         case 8:
            return SOAPArrayType.b((String)value);
         // Every kind from 9 upward, and every negative kind, reads the int from a SimpleValue.
         default:
            return ((SimpleValue)value).getIntValue();
      }
   }
}
