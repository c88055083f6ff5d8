/*
 * Exposes four indexed array setters of a custom XML run as one BiConsumer that takes an Integer
 * index and the replacement element. The kind byte picks which array is written.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

public final class CustomXmlRunSetter implements BiConsumer {
    public final byte kind;
    public final CTCustomXmlRunImpl customXmlRun;

    public CustomXmlRunSetter(CTCustomXmlRunImpl customXmlRun, byte kind) {
        this.kind = kind;
        this.customXmlRun = customXmlRun;
    }

    @Override
    public final void accept(Object o0, Object o1) {
        byte kind = this.kind;
        CTCustomXmlRunImpl customXmlRun = this.customXmlRun;
        int index = (Integer) o0;
        // Kind 0 writes the math array, 1 the subdocument array, 2 the math paragraph array, and
        // any other kind the move-to range start array. The second argument must match that
        // array's element type, or the cast throws ClassCastException.
        switch (kind) {
            default -> customXmlRun.setMoveToRangeStartArray(index, (CTMoveBookmark) o1);
            case 1 -> customXmlRun.setSubDocArray(index, (CTRel) o1);
            case 2 -> customXmlRun.setOMathParaArray(index, (CTOMathPara) o1);
            case 0 -> customXmlRun.setOMathArray(index, (CTOMath) o1);
        }
    }
}
