/*
 * Defers a call on a CharSequenceInputStream.Builder until get() runs, so the work can be handed
 * around as an IOSupplier. The opCode set at construction picks which static helper receives the
 * builder.
 */
package unnamed;

import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.input.CharSequenceInputStream;

public final class CharSequenceStreamSupplier implements IOSupplier {
    public final byte opCode;
    public final CharSequenceInputStream.Builder builder;

    public CharSequenceStreamSupplier(CharSequenceInputStream.Builder builder, byte opCode) {
        this.opCode = opCode;
        this.builder = builder;
    }

    @Override
    public final Object get() {
        byte opCode = this.opCode;
        CharSequenceInputStream.Builder builder = this.builder;
        // Code 0 calls CharSequenceInputStream.b and every other code calls
        // CharSequenceInputStream.Builder.b, with the result returned unchanged.
        switch (opCode) {
            case 0:
                return CharSequenceInputStream.b(builder);
            default:
                return CharSequenceInputStream.Builder.b(builder);
        }
    }
}
