/*
 * Adapts an IOPredicate to a plain Predicate: each test passes the wrapped predicate and the
 * argument to one static helper, chosen by the kind byte. Kind 4 and all unlisted values use
 * IOStream.i.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IOStream;

public final class IoPredicateTest implements Predicate {
 public final byte kind;
 public final IOPredicate predicate;
 public IoPredicateTest(IOPredicate ioPredicate, byte x){
  kind= x;
  predicate= ioPredicate;

 }

 @Override
 public final boolean test(Object o) {
  return switch (kind){
   case 0 -> IOPredicate.s(predicate, o);
   case 1 -> IOStream.i0(predicate, o);
   case 2 -> IOStream.I(predicate, o);
   case 3 -> IOStream.L0(predicate, o);
    default -> IOStream.i(predicate,o);
   };
 }
}
