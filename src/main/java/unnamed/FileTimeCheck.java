/*
 * Defers a FileUtils comparison between a file and an Instant as an IOBooleanSupplier, so the
 * check runs, and may throw IOException, only when getAsBoolean is called.
 */
package unnamed;

import java.io.File;
import java.time.Instant;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.function.IOBooleanSupplier;

public final class FileTimeCheck implements IOBooleanSupplier {
    public final File file;
    /**
     * 0 calls FileUtils.j and any other value calls FileUtils.k, and both get the same file and
     * instant.
     */
    public final byte selector;
    public final Instant time;

    @Override // org.apache.commons.io.function.IOBooleanSupplier
    public final boolean getAsBoolean() {
        switch (this.selector) {
            case 0:
                return FileUtils.j(this.file, this.time);
            default:
                return FileUtils.k(this.file, this.time);
        }
    }

    public FileTimeCheck(File file, Instant instant, byte b) {
        this.selector = b;
        this.file = file;
        this.time = instant;
    }
}
