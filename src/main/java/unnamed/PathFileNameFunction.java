/*
 * Maps a Path to its file-name string through PathUtils.getFileNameString, as a Function that is
 * also Serializable.
 */
package unnamed;

import java.io.Serializable;
import java.nio.file.Path;
import java.util.function.Function;

import org.apache.commons.io.file.PathUtils;

public final class PathFileNameFunction implements Function, Serializable {
    @Override
    public final Object apply(Object arg) {
        // A non-Path argument throws ClassCastException.
        return PathUtils.getFileNameString((Path) arg);
    }
}
