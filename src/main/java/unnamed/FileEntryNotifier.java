/*
 * Delivers one fixed FileEntry to whichever FileAlterationListener it is given, through one of two
 * static FileAlterationObserver helpers chosen by the kind byte. Applied to each listener in turn,
 * it hands every one the same entry.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.monitor.FileAlterationListener;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.apache.commons.io.monitor.FileEntry;

public final class FileEntryNotifier implements Consumer {
    public final byte kind;
    public final FileEntry entry;

    public FileEntryNotifier(FileEntry fileEntry, byte b) {
        this.kind = b;
        this.entry = fileEntry;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        byte kind = this.kind;
        FileEntry fileEntry = this.entry;
        // A non-listener argument throws ClassCastException here; kind 0 then uses h, all other
        // kinds f.
        FileAlterationListener fileAlterationListener = (FileAlterationListener) obj;
        switch (kind) {
            case 0:
                FileAlterationObserver.h(fileEntry, fileAlterationListener);
                return;
            default:
                FileAlterationObserver.f(fileEntry, fileAlterationListener);
                return;
        }
    }
}
