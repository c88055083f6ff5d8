/*
 * Removes one child at the received index from an Office Math run. Kind 0 removes a page-number
 * field, 1 deleted instruction text, 2 a last-rendered page break, and any other kind an embedded
 * object. The input must be a non-null Integer, otherwise unboxing or the cast throws before the
 * target changes.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTRImpl;

public final /* synthetic */ class RunElementRemover implements Consumer {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ CTRImpl target;

    public /* synthetic */ RunElementRemover(CTRImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        byte kind = this.kind;
        CTRImpl target = this.target;
        int index = ((Integer)value).intValue();
        switch (kind) {
            case 0:
                target.removePgNum(index);
                return;
            case 1:
                target.removeDelInstrText(index);
                return;
            case 2:
                target.removeLastRenderedPageBreak(index);
                return;
            default:
                target.removeObject(index);
        }
    }
}
