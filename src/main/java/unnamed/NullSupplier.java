/*
 * Returns whatever the static FailableSupplier.a produces, on each call.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableSupplier;

public final class NullSupplier implements FailableSupplier {
    @Override
    public final Object get() {
        return FailableSupplier.a();
    }
}
