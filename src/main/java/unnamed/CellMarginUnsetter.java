/*
 * Consumer that clears one margin on whatever CTTblCellMar it receives. Selector 0 unsets the
 * bottom margin and any other value unsets the right margin.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;

// xmlbeans: CTTblCellMar
public final class CellMarginUnsetter implements Consumer {
  /**
   * There is no stored target; the CTTblCellMar arrives as the accept argument, so one instance
   * can be applied to many margin objects.
   */
  public final byte selector;

  public CellMarginUnsetter(final byte selector) {
    this.selector = selector;
  }

  @Override
  public final void accept(final Object obj) {
    switch (this.selector) {
      case 0:
        ((CTTblCellMar)obj).unsetBottom();
        break;
      default:
        ((CTTblCellMar)obj).unsetRight();
        break;
    }
  }
}
