/*
 * Tests an IOFileFilter, passed as the predicate argument, against the file and name fixed at
 * construction. Kind 0 delegates to an AndFileFilter helper and every other kind to an
 * OrFileFilter helper.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;

public final class FileFilterPredicate3 implements Predicate {
    public final byte kind;
    public final File file;
    public final String name;

    public FileFilterPredicate3(File file, String str, byte b) {
        this.kind = b;
        this.file = file;
        this.name = str;
    }

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument must be an IOFileFilter, or the cast throws ClassCastException.
                return AndFileFilter.a(this.file, this.name, (IOFileFilter) obj);
            default:
                return OrFileFilter.c(this.file, this.name, (IOFileFilter) obj);
        }
    }
}
