/*
 * Combines two FailableLongPredicates into one by handing both, together with the tested value, to
 * a static FailableLongPredicate helper chosen by the op code.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class LongPredicateCombiner implements FailableLongPredicate {
  public final byte op;
  public final FailableLongPredicate second;
  public final FailableLongPredicate first;

  /**
   * The parameters take first before second, which is the reverse of the field declaration order,
   * and both helpers receive them in first, second order.
   */
  public LongPredicateCombiner(FailableLongPredicate first, FailableLongPredicate second, byte op) {
    this.op = op;
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean test(long t) {
    switch (op) {
      case 0: return FailableLongPredicate.d(this.first, this.second, t);
      default: return FailableLongPredicate.a(this.first, this.second, t);
    }
  }
}
