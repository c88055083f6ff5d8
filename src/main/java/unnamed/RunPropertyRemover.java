/*
 * Removes one formatting entry at a given index from a CTRPrOriginal run-properties element,
 * changing it in place. Kinds 0–7 remove, in order, outline, BCs, rFonts, rtl, shd, snapToGrid,
 * strike and em entries. Any other kind, including negative bytes, removes a color entry.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTRPrOriginalImpl;

public final /* synthetic */ class RunPropertyRemover implements Consumer {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ CTRPrOriginalImpl target;

    public /* synthetic */ RunPropertyRemover(CTRPrOriginalImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        byte kind = this.kind;
        CTRPrOriginalImpl target = this.target;
        // The boxed index is unwrapped before dispatch, so a null or non-Integer argument throws
        // before any entry is removed.
        int index = ((Integer)value).intValue();
        switch (kind) {
            case 0:
                target.removeOutline(index);
                return;
            case 1:
                target.removeBCs(index);
                return;
            case 2:
                target.removeRFonts(index);
                return;
            case 3:
                target.removeRtl(index);
                return;
            case 4:
                target.removeShd(index);
                return;
            case 5:
                target.removeSnapToGrid(index);
                return;
            case 6:
                target.removeStrike(index);
                return;
            case 7:
                target.removeEm(index);
                return;
            default:
                target.removeColor(index);
        }
    }
}
