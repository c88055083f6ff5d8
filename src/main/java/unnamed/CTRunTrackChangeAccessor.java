/*
 * Adapts one indexed operation on a CTRunTrackChangeImpl to a plain Function, chosen once by the
 * selector byte fixed at construction. Each apply call unboxes its argument as an Integer index.
 * It then either reads the element at that index from one of several child arrays or inserts a new
 * child there, and returns that element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRunTrackChangeImpl;

// xmlbeans: CTRunTrackChangeImpl
public final class CTRunTrackChangeAccessor implements Function {
  public final byte selector;
  public final CTRunTrackChangeImpl target;

  public CTRunTrackChangeAccessor(CTRunTrackChangeImpl target, byte selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object apply(final Object obj) {
    // Selectors 0 to 10 match explicit cases, where even numbers read and odd numbers insert. Any
    // other byte, including 11 or a negative, falls to the default
    // insertNewCustomXmlMoveToRangeStart. A null or non-Integer argument fails at the cast or
    // unboxing before any call reaches the target.
    switch (this.selector) {
      case 0:
        return this.target.insertNewGroupChr(((Integer)obj).intValue());
      case 1:
        return this.target.getBorderBoxArray(((Integer)obj).intValue());
      case 2:
        return this.target.insertNewBorderBox(((Integer)obj).intValue());
      case 3:
        return this.target.insertNewBookmarkEnd(((Integer)obj).intValue());
      case 4:
        return this.target.getCustomXmlInsRangeStartArray(((Integer)obj).intValue());
      case 5:
        return this.target.insertNewCustomXmlInsRangeStart(((Integer)obj).intValue());
      case 6:
        return this.target.getLimUppArray(((Integer)obj).intValue());
      case 7:
        return this.target.insertNewLimUpp(((Integer)obj).intValue());
      case 8:
        return this.target.getLimLowArray(((Integer)obj).intValue());
      case 9:
        return this.target.insertNewLimLow(((Integer)obj).intValue());
      case 10:
        return this.target.getCustomXmlMoveToRangeStartArray(((Integer)obj).intValue());
      default:
        return this.target.insertNewCustomXmlMoveToRangeStart(((Integer)obj).intValue());
    }
  }
}
