/*
 * Supplier bound to one UnknownRecord. Selector 1 returns the record's sid, autoboxed to fit
 * Object; 0 returns UnknownRecord.b applied to the record; any other selector returns
 * UnknownRecord.a's result.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.UnknownRecord;

public final class UnknownRecordSupplier implements Supplier {
  public final byte selector;
  /**
   * The same record is used on every get call; only the selector decides which value comes back.
   */
  public final UnknownRecord record;

  public UnknownRecordSupplier(UnknownRecord record, byte selector) {
    this.selector = selector;
    this.record = record;
  }

  @Override
  public final Object get() {
    switch (this.selector) {
      case 1:
        return this.record.getSid();
      case 0:
        return UnknownRecord.b(this.record);
      default:
        return UnknownRecord.a(this.record);
    }
  }
}
