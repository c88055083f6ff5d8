/*
 * Exposes LoaderUtil.d as a BooleanSupplier and calls it again on every getAsBoolean.
 */
package unnamed;

import java.util.function.BooleanSupplier;

import org.apache.logging.log4j.util.LoaderUtil;

public final class LoaderUtilSupplier implements BooleanSupplier {
    @Override
    public final boolean getAsBoolean() {
        return LoaderUtil.d();
    }
}
