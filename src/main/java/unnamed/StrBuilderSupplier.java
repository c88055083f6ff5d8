/*
 * Supplier over a StrBuilder that returns a value chosen by the kind byte on each get: kind 0
 * passes the builder to a static StrBuilder method, and any other kind returns the builder's null
 * text.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.commons.lang3.text.StrBuilder;

public final class StrBuilderSupplier implements Supplier {
    // Selects which builder value is returned.
    public final byte kind;
    public final StrBuilder builder;

    public StrBuilderSupplier(StrBuilder builder, byte kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        int kind = this.kind;
        StrBuilder builder = this.builder;
        switch (kind) {
            case 0:
                return StrBuilder.d(builder);
            default:
                return builder.getNullText();
        }
    }
}
