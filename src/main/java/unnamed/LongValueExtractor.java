/*
 * Turns an object into a long by a per-mode rule, for use where a ToLongFunction is needed. The
 * rules either unbox a Long or Integer or read a numeric property of a tar sparse entry, slide id
 * entry, XML simple value or zip entry.
 */
package unnamed;

import java.util.function.ToLongFunction;

import org.apache.commons.compress.archivers.tar.TarArchiveStructSparse;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.xmlbeans.SimpleValue;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;

public final class LongValueExtractor implements ToLongFunction {
    public final byte mode;

    public LongValueExtractor(byte b) {
        this.mode = b;
    }

    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object obj) {
        // Modes 5 and 6 both expect a ZipArchiveEntry: 5 reads the starting disk number, and any
        // other mode reads the local header offset. A null argument fails on unboxing or on the
        // method call.
        switch (mode) {
            case 0:
                return (Long) obj;
            case 1:
                return ((Integer) obj).longValue();
            case 2:
                return ((TarArchiveStructSparse) obj).getOffset();
            case 3:
                return ((CTSlideIdListEntry) obj).getId();
            case 4:
                return ((SimpleValue) obj).getLongValue();
            case 5:
                return ((ZipArchiveEntry) obj).getDiskNumberStart();
            default:
                return ((ZipArchiveEntry) obj).getLocalHeaderOffset();
        }
    }
}
