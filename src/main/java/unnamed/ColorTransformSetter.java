/*
 * Wraps one CTSRgbColorImpl as a BiConsumer, so a caller holding only an (index, value) pair can
 * replace one entry in one of the color's repeated transform lists. The kind byte is fixed at
 * construction and picks the list. accept unboxes the first argument as the list index and casts
 * the second to the element type that list's setter takes. Both fields are final, so an instance
 * always writes to the same color and the same list.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTComplementTransform;
import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSRgbColorImpl;

public final class ColorTransformSetter implements BiConsumer {
    /**
     * Values 0 to 21 each select their own setter, and every other byte, including negatives,
     * falls through to the red-offset default.
     */
    public final byte kind;
    public final CTSRgbColorImpl color;

    /**
     * The arguments come in the order color then kind, which is the reverse of the field order.
     */
    public ColorTransformSetter(CTSRgbColorImpl cTSRgbColorImpl, byte kind) {
        this.kind = kind;
        this.color = cTSRgbColorImpl;
    }

    /**
     * The first argument must be a non-null Integer. A null fails during unboxing with
     * NullPointerException, and any other type fails the cast with ClassCastException. Both happen
     * before the setter is called.
     */
    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        // Kinds 0, 9 and 14 to 19 take element types other than CTPercentage, and every other
        // kind, the default included, takes CTPercentage, so the second argument must match the
        // kind it is passed with.
        switch (this.kind) {
            case 0:
                this.color.setHueModArray(((Integer) obj).intValue(), (CTPositivePercentage) obj2);
                return;
            case 1:
                this.color.setBlueOffArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 2:
                this.color.setGreenOffArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 3:
                this.color.setRedArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 4:
                this.color.setLumOffArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 5:
                this.color.setBlueArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 6:
                this.color.setSatModArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 7:
                this.color.setGreenArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 8:
                this.color.setLumModArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 9:
                this.color.setAlphaModArray(((Integer) obj).intValue(), (CTPositivePercentage) obj2);
                return;
            case 10:
                this.color.setBlueModArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 11:
                this.color.setGreenModArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 12:
                this.color.setSatArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 13:
                this.color.setLumArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 14:
                this.color.setHueArray(((Integer) obj).intValue(), (CTPositiveFixedAngle) obj2);
                return;
            case 15:
                this.color.setAlphaArray(((Integer) obj).intValue(), (CTPositiveFixedPercentage) obj2);
                return;
            case 16:
                this.color.setCompArray(((Integer) obj).intValue(), (CTComplementTransform) obj2);
                return;
            case 17:
                this.color.setTintArray(((Integer) obj).intValue(), (CTPositiveFixedPercentage) obj2);
                return;
            case 18:
                this.color.setAlphaOffArray(((Integer) obj).intValue(), (CTFixedPercentage) obj2);
                return;
            case 19:
                this.color.setShadeArray(((Integer) obj).intValue(), (CTPositiveFixedPercentage) obj2);
                return;
            case 20:
                this.color.setRedModArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 21:
                this.color.setSatOffArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            // Reached by 22 and by any value outside 0 to 21, so an unexpected kind writes the
            // red-offset list instead of failing.
            default:
                this.color.setRedOffArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
        }
    }
}
