/*
 * Exposes one indexed get or insertNew call on a CTSimpleFieldImpl as a Function, picked by the
 * selector stored at construction. apply unboxes its Integer argument as the index and returns the
 * element read or created.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

// xmlbeans: CTSimpleFieldImpl
public final class CTSimpleFieldAccessor implements Function {
  public final byte selector;
  public final CTSimpleFieldImpl target;

  public CTSimpleFieldAccessor(CTSimpleFieldImpl target, byte selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object apply(final Object obj) {
    // The listed even selectors (0, 2, 4, 6) read an existing element, and the odd ones (1, 3, 5)
    // insert a new one. The default, reached by 7 or any unlisted byte, also inserts, here a
    // bookmark start.
    switch (this.selector) {
      case 0:
        return this.target.getCustomXmlMoveToRangeEndArray(((Integer)obj).intValue());
      case 2:
        return this.target.getBookmarkEndArray(((Integer)obj).intValue());
      case 6:
        return this.target.getBookmarkStartArray(((Integer)obj).intValue());
      case 4:
        return this.target.getMoveFromArray(((Integer)obj).intValue());
      case 1:
        return this.target.insertNewCustomXmlMoveToRangeEnd(((Integer)obj).intValue());
      case 3:
        return this.target.insertNewBookmarkEnd(((Integer)obj).intValue());
      case 5:
        return this.target.insertNewMoveFrom(((Integer)obj).intValue());
      default:
        return this.target.insertNewBookmarkStart(((Integer)obj).intValue());
    }
  }
}
