/*
 * Supplies one short field of a formatting run, boxed to Short: the character position for kind 0
 * and the font index for any other kind.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.poi.hssf.record.common.FormatRun;

public final class FormatRunSupplier implements Supplier {
    public final byte kind;
    public final FormatRun run;

    public FormatRunSupplier(FormatRun run, byte kind) {
        this.kind = kind;
        this.run = run;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        var run = this.run;
        short value;
        switch (kind) {
            default:
                value = run.getFontIndex();
                break;
            case 0:
                value = run.getCharacterPos();
                break;
        }

        return value;
    }
}
