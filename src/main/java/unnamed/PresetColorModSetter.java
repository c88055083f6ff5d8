/*
 * Turns a preset colour element into a BiConsumer that replaces one entry in one of its colour
 * transform lists. The first argument is the Integer position and the second is the new transform
 * element. The variant byte fixed at construction picks the list, and each branch casts the value
 * to the element type that list holds, so a mismatched value throws ClassCastException before
 * anything is set. Nothing is returned; the change is made on the wrapped element itself.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.drawingml.x2006.main.CTComplementTransform;
import org.openxmlformats.schemas.drawingml.x2006.main.CTFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedAngle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositiveFixedPercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPositivePercentage;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPresetColorImpl;

public final class PresetColorModSetter implements BiConsumer {
    public final CTPresetColorImpl color;
    /**
     * Cases 0 to 21 are listed explicitly; 22 and every other value set a SatMod entry in the
     * default branch.
     */
    public final byte variant;

    public PresetColorModSetter(CTPresetColorImpl cTPresetColorImpl, byte variant) {
        this.variant = variant;
        this.color = cTPresetColorImpl;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        byte variant = this.variant;
        CTPresetColorImpl cTPresetColorImpl = this.color;
        // Unboxed before the switch, so a null position throws NullPointerException before any
        // list is written.
        int intValue = ((Integer) obj).intValue();
        switch (variant) {
            case 0:
                // Most lists take CTPercentage. HueMod and AlphaMod take CTPositivePercentage,
                // AlphaOff takes CTFixedPercentage, and Shade, Alpha and Tint take
                // CTPositiveFixedPercentage.
                cTPresetColorImpl.setGreenModArray(intValue, (CTPercentage) obj2);
                break;
            case 1:
                cTPresetColorImpl.setHueModArray(intValue, (CTPositivePercentage) obj2);
                break;
            case 2:
                cTPresetColorImpl.setRedModArray(intValue, (CTPercentage) obj2);
                break;
            case 3:
                cTPresetColorImpl.setGreenArray(intValue, (CTPercentage) obj2);
                break;
            case 4:
                cTPresetColorImpl.setBlueModArray(intValue, (CTPercentage) obj2);
                break;
            case 5:
                cTPresetColorImpl.setAlphaOffArray(intValue, (CTFixedPercentage) obj2);
                break;
            case 6:
                cTPresetColorImpl.setShadeArray(intValue, (CTPositiveFixedPercentage) obj2);
                break;
            case 7:
                cTPresetColorImpl.setLumArray(intValue, (CTPercentage) obj2);
                break;
            case 8:
                cTPresetColorImpl.setAlphaArray(intValue, (CTPositiveFixedPercentage) obj2);
                break;
            case 9:
                cTPresetColorImpl.setTintArray(intValue, (CTPositiveFixedPercentage) obj2);
                break;
            case 10:
                cTPresetColorImpl.setRedOffArray(intValue, (CTPercentage) obj2);
                break;
            case 11:
                cTPresetColorImpl.setBlueArray(intValue, (CTPercentage) obj2);
                break;
            case 12:
                cTPresetColorImpl.setSatArray(intValue, (CTPercentage) obj2);
                break;
            case 13:
                cTPresetColorImpl.setSatOffArray(intValue, (CTPercentage) obj2);
                break;
            case 14:
                // Comp entries take a CTComplementTransform element, not a percentage.
                cTPresetColorImpl.setCompArray(intValue, (CTComplementTransform) obj2);
                break;
            case 15:
                cTPresetColorImpl.setGreenOffArray(intValue, (CTPercentage) obj2);
                break;
            case 16:
                cTPresetColorImpl.setLumOffArray(intValue, (CTPercentage) obj2);
                break;
            case 17:
                cTPresetColorImpl.setBlueOffArray(intValue, (CTPercentage) obj2);
                break;
            case 18:
                // Hue is the only list here written with an angle type, CTPositiveFixedAngle.
                cTPresetColorImpl.setHueArray(intValue, (CTPositiveFixedAngle) obj2);
                break;
            case 19:
                cTPresetColorImpl.setLumModArray(intValue, (CTPercentage) obj2);
                break;
            case 20:
                cTPresetColorImpl.setAlphaModArray(intValue, (CTPositivePercentage) obj2);
                break;
            case 21:
                cTPresetColorImpl.setRedArray(intValue, (CTPercentage) obj2);
                break;
            default:
                cTPresetColorImpl.setSatModArray(intValue, (CTPercentage) obj2);
                break;
        }
    }
}
