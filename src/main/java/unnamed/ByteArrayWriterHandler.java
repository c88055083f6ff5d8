/*
 * Holds one byte array and serves two callbacks with it. As a timestamp HTTP client method
 * handler, it passes the array and the open connection to a static helper of
 * TimeStampSimpleHttpClient. As a POIFS writer listener, it passes the array and the writer event
 * to a static helper of DataSpaceMapUtils.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.poi.poifs.crypt.DataSpaceMapUtils;
import org.apache.poi.poifs.crypt.dsig.services.TimeStampSimpleHttpClient;
import org.apache.poi.poifs.filesystem.POIFSWriterEvent;
import org.apache.poi.poifs.filesystem.POIFSWriterListener;

public final class ByteArrayWriterHandler implements POIFSWriterListener, TimeStampSimpleHttpClient.MethodHandler {
    /**
     * The constructor keeps the caller's array reference rather than a copy, so both callbacks see
     * any later change the caller makes.
     */
    public final byte[] data;

    public ByteArrayWriterHandler(byte[] data) {
        this.data = data;
    }

    @Override
    public void handle(HttpURLConnection httpCon) throws IOException {
        TimeStampSimpleHttpClient.a(data, httpCon);
    }

    @Override
    public void processPOIFSWriterEvent(POIFSWriterEvent event) {
        DataSpaceMapUtils.a(data, event);
    }
}
