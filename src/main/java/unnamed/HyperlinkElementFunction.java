/*
 * Reads or inserts one child element of a CTHyperlinkImpl at an int index, as a Function whose op
 * byte picks both the element kind and the action. Op values 0, 2, 4 and 6 call a get…Array
 * accessor. Values 1, 3 and 5, and every value outside 0 to 6, call insertNew… and return the
 * created element.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHyperlinkImpl;

public final class HyperlinkElementFunction implements Function<Object, Object> {
    public final CTHyperlinkImpl target;
    /**
     * 0 and 1 cover custom XML insert range ends, 2 and 3 simple fields, 4 and 5 move-to elements,
     * and 6 and the default cover OMath paragraphs.
     */
    public final byte op;

    public HyperlinkElementFunction(final CTHyperlinkImpl target, final byte op) {
        this.op = op;
        this.target = target;
    }

    @Override
    public final Object apply(final Object o) {
        final byte op = this.op;
        final CTHyperlinkImpl target = this.target;
        final int index = (int) o;
        return switch (op) {
            case 0 -> target.getCustomXmlInsRangeEndArray(index);
            case 1 -> target.insertNewCustomXmlInsRangeEnd(index);
            case 2 -> target.getFldSimpleArray(index);
            case 3 -> target.insertNewFldSimple(index);
            case 4 -> target.getMoveToArray(index);
            case 5 -> target.insertNewMoveTo(index);
            case 6 -> target.getOMathParaArray(index);
            default -> target.insertNewOMathPara(index);
        };
    }
}
