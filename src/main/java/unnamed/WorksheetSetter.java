/*
 * Adapts two indexed setters of a spreadsheet worksheet element to a BiConsumer that takes an
 * Integer index and a child element. Kind 0 replaces a column-definition group at that index, and
 * any other kind replaces a conditional formatting block.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCols;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTConditionalFormatting;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorksheetImpl;

public final class WorksheetSetter implements BiConsumer {
    public final byte kind;
    public final CTWorksheetImpl target;

    public WorksheetSetter(CTWorksheetImpl cTWorksheetImpl, byte b) {
        this.kind = b;
        this.target = cTWorksheetImpl;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                this.target.setColsArray((Integer) obj, (CTCols) obj2);
                return;
            default:
                this.target.setConditionalFormattingArray((Integer) obj, (CTConditionalFormatting) obj2);
                return;
        }
    }
}
