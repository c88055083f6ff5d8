/*
 * Gives index-based access to repeated run-property children of a CTParaRPrImpl, with the kind
 * choosing both the property and the operation. A get kind returns the existing element at the
 * position, and an insertNew kind creates one there and returns it. Most properties have their get
 * at one kind and their insert at the next. The exceptions are sz and effect, which have only a
 * get; iCs, whose get is 5 and insert is 14; and noProof, whose insert is the default branch.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class ParaRPrAccessor implements Function {
    public final byte kind;
    public final CTParaRPrImpl impl;

    public ParaRPrAccessor(CTParaRPrImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object apply(Object index) {
        byte b = this.kind;
        CTParaRPrImpl ctParaRPrImpl = this.impl;
        // The index is unboxed before dispatch, so a null throws NullPointerException whatever the
        // kind.
        int intValue = ((Integer) index).intValue();
        switch (b) {
            case 0:
                return ctParaRPrImpl.getSzArray(intValue);
            case 1:
                return ctParaRPrImpl.getDstrikeArray(intValue);
            case 2:
                return ctParaRPrImpl.insertNewDstrike(intValue);
            case 3:
                return ctParaRPrImpl.getShadowArray(intValue);
            case 4:
                return ctParaRPrImpl.insertNewShadow(intValue);
            case 5:
                return ctParaRPrImpl.getICsArray(intValue);
            case 6:
                return ctParaRPrImpl.getCapsArray(intValue);
            case 7:
                return ctParaRPrImpl.insertNewCaps(intValue);
            case 8:
                return ctParaRPrImpl.getSmallCapsArray(intValue);
            case 9:
                return ctParaRPrImpl.insertNewSmallCaps(intValue);
            case 10:
                return ctParaRPrImpl.getPositionArray(intValue);
            case 11:
                return ctParaRPrImpl.insertNewPosition(intValue);
            case 12:
                return ctParaRPrImpl.getIArray(intValue);
            case 13:
                return ctParaRPrImpl.insertNewI(intValue);
            case 14:
                return ctParaRPrImpl.insertNewICs(intValue);
            case 15:
                return ctParaRPrImpl.getOutlineArray(intValue);
            case 16:
                return ctParaRPrImpl.insertNewOutline(intValue);
            case 17:
                return ctParaRPrImpl.getRtlArray(intValue);
            case 18:
                return ctParaRPrImpl.insertNewRtl(intValue);
            case 19:
                return ctParaRPrImpl.getSzCsArray(intValue);
            case 20:
                return ctParaRPrImpl.insertNewSzCs(intValue);
            case 21:
                return ctParaRPrImpl.getWebHiddenArray(intValue);
            case 22:
                return ctParaRPrImpl.insertNewWebHidden(intValue);
            case 23:
                return ctParaRPrImpl.getOMathArray(intValue);
            case 24:
                return ctParaRPrImpl.insertNewOMath(intValue);
            case 25:
                return ctParaRPrImpl.getCsArray(intValue);
            case 26:
                return ctParaRPrImpl.insertNewCs(intValue);
            case 27:
                return ctParaRPrImpl.getEffectArray(intValue);
            case 28:
                return ctParaRPrImpl.getNoProofArray(intValue);
            // Reached for 29 and for any other byte outside 0 to 28, negatives included. An
            // unlisted kind therefore inserts a noProof element instead of failing.
            default:
                return ctParaRPrImpl.insertNewNoProof(intValue);
        }
    }
}
