/*
 * Adapts indexed array setters on a form-field data element to a BiConsumer. The first argument is
 * unboxed as the int index, and the second is cast to the element type for the setter that kind
 * picks.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDecimalNumber;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFFCheckBox;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFFName;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTFFTextInput;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFFDataImpl;

public final class FfDataArraySetter implements BiConsumer {
    public final byte kind;
    public final CTFFDataImpl target;

    public FfDataArraySetter(CTFFDataImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            // A null index fails on unboxing, and a value of the wrong type fails on the cast,
            // before the target is changed.
            case 0:
                this.target.setLabelArray(((Integer) obj).intValue(), (CTDecimalNumber) obj2);
                break;
            case 1:
                this.target.setNameArray(((Integer) obj).intValue(), (CTFFName) obj2);
                break;
            case 2:
                this.target.setEnabledArray(((Integer) obj).intValue(), (CTOnOff) obj2);
                break;
            case 3:
                this.target.setCheckBoxArray(((Integer) obj).intValue(), (CTFFCheckBox) obj2);
                break;
            case 4:
                this.target.setTextInputArray(((Integer) obj).intValue(), (CTFFTextInput) obj2);
                break;
            // Kind 5, and any value above 4 or below 0, sets the calc-on-exit array.
            default:
                this.target.setCalcOnExitArray(((Integer) obj).intValue(), (CTOnOff) obj2);
                break;
        }
    }
}
