/*
 * Supplier that reports how many children of one type a Word paragraph element holds. Kind 0
 * counts deleted-run entries, 1 proofing-error marks, 2 runs, and any other kind custom-XML
 * move-from range ends. The count is read again on each get call, so it reflects any changes made
 * to the paragraph after this supplier was built.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTPImpl;

public final /* synthetic */ class ParagraphSizeSupplier2 implements Supplier {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ CTPImpl target;

    public /* synthetic */ ParagraphSizeSupplier2(CTPImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        CTPImpl target = this.target;
        switch (kind) {
            case 0:
                return target.sizeOfDelArray();
            case 1:
                return target.sizeOfProofErrArray();
            case 2:
                return target.sizeOfRArray();
            default:
                return target.sizeOfCustomXmlMoveFromRangeEndArray();
        }
    }
}
