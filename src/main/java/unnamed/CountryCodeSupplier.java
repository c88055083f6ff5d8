/*
 * Exposes one of the two country codes of a country record as a Supplier: kind 0 gives the default
 * country, and any other kind gives the current one.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.CountryRecord;

public final class CountryCodeSupplier implements Supplier {
    public final byte kind;
    public final CountryRecord record;

    public CountryCodeSupplier(CountryRecord record, byte kind) {
        this.kind = kind;
        this.record = record;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        CountryRecord record = this.record;
        short s = 0;
        switch (kind) {
            case 0:
                s = record.getDefaultCountry();
                break;
            default:
                s = record.getCurrentCountry();
                break;
        }
        // The short is autoboxed to Short, not Integer, so callers casting the result to Integer
        // would fail.
        return s;
    }
}
