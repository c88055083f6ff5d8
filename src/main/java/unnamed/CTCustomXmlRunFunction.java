/*
 * Exposes index-based access to four child lists of a CTCustomXmlRunImpl through one Function.
 * Modes 0, 2, 4 and 6 read the element at the int index for OMath, sub-document, OMath paragraph
 * and move-to range start; the odd mode after each inserts a new element of that kind there. Any
 * mode above 6 or below 0 inserts a move-to range start.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlRunImpl;

public final class CTCustomXmlRunFunction implements Function {
    public final byte mode;
    public final CTCustomXmlRunImpl run;

    public CTCustomXmlRunFunction(CTCustomXmlRunImpl impl, byte mode) {
        this.mode = mode;
        this.run = impl;
    }

    @Override
    public Object apply(Object o) {
        return switch (mode) {
            case 0 -> run.getOMathArray((int) o);
            case 1 -> run.insertNewOMath((int) o);
            case 2 -> run.getSubDocArray((int) o);
            case 3 -> run.insertNewSubDoc((int) o);
            case 4 -> run.getOMathParaArray((int) o);
            case 5 -> run.insertNewOMathPara((int) o);
            case 6 -> run.getMoveToRangeStartArray((int) o);
            default -> run.insertNewMoveToRangeStart((int) o);
        };
    }
}
