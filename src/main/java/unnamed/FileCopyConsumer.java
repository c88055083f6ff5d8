/*
 * Binds a flag, an entry list, a filename filter, a destination directory and an exclusion list at
 * construction, then passes them together with each accepted File to FileUtils.g. The lists are
 * stored by reference, so later changes made by the caller show up in calls that follow.
 */
package unnamed;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.apache.commons.io.FileUtils;

public final class FileCopyConsumer implements Consumer {
    public final boolean flag;
    public final List entries;
    public final FilenameFilter filter;
    public final File destination;
    public final List exclusions;

    public FileCopyConsumer(boolean flag, ArrayList entries, FilenameFilter filter, File destination, List exclusions) {
        this.flag = flag;
        this.entries = entries;
        this.filter = filter;
        this.destination = destination;
        this.exclusions = exclusions;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a File; anything else throws ClassCastException before the helper
        // runs.
        FileUtils.g(this.flag, this.entries, this.filter, this.destination, this.exclusions, (File) obj);
    }
}
