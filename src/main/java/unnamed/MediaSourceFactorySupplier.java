/*
 * A Guava Supplier that makes a media source factory from a stored class and data source factory
 * by calling DefaultMediaSourceFactory.newInstance. The stored mode picks a branch.
 */
package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.google.common.base.Supplier;

public final class MediaSourceFactorySupplier implements Supplier {
    public final byte mode;
    public final Class type;
    /**
     * Declared with the general DataSource.Factory type, although the constructor accepts only a
     * DefaultDataSource.Factory.
     */
    public final DataSource.Factory factory;

    public MediaSourceFactorySupplier(Class type, DefaultDataSource.Factory factory, byte mode) {
        this.mode = mode;
        this.type = type;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        switch (this.mode) {
            case 0:
                // All three branches make this same call with the same two arguments, so the
                // result does not depend on the mode.
                return DefaultMediaSourceFactory.newInstance(this.type, this.factory);
            case 1:
                return DefaultMediaSourceFactory.newInstance(this.type, this.factory);
            default:
                return DefaultMediaSourceFactory.newInstance(this.type, this.factory);
        }
    }
}
