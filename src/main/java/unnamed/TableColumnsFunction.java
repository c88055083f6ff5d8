/*
 * Adapts a spreadsheet table's column list to a Function that takes an Integer index. Depending on
 * a variant fixed at construction, it either returns the existing column at that position or
 * inserts a new column there and returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;

public final class TableColumnsFunction implements Function {
    // 0 gets the column at an index, anything else inserts a new one there
    public final byte variant;
    public final CTTableColumnsImpl tableColumns;

    public TableColumnsFunction(CTTableColumnsImpl tableColumns, byte variant) {
        this.variant = variant;
        this.tableColumns = tableColumns;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        byte variant = this.variant;
        CTTableColumnsImpl tableColumns = this.tableColumns;
        int index = (Integer) obj;
        switch (variant) {
            case 0:
                return tableColumns.getTableColumnArray(index);
            default:
                // The new column goes in at the given index, ahead of the column that was there
                // before, so an index equal to the current column count adds it at the end.
                return tableColumns.insertNewTableColumn(index);
        }
    }
}
