// Stand-in for the recorder library me.valmetor.recorder, written from its callers: file helpers.
package me.valmetor.recorder.core;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file at path, if there is one. */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
