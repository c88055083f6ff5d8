/*
 * Replaces one element of a repeated color transform list on a scRGB color bean, as a BiConsumer
 * that takes an Integer index and the new element. The kind byte fixed at construction selects the
 * list, and with it the type the second argument is cast to. A value of the wrong type throws
 * ClassCastException before the bean is written.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTComplementTransform;
import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTScRgbColorImpl;

public final class ScRgbColorSetter implements BiConsumer {
    public final byte kind;

    public final CTScRgbColorImpl impl;

    public ScRgbColorSetter(CTScRgbColorImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public void accept(Object arg1, Object arg2) {
        // A null or non-Integer index fails here. The second argument is cast only inside the
        // chosen branch, and nothing is returned.
        int index = (Integer) arg1;

        // Kinds taking CTPercentage: 0 redOff, 2 lum, 3 sat, 4 blueOff, 7 greenOff, 8 greenMod, 10
        // lumOff, 12 satMod, 13 blueMod, 16 blue, 17 satOff, 18 redMod, 19 green, 20 lumMod, 21
        // red.
        switch (kind) {
            case 0:
                impl.setRedOffArray(index, (CTPercentage) arg2);
                break;
            // The other kinds take narrower types: 1 hueMod and 6 alphaMod take
            // CTPositivePercentage; 5 alpha, 11 shade and 14 tint take CTPositiveFixedPercentage;
            // 9 comp takes CTComplementTransform; 15 hue takes CTPositiveFixedAngle.
            case 1:
                impl.setHueModArray(index, (CTPositivePercentage) arg2);
                break;
            case 2:
                impl.setLumArray(index, (CTPercentage) arg2);
                break;
            case 3:
                impl.setSatArray(index, (CTPercentage) arg2);
                break;
            case 4:
                impl.setBlueOffArray(index, (CTPercentage) arg2);
                break;
            case 5:
                impl.setAlphaArray(index, (CTPositiveFixedPercentage) arg2);
                break;
            case 6:
                impl.setAlphaModArray(index, (CTPositivePercentage) arg2);
                break;
            case 7:
                impl.setGreenOffArray(index, (CTPercentage) arg2);
                break;
            case 8:
                impl.setGreenModArray(index, (CTPercentage) arg2);
                break;
            case 9:
                impl.setCompArray(index, (CTComplementTransform) arg2);
                break;
            case 10:
                impl.setLumOffArray(index, (CTPercentage) arg2);
                break;
            case 11:
                impl.setShadeArray(index, (CTPositiveFixedPercentage) arg2);
                break;
            case 12:
                impl.setSatModArray(index, (CTPercentage) arg2);
                break;
            case 13:
                impl.setBlueModArray(index, (CTPercentage) arg2);
                break;
            case 14:
                impl.setTintArray(index, (CTPositiveFixedPercentage) arg2);
                break;
            case 15:
                impl.setHueArray(index, (CTPositiveFixedAngle) arg2);
                break;
            case 16:
                impl.setBlueArray(index, (CTPercentage) arg2);
                break;
            case 17:
                impl.setSatOffArray(index, (CTPercentage) arg2);
                break;
            case 18:
                impl.setRedModArray(index, (CTPercentage) arg2);
                break;
            case 19:
                impl.setGreenArray(index, (CTPercentage) arg2);
                break;
            case 20:
                impl.setLumModArray(index, (CTPercentage) arg2);
                break;
            case 21:
                impl.setRedArray(index, (CTPercentage) arg2);
                break;
            // Any kind above 21, or any negative kind, writes alphaOff and needs a
            // CTFixedPercentage.
            default:
                impl.setAlphaOffArray(index, (CTFixedPercentage) arg2);
                break;
        };
    }
}
