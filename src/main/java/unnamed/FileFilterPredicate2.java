/*
 * Checks one fixed file against each element it is tested with. Type 0 hands the file and an
 * IOFileFilter to AndFileFilter.c, and type 1 hands them to OrFileFilter.b. Any other type hands
 * the file and a String to WildcardFilter.c, so the tested element's class must match the chosen
 * type.
 */
package unnamed;

import java.io.File;
import java.util.function.Predicate;

import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.io.filefilter.OrFileFilter;
import org.apache.commons.io.filefilter.WildcardFilter;

public final class FileFilterPredicate2 implements Predicate {
    public final byte type;
    public final File file;

    public FileFilterPredicate2(File file, byte type) {
        this.type = type;
        this.file = file;
    }

    @Override
    public final boolean test(Object obj) {
        File file = this.file;
        switch (this.type) {
            case 0:
                return AndFileFilter.c(file, (IOFileFilter) obj);
            case 1:
                return OrFileFilter.b(file, (IOFileFilter) obj);
            default:
                return WildcardFilter.c(file, (String) obj);
        }
    }
}
