/*
 * Adapts a CTAdjustHandleListImpl to a Supplier that reports one of its two handle-array counts,
 * chosen by the op code fixed at construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTAdjustHandleListImpl;

public final class AhListSizeSupplier implements Supplier {
  public final byte op;
  public final CTAdjustHandleListImpl impl;

  public AhListSizeSupplier(CTAdjustHandleListImpl impl, byte op) {
    this.op = op;
    this.impl = impl;
  }

  @Override
  public final Object get() {
    // Op 0 gives the polar handle count, and every other op value, not only 1, gives the XY handle
    // count.
    switch (op) {
      case 0: return this.impl.sizeOfAhPolarArray();
      default: return this.impl.sizeOfAhXYArray();
    }
  }
}
