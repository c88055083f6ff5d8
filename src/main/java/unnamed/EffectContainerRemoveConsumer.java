/*
 * Removes one indexed effect element from an effect container, taking the index as the consumer's
 * argument. The stored id picks which of thirty element lists to remove from. Ids 0 through 28
 * each name one list, from relative offsets at 0 to outer shadows at 28, and any other id removes
 * from the fill list. No branch checks the index, so range checking rests on the container's
 * remove methods.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectContainerImpl;

public final class EffectContainerRemoveConsumer implements Consumer {
    public final byte id;
    public final CTEffectContainerImpl effectContainer;

    public EffectContainerRemoveConsumer(CTEffectContainerImpl cTEffectContainerImpl, byte b) {
        this.id = b;
        this.effectContainer = cTEffectContainerImpl;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.id;
        CTEffectContainerImpl cTEffectContainerImpl = this.effectContainer;
        // The argument is unboxed once for all branches. Null throws NullPointerException and a
        // non-Integer throws ClassCastException.
        int intValue = ((Integer) obj).intValue();
        switch (b) {
            // Each case calls exactly one remove method and returns, so one call removes from one
            // list only.
            case 0:
                cTEffectContainerImpl.removeRelOff(intValue);
                return;
            // Ids 1, 3, 6, 13, 14, 15, 25 and 27 all target alpha lists. They are not grouped
            // together, so a caller must use the exact id.
            case 1:
                cTEffectContainerImpl.removeAlphaOutset(intValue);
                return;
            case 2:
                cTEffectContainerImpl.removeFillOverlay(intValue);
                return;
            case 3:
                cTEffectContainerImpl.removeAlphaInv(intValue);
                return;
            case 4:
                cTEffectContainerImpl.removeTint(intValue);
                return;
            case 5:
                cTEffectContainerImpl.removeClrChange(intValue);
                return;
            case 6:
                cTEffectContainerImpl.removeAlphaCeiling(intValue);
                return;
            case 7:
                cTEffectContainerImpl.removeBiLevel(intValue);
                return;
            case 8:
                cTEffectContainerImpl.removeGrayscl(intValue);
                return;
            case 9:
                cTEffectContainerImpl.removeEffect(intValue);
                return;
            case 10:
                cTEffectContainerImpl.removeBlend(intValue);
                return;
            case 11:
                cTEffectContainerImpl.removeReflection(intValue);
                return;
            // Shadow lists are split across ids 12, 16 and 28, for preset, inner and outer
            // shadows.
            case 12:
                cTEffectContainerImpl.removePrstShdw(intValue);
                return;
            case 13:
                cTEffectContainerImpl.removeAlphaFloor(intValue);
                return;
            case 14:
                cTEffectContainerImpl.removeAlphaBiLevel(intValue);
                return;
            case 15:
                cTEffectContainerImpl.removeAlphaRepl(intValue);
                return;
            case 16:
                cTEffectContainerImpl.removeInnerShdw(intValue);
                return;
            case 17:
                cTEffectContainerImpl.removeBlur(intValue);
                return;
            case 18:
                cTEffectContainerImpl.removeXfrm(intValue);
                return;
            case 19:
                cTEffectContainerImpl.removeClrRepl(intValue);
                return;
            case 20:
                cTEffectContainerImpl.removeCont(intValue);
                return;
            case 21:
                cTEffectContainerImpl.removeSoftEdge(intValue);
                return;
            case 22:
                cTEffectContainerImpl.removeDuotone(intValue);
                return;
            case 23:
                cTEffectContainerImpl.removeHsl(intValue);
                return;
            case 24:
                cTEffectContainerImpl.removeLum(intValue);
                return;
            case 25:
                cTEffectContainerImpl.removeAlphaMod(intValue);
                return;
            case 26:
                cTEffectContainerImpl.removeGlow(intValue);
                return;
            case 27:
                cTEffectContainerImpl.removeAlphaModFix(intValue);
                return;
            case 28:
                cTEffectContainerImpl.removeOuterShdw(intValue);
                return;
            // Any id outside 0 to 28, including negative bytes, removes a fill.
            default:
                cTEffectContainerImpl.removeFill(intValue);
                return;
        }
    }
}
