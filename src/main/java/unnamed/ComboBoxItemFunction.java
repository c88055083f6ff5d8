/*
 * Adapts a combo box's list items to a Function keyed by an Integer index. A variant byte fixed at
 * construction picks between reading the item at that index and inserting a new item there, and
 * the chosen call's result is returned.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;

public final class ComboBoxItemFunction implements Function {
    // 0 gets the list item at an index, anything else inserts a new one there
    public final byte variant;
    public final CTSdtComboBoxImpl comboBox;

    public ComboBoxItemFunction(CTSdtComboBoxImpl comboBox, byte variant) {
        this.variant = variant;
        this.comboBox = comboBox;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        byte variant = this.variant;
        CTSdtComboBoxImpl comboBox = this.comboBox;
        // The argument must be an Integer; any other type fails with ClassCastException, and null
        // fails when it is unboxed.
        int index = (Integer) obj;
        switch (variant) {
            case 0:
                return comboBox.getListItemArray(index);
            default:
                return comboBox.insertNewListItem(index);
        }
    }
}
