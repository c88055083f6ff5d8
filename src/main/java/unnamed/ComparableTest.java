/*
 * Tests an argument against a stored Comparable with one of four ComparableUtils helpers, chosen
 * by the variant byte. The stored value is always passed first and the argument second.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;

public final class ComparableTest implements Predicate {
   public final byte variant;
   public final Comparable value;

   public ComparableTest(Comparable value, byte variant) {
      this.variant = variant;
      this.value = value;
   }

   @Override
   public final boolean test(Object arg) {
      byte variant = this.variant;
      Comparable value = this.value;
      // The cast throws ClassCastException when the argument is not Comparable, and a null
      // argument passes through unchanged.
      Comparable other = (Comparable)arg;
      boolean matches;
      // Variants 0, 1 and 2 each select their own helper, and any other value selects the last
      // one.
      switch(variant) {
      case 0:
         matches = ComparableUtils.a(value, other);
         break;
      case 1:
         matches = ComparableUtils.d(value, other);
         break;
      case 2:
         matches = ComparableUtils.e(value, other);
         break;
      default:
         matches = ComparableUtils.f(value, other);
      }

      return matches;
   }
}
