/*
 * Wraps a CTFFDataImpl form-field data element as a Consumer that removes the child at a boxed
 * index from one of twelve repeated element lists, chosen by a selector fixed at construction.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFFDataImpl;

public final class FormFieldDataRemover implements Consumer {
    /**
     * 0 is tab index, 1 label, 2 enabled, 3 check box, 4 drop-down list, 5 status text, 6 name, 7
     * exit macro, 8 text input, 9 entry macro and 10 help text; 11 and every other value remove
     * calc-on-exit.
     */
    public final byte selector;

    public final CTFFDataImpl formFieldData;

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // Each branch unboxes the Integer argument before the removal call, so a null index throws
        // NullPointerException and no element is removed.
        switch (this.selector) {
            case 0:
                this.formFieldData.removeTabIndex(((Integer) obj).intValue());
                return;
            case 1:
                this.formFieldData.removeLabel(((Integer) obj).intValue());
                return;
            case 2:
                this.formFieldData.removeEnabled(((Integer) obj).intValue());
                return;
            case 3:
                this.formFieldData.removeCheckBox(((Integer) obj).intValue());
                return;
            case 4:
                this.formFieldData.removeDdList(((Integer) obj).intValue());
                return;
            case 5:
                this.formFieldData.removeStatusText(((Integer) obj).intValue());
                return;
            case 6:
                this.formFieldData.removeName(((Integer) obj).intValue());
                return;
            case 7:
                this.formFieldData.removeExitMacro(((Integer) obj).intValue());
                return;
            case 8:
                this.formFieldData.removeTextInput(((Integer) obj).intValue());
                return;
            case 9:
                this.formFieldData.removeEntryMacro(((Integer) obj).intValue());
                return;
            case 10:
                this.formFieldData.removeHelpText(((Integer) obj).intValue());
                return;
            default:
                // Because this is the default, any selector outside 0 to 10, including a negative
                // byte, removes a calc-on-exit entry rather than throwing.
                this.formFieldData.removeCalcOnExit(((Integer) obj).intValue());
                return;
        }
    }

    public FormFieldDataRemover(CTFFDataImpl cTFFDataImpl, byte b) {
        this.selector = b;
        this.formFieldData = cTFFDataImpl;
    }
}
