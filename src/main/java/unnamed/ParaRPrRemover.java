/*
 * Consumer bound to one CTParaRPrOriginalImpl that removes a single element at a given index from
 * one of its repeated child lists. The kind byte chooses the list: caps, rtl, bCs, position,
 * spacing, b, i or color, or eastAsianLayout for kind 8 and any other value.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class ParaRPrRemover implements Consumer {
    /**
     * Values 0 to 7 pick a named list; every other byte falls through to the eastAsianLayout
     * removal.
     */
    public final byte kind;
    public final CTParaRPrOriginalImpl target;

    public ParaRPrRemover(CTParaRPrOriginalImpl impl, byte b1) {
        this.kind = b1;
        this.target = impl;
    }

    @Override
    public final void accept(Object obj) {
        // Each branch unboxes the argument as an Integer index. A non-Integer throws
        // ClassCastException and null throws NullPointerException before anything is removed.
        switch (this.kind) {
            case 0: {
                this.target.removeCaps(((Integer) obj).intValue());
                return;
            }
            case 1: {
                this.target.removeRtl(((Integer) obj).intValue());
                return;
            }
            case 2: {
                this.target.removeBCs(((Integer) obj).intValue());
                return;
            }
            case 3: {
                this.target.removePosition(((Integer) obj).intValue());
                return;
            }
            case 4: {
                this.target.removeSpacing(((Integer) obj).intValue());
                return;
            }
            case 5: {
                this.target.removeB(((Integer) obj).intValue());
                return;
            }
            case 6: {
                this.target.removeI(((Integer) obj).intValue());
                return;
            }
            case 7: {
                this.target.removeColor(((Integer) obj).intValue());
                return;
            }
            default: {
                this.target.removeEastAsianLayout(((Integer) obj).intValue());
                return;
            }
        }
    }
}
