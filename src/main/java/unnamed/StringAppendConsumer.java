/*
 * Feeds strings into one shared StringBuilder through a Consumer, with the variant choosing how.
 * Variant 0 hands each string and the builder to CodeGenUtil.a, variant 1 to FastDateParser.a, and
 * any other value appends the string directly.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.lang3.time.FastDateParser;
import org.apache.xmlbeans.impl.tool.CodeGenUtil;

public final class StringAppendConsumer implements Consumer {
   public final StringBuilder builder;
   public final byte variant;

   public StringAppendConsumer(StringBuilder builder, byte variant) {
      this.variant = variant;
      this.builder = builder;
   }

   public final void accept(Object item) {
      StringBuilder target;
      switch(this.variant) {
      case 0:
         target = this.builder;
         CodeGenUtil.a((String)item, target);
         return;
      case 1:
         target = this.builder;
         FastDateParser.a((String)item, target);
         return;
      default:
         target = this.builder;
         // A null item appends the four characters null, as StringBuilder.append does for a null
         // String.
         target.append((String)item);
      }
   }
}
