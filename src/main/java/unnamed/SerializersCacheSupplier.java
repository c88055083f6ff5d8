/*
 * Defers a call on a list held since construction. When invoked, it passes that list to
 * SerializersCacheKt.d if kind is 0, or to SerializersCacheKt.b for any other kind, and returns
 * the result unchanged.
 */
package unnamed;

import java.util.List;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.SerializersCacheKt;

public final class SerializersCacheSupplier implements Function0 {
    public final byte kind;
    public final List list;

    public SerializersCacheSupplier(List list, byte b) {
        this.kind = b;
        this.list = list;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SerializersCacheKt.d(this.list);
            default:
                return SerializersCacheKt.b(this.list);
        }
    }
}
