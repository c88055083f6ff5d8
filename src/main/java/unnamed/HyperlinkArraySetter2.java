/*
 * Replaces the child at an index in one of four child arrays of a hyperlink element, picked by a
 * mode code fixed at construction. The first argument is the index and the second the new child.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSimpleField;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

/**
 * A functor that sets a single child in some child array in a target object.
 */
public final class HyperlinkArraySetter2 implements BiConsumer {

    public final byte mode;
    public final CTHyperlinkImpl target;

    public HyperlinkArraySetter2( CTHyperlinkImpl target, byte mode ) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void accept( Object value, Object value2 ) {

        final CTHyperlinkImpl hl = this.target;
        final int idx = (Integer) value;
        // Cast to the type that matches the mode at the call below; a child of another type throws
        // ClassCastException.
        final Object insertedAttribute = value2;

        switch ( this.mode ) {
            case 0 -> hl.setCustomXmlInsRangeEndArray( idx, (CTMarkup) insertedAttribute );
            case 1 -> hl.setFldSimpleArray( idx, (CTSimpleField) insertedAttribute );
            case 2 -> hl.setMoveToArray( idx, (CTRunTrackChange) insertedAttribute );
            // Reached for mode 3 and for any value outside 0 to 2.
            default -> hl.setOMathParaArray( idx, (CTOMathPara) insertedAttribute );
        }

    }

}
