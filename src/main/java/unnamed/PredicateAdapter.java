/*
 * Adapts a stored value into a collections predicate: code 1 tests membership with the value as a
 * Set, code 0 passes that Set and the input to SetUtils.a, and every other code delegates to the
 * value as a java.util.function.Predicate.
 */
package unnamed;

import java.util.Set;

import org.apache.commons.collections4.Predicate;
import org.apache.commons.collections4.SetUtils;

public final class PredicateAdapter implements Predicate {
   public final Object value;
   // selects how the wrapped value is used to evaluate the input
   public final byte type;

   public PredicateAdapter(Object value, byte type) {
      this.type = type;
      this.value = value;
   }

   @Override
   public final boolean evaluate(Object input) {
      byte type = this.type;
      Object value = this.value;
      boolean result;
      switch(type) {
      case 0:
         result = SetUtils.a((Set)value, input);
         break;
      case 1:
         result = ((Set)value).contains(input);
         break;
      default:
         result = ((java.util.function.Predicate)value).test(input);
      }

      return result;
   }
}
