/*
 * Writes one element into a repeated child list of a CTHslColor XML bean, taking an Integer
 * position and the new element. The mode fixed at construction decides which list is written and
 * which type the second argument is cast to. A mismatched type throws ClassCastException before
 * the bean is touched.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTComplementTransform;
import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTHslColorImpl;

public final class HslColorModSetter implements BiConsumer {
    public final byte mode;
    public final CTHslColorImpl target;

    public HslColorModSetter(CTHslColorImpl hslColor, byte mode) {
        this.mode = mode;
        this.target = hslColor;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        CTHslColorImpl hslColor = this.target;
        // Unboxing here means a null index throws NullPointerException for every mode.
        int intValue = ((Integer) obj).intValue();
        switch (this.mode) {
            case 0:
                hslColor.setLumModArray(intValue, (CTPercentage) obj2);
                return;
            case 1:
                hslColor.setRedModArray(intValue, (CTPercentage) obj2);
                return;
            // Hue alone takes a CTPositiveFixedAngle; alphaMod and hueMod take
            // CTPositivePercentage, alphaOff takes CTFixedPercentage, shade, tint and alpha take
            // CTPositiveFixedPercentage, comp takes CTComplementTransform, and every other list
            // takes CTPercentage.
            case 2:
                hslColor.setHueArray(intValue, (CTPositiveFixedAngle) obj2);
                return;
            // For example, mode 2 with arguments 0 and an angle sets the first hue element, while
            // mode 3 would need a CTPercentage as the second argument.
            case 3:
                hslColor.setSatArray(intValue, (CTPercentage) obj2);
                return;
            case 4:
                hslColor.setAlphaModArray(intValue, (CTPositivePercentage) obj2);
                return;
            case 5:
                hslColor.setGreenArray(intValue, (CTPercentage) obj2);
                return;
            case 6:
                hslColor.setAlphaOffArray(intValue, (CTFixedPercentage) obj2);
                return;
            case 7:
                hslColor.setRedOffArray(intValue, (CTPercentage) obj2);
                return;
            case 8:
                hslColor.setGreenOffArray(intValue, (CTPercentage) obj2);
                return;
            case 9:
                hslColor.setBlueModArray(intValue, (CTPercentage) obj2);
                return;
            case 10:
                hslColor.setSatModArray(intValue, (CTPercentage) obj2);
                return;
            case 11:
                hslColor.setShadeArray(intValue, (CTPositiveFixedPercentage) obj2);
                return;
            case 12:
                hslColor.setHueModArray(intValue, (CTPositivePercentage) obj2);
                return;
            case 13:
                hslColor.setGreenModArray(intValue, (CTPercentage) obj2);
                return;
            case 14:
                hslColor.setBlueArray(intValue, (CTPercentage) obj2);
                return;
            case 15:
                hslColor.setTintArray(intValue, (CTPositiveFixedPercentage) obj2);
                return;
            case 16:
                hslColor.setCompArray(intValue, (CTComplementTransform) obj2);
                return;
            case 17:
                hslColor.setBlueOffArray(intValue, (CTPercentage) obj2);
                return;
            case 18:
                hslColor.setLumOffArray(intValue, (CTPercentage) obj2);
                return;
            case 19:
                hslColor.setAlphaArray(intValue, (CTPositiveFixedPercentage) obj2);
                return;
            case 20:
                hslColor.setSatOffArray(intValue, (CTPercentage) obj2);
                return;
            case 21:
                hslColor.setRedArray(intValue, (CTPercentage) obj2);
                return;
            // Reached for mode 22 and for any byte outside 0 to 21, negatives included, so an
            // unexpected mode writes lum rather than failing.
            default:
                hslColor.setLumArray(intValue, (CTPercentage) obj2);
                return;
        }
    }
}
