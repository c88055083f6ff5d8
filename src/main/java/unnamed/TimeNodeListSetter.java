/*
 * Adapts two indexed setters of a presentation animation time node list to a BiConsumer of index
 * and node. Kind 0 replaces a parallel time node and any other kind replaces a video media node.
 * The Integer index is unboxed and the node is cast, so a null index or a node of the wrong type
 * throws when accept runs.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.presentationml.x2006.main.CTTLMediaNodeVideo;
import org.openxmlformats.schemas.presentationml.x2006.main.CTTLTimeNodeParallel;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTimeNodeListImpl;

public final class TimeNodeListSetter implements BiConsumer {
    public final byte kind;
    public final CTTimeNodeListImpl target;

    public TimeNodeListSetter(CTTimeNodeListImpl cTTimeNodeListImpl, byte b) {
        this.kind = b;
        this.target = cTTimeNodeListImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                this.target.setParArray((Integer) obj, (CTTLTimeNodeParallel) obj2);
                return;
            default:
                this.target.setVideoArray((Integer) obj, (CTTLMediaNodeVideo) obj2);
                return;
        }
    }
}
