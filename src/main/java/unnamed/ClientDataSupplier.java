/*
 * Gives a Supplier view of an EscherClientDataRecord: op 0 passes the record to a static helper on
 * its own class, and any other op returns its remaining data.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.ddf.EscherClientDataRecord;

public final class ClientDataSupplier implements Supplier {
  public final byte op;
  public final EscherClientDataRecord record;

  public ClientDataSupplier(EscherClientDataRecord record, byte op) {
    this.op = op;
    this.record = record;
  }

  @Override
  public final Object get() {
    switch (op) {
      case 0: return EscherClientDataRecord.a(this.record);
      default: return this.record.getRemainingData();
    }
  }
}
