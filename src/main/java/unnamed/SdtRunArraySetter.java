/*
 * Adapts the indexed setters of a structured document tag's run content to a BiConsumer that takes
 * an Integer index and an element. Variant 0 replaces a simple field, 1 a permission start, 2 a
 * bdo run, and any other value a move-to range start at that index. The second argument is cast to
 * the type the chosen setter takes, so an element meant for another variant fails with
 * ClassCastException before the content is touched.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBdoContentRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final class SdtRunArraySetter implements BiConsumer {
    // selects which array of the content run is set
    public final byte variant;
    public final CTSdtContentRunImpl contentRun;

    public SdtRunArraySetter(CTSdtContentRunImpl contentRun, byte variant) {
        this.variant = variant;
        this.contentRun = contentRun;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        byte variant = this.variant;
        CTSdtContentRunImpl contentRun = this.contentRun;
        // A null index throws NullPointerException on unboxing before any setter runs.
        int index = (Integer) obj;
        switch (variant) {
            case 0:
                contentRun.setFldSimpleArray(index, (CTSimpleField) obj2);
                return;
            case 1:
                contentRun.setPermStartArray(index, (CTPermStart) obj2);
                return;
            case 2:
                contentRun.setBdoArray(index, (CTBdoContentRun) obj2);
                return;
            default:
                contentRun.setMoveToRangeStartArray(index, (CTMoveBookmark) obj2);
                return;
        }
    }
}
