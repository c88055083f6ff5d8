/*
 * Holds an int limit and a long offset and passes them, together with the call's argument, to
 * static helpers. As an AsyncFunction it forwards a list to a media session callback helper;
 * applyToFile forwards a RandomAccessFile to a path origin helper.
 */
package unnamed;

import androidx.media3.session.MediaSession;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.RandomAccessFile;
import java.util.List;

import org.apache.commons.io.build.AbstractOrigin;
import org.apache.commons.io.function.IOFunction;

public final class OriginFunction implements IOFunction, AsyncFunction {
    public final int limit;
    public final long offset;

    public OriginFunction(int limit, long offset) {
        this.limit = limit;
        this.offset = offset;
    }

    /**
     * The two constructors differ only in parameter order and store the same pair of fields.
     */
    public OriginFunction(long offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public ListenableFuture apply(Object obj) {
        return MediaSession.Callback.b(this.limit, this.offset, (List) obj);
    }

    public Object applyToFile(Object object) {
        return AbstractOrigin.PathOrigin.a(this.offset, this.limit, (RandomAccessFile) object);
    }
}
