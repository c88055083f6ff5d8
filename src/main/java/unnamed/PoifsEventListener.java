/*
 * Forwards each reader event unchanged to the static POIFSReader.a method and keeps no state of
 * its own.
 */
package unnamed;

import org.apache.poi.poifs.eventfilesystem.POIFSReader;
import org.apache.poi.poifs.eventfilesystem.POIFSReaderEvent;
import org.apache.poi.poifs.eventfilesystem.POIFSReaderListener;

public final class PoifsEventListener implements POIFSReaderListener {
    @Override
    public final void processPOIFSReaderEvent(POIFSReaderEvent event) {
        POIFSReader.a(event);
    }
}
