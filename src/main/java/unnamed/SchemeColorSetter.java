/*
 * Replaces one element of a repeated colour-transform list on the captured CTSchemeColorImpl. The
 * first argument is the Integer index in that list and the second is the new value. kind chooses
 * among twenty-three setters: 0 to 21 each name one, and any other value sets a greenMod entry.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTComplementTransform;
import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTSchemeColorImpl;

public final class SchemeColorSetter implements BiConsumer {

    /**
     * Out-of-range values, negatives included, are not rejected and select setGreenModArray.
     */
    public final byte kind;

    /**
     * Kept by reference and changed in place by every accept call.
     */
    public final CTSchemeColorImpl target;

    public SchemeColorSetter(CTSchemeColorImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        // The cast type of obj2 depends on kind. Kinds 0 and 15 need CTPositivePercentage, kind 2
        // CTFixedPercentage, and kinds 6, 9 and 18 CTPositiveFixedPercentage. Kind 19 needs
        // CTPositiveFixedAngle and kind 20 CTComplementTransform. Every other kind needs
        // CTPercentage, and a mismatch throws ClassCastException.
        switch (this.kind) {
            case 0:
                this.target.setAlphaModArray(((Integer) obj).intValue(), (CTPositivePercentage) obj2);
                return;
            case 1:
                this.target.setSatArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 2:
                this.target.setAlphaOffArray(((Integer) obj).intValue(), (CTFixedPercentage) obj2);
                return;
            case 3:
                this.target.setRedOffArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 4:
                this.target.setRedModArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 5:
                this.target.setBlueModArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 6:
                this.target.setShadeArray(((Integer) obj).intValue(), (CTPositiveFixedPercentage) obj2);
                return;
            case 7:
                this.target.setLumArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 8:
                this.target.setBlueArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 9:
                this.target.setAlphaArray(((Integer) obj).intValue(), (CTPositiveFixedPercentage) obj2);
                return;
            case 10:
                this.target.setBlueOffArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 11:
                this.target.setSatModArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 12:
                this.target.setLumModArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 13:
                this.target.setRedArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 14:
                this.target.setSatOffArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 15:
                this.target.setHueModArray(((Integer) obj).intValue(), (CTPositivePercentage) obj2);
                return;
            case 16:
                this.target.setGreenOffArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 17:
                this.target.setLumOffArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            case 18:
                this.target.setTintArray(((Integer) obj).intValue(), (CTPositiveFixedPercentage) obj2);
                return;
            case 19:
                this.target.setHueArray(((Integer) obj).intValue(), (CTPositiveFixedAngle) obj2);
                return;
            case 20:
                this.target.setCompArray(((Integer) obj).intValue(), (CTComplementTransform) obj2);
                return;
            case 21:
                this.target.setGreenArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
            default:
                this.target.setGreenModArray(((Integer) obj).intValue(), (CTPercentage) obj2);
                return;
        }
    }
}
