/*
 * Function over a CTTabsImpl that, for an Integer index, either reads the tab at that index or
 * inserts a new tab there.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;

// xmlbeans: CTTabsImpl
public final class CTTabsAccessor implements Function {
  public final byte selector;
  public final CTTabsImpl target;

  public CTTabsAccessor(CTTabsImpl target, byte selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final Object apply(final Object obj) {
    // The default label is written first but still matches every value other than 0, so selector 0
    // reads via getTabArray while 1 or -1 inserts.
    switch (this.selector) {
      default:
        return this.target.insertNewTab(((Integer)obj).intValue());
      case 0:
        return this.target.getTabArray(((Integer)obj).intValue());
    }
  }
}
