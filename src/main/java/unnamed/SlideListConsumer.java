/*
 * Hands id-list entries, one per call, to static XMLSlideShow helpers together with the slide show
 * and a map held by this consumer. Kind 0 takes slide master entries, and any other kind takes
 * slide entries.
 */
package unnamed;

import java.util.HashMap;
import java.util.function.Consumer;

import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideMasterIdListEntry;

public final class SlideListConsumer implements Consumer {
    public final byte kind;
    /**
     * The same map instance goes to every accept call on this consumer, so all entries of one pass
     * work against one map.
     */
    public final HashMap slideMap;
    public final XMLSlideShow slideShow;

    public SlideListConsumer(XMLSlideShow xMLSlideShow, HashMap hashMap, byte b) {
        this.kind = b;
        this.slideShow = xMLSlideShow;
        this.slideMap = hashMap;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                XMLSlideShow.n(this.slideShow, this.slideMap, (CTSlideMasterIdListEntry) obj);
                return;
            default:
                XMLSlideShow.Y(this.slideShow, this.slideMap, (CTSlideIdListEntry) obj);
                return;
        }
    }
}
