/*
 * Runs one I/O action on the given object, chosen by mode, and lets any IOException propagate.
 * Modes 0 to 2 act on files (delete on exit, FileUtils.e, immediate delete), 3 and 4 close or
 * flush a Writer, 5 calls IOConsumer.b, and 6 closes a Closeable through IOUtils. Mode 7 tells an
 * observer its stream finished, and any other mode tells it the stream closed.
 */
package unnamed;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.input.ObservableInputStream;

public final class IoCloseAction implements IOConsumer {
    public final byte mode;

    public IoCloseAction(byte mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) throws IOException {
        switch (mode) {
            case 0:
                FileUtils.forceDeleteOnExit((File) obj);
                return;
            case 1:
                FileUtils.e((File) obj);
                return;
            case 2:
                // Files.delete throws NoSuchFileException when the path is already gone.
                Files.delete((Path) obj);
                return;
            case 3:
                ((Writer) obj).close();
                return;
            case 4:
                ((Writer) obj).flush();
                return;
            case 5:
                IOConsumer.b(obj);
                return;
            case 6:
                IOUtils.close((Closeable) obj);
                return;
            case 7:
                ((ObservableInputStream.Observer) obj).finished();
                return;
            default:
                ((ObservableInputStream.Observer) obj).closed();
                return;
        }
    }
}
