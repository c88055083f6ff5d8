/*
 * Exposes indexed access to one CTParaRPrOriginalImpl as a Function from an Integer index to an
 * element, with the mode byte choosing the element kind. Some modes read the element already at
 * that index through a get...Array call. Others create a new element at that index through an
 * insertNew... call and return it. The argument must be a non-null Integer, since it is unboxed
 * before the switch.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrOriginalImpl;

public final class ParaRPrOriginalAccessor implements Function {

    /**
     * Each value from 0 to 28 maps to one call. Any other value, including a negative one, reaches
     * the default and inserts a new webHidden element, so it inserts rather than reads.
     */
    public final byte mode;
    public final CTParaRPrOriginalImpl CTParaRPrOriginalImpl;

    public ParaRPrOriginalAccessor(CTParaRPrOriginalImpl CTParaRPrOriginalImpl, byte b) {
        this.mode = b;
        this.CTParaRPrOriginalImpl = CTParaRPrOriginalImpl;
    }

    @Override
    public final Object apply(Object i) {
        int it = (Integer) i;
        switch (mode) {
            case 0: {
                // Get cases leave the list unchanged. Insert cases add a fresh element at the
                // given position, which shifts later elements of that kind up by one.
                return CTParaRPrOriginalImpl.getSpecVanishArray(it);
            }
            case 1: {
                return CTParaRPrOriginalImpl.getKernArray(it);
            }
            case 2: {
                return CTParaRPrOriginalImpl.insertNewKern(it);
            }
            case 3: {
                return CTParaRPrOriginalImpl.getVanishArray(it);
            }
            case 4: {
                return CTParaRPrOriginalImpl.insertNewVanish(it);
            }
            case 5: {
                // Strike's read is here at 5, while its insert sits at 14, so read and insert
                // modes are not always adjacent.
                return CTParaRPrOriginalImpl.getStrikeArray(it);
            }
            case 6: {
                return CTParaRPrOriginalImpl.getSzArray(it);
            }
            case 7: {
                return CTParaRPrOriginalImpl.insertNewSz(it);
            }
            case 8: {
                return CTParaRPrOriginalImpl.getUArray(it);
            }
            case 9: {
                return CTParaRPrOriginalImpl.insertNewU(it);
            }
            case 10: {
                return CTParaRPrOriginalImpl.getOutlineArray(it);
            }
            case 11: {
                return CTParaRPrOriginalImpl.insertNewOutline(it);
            }
            case 12: {
                return CTParaRPrOriginalImpl.getSzCsArray(it);
            }
            case 13: {
                return CTParaRPrOriginalImpl.insertNewSzCs(it);
            }
            case 14: {
                return CTParaRPrOriginalImpl.insertNewStrike(it);
            }
            case 15: {
                return CTParaRPrOriginalImpl.getSnapToGridArray(it);
            }
            case 16: {
                return CTParaRPrOriginalImpl.insertNewSnapToGrid(it);
            }
            case 17: {
                return CTParaRPrOriginalImpl.getImprintArray(it);
            }
            case 18: {
                return CTParaRPrOriginalImpl.insertNewImprint(it);
            }
            case 19: {
                return CTParaRPrOriginalImpl.getFitTextArray(it);
            }
            case 20: {
                return CTParaRPrOriginalImpl.insertNewFitText(it);
            }
            case 21: {
                return CTParaRPrOriginalImpl.getNoProofArray(it);
            }
            case 22: {
                return CTParaRPrOriginalImpl.insertNewNoProof(it);
            }
            case 23: {
                return CTParaRPrOriginalImpl.getVertAlignArray(it);
            }
            case 24: {
                return CTParaRPrOriginalImpl.insertNewVertAlign(it);
            }
            case 25: {
                return CTParaRPrOriginalImpl.getSmallCapsArray(it);
            }
            case 26: {
                return CTParaRPrOriginalImpl.insertNewSmallCaps(it);
            }
            case 27: {
                // Cases 27 and 0 are read-only: no mode inserts an oMath or specVanish element.
                return CTParaRPrOriginalImpl.getOMathArray(it);
            }
            case 28: {
                return CTParaRPrOriginalImpl.getWebHiddenArray(it);
            }
            default: {
                return CTParaRPrOriginalImpl.insertNewWebHidden(it);
            }
        }
    }
}
