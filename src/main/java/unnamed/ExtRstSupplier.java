/*
 * Presents an ExtRst record as a Supplier, where the op code selects which property or derived
 * value get returns.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.common.ExtRst;

public final class ExtRstSupplier implements Supplier {
  public final byte op;
  public final ExtRst rst;

  public ExtRstSupplier(ExtRst rst, byte op) {
    this.op = op;
    this.rst = rst;
  }

  @Override
  public final Object get() {
    // Ops 1 to 5 call instance getters and box any primitive result. Op 0, and every op from 6
    // upward, pass the record to static ExtRst helpers instead.
    switch (op) {
      case 0: return ExtRst.c(this.rst);
      case 1: return this.rst.getFormattingFontIndex();
      case 2: return this.rst.getFormattingOptions();
      case 3: return this.rst.getNumberOfRuns();
      case 4: return this.rst.getPhoneticText();
      case 5: return this.rst.getPhRuns();
      default: return ExtRst.a(this.rst);
    }
  }
}
