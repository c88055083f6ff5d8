/*
 * Maps an Integer index to a slide id entry of a presentation slide id list. Kind 0 reads the
 * existing entry at that index. Any other kind inserts a new empty entry there and returns it,
 * which shifts later entries up by one.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;

public final class SlideIdListFunction implements Function {
    public final byte kind;
    public final CTSlideIdListImpl target;

    public SlideIdListFunction(CTSlideIdListImpl cTSlideIdListImpl, byte b) {
        this.kind = b;
        this.target = cTSlideIdListImpl;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return this.target.getSldIdArray((Integer) obj);
            default:
                return this.target.insertNewSldId((Integer) obj);
        }
    }
}
