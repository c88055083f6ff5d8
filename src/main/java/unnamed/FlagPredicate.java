/*
 * A Predicate with two shapes, fixed by which constructor built it: type 0 holds a ToIntFunction
 * and tests Enum values through EnumUtils.b, while type 1 holds an AnnotatedFlag and tests Map
 * entries through its static a method. The int value is passed along in both cases.
 */
package unnamed;

import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import org.apache.commons.lang3.EnumUtils;
import org.apache.poi.util.GenericRecordUtil;

public final class FlagPredicate implements Predicate {
   public final byte type;
   public final int value;
   public final Object target;

   /**
    * Sets type 0, so test treats its argument as an Enum.
    */
   public FlagPredicate(int value, ToIntFunction target) {
      this.type = 0;
      this.value = value;
      this.target = target;
   }

   @Override
   public final boolean test(Object o) {
      byte type = this.type;
      int value = this.value;
      Object target = this.target;
      switch (type) {
         case 0:
            return EnumUtils.b(value, (ToIntFunction)target, (Enum)o);
         default:
            // The argument must be a Map.Entry here.
            return GenericRecordUtil.AnnotatedFlag.a((GenericRecordUtil.AnnotatedFlag)target, value, (Map.Entry)o);
      }
   }

   /**
    * Sets type 1, so test treats its argument as a Map.Entry.
    */
   public FlagPredicate(GenericRecordUtil.AnnotatedFlag target, int value) {
      this.type = 1;
      this.target = target;
      this.value = value;
   }
}
