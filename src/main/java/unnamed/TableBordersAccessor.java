/*
 * Function over table-formatting XML elements with no bound target. The argument itself is cast to
 * the type the selector needs, and one of its getters, adders or is-set checks is called on it.
 * Any selector outside 0 to 28 instead passes the argument to XmlListImpl.d.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.XmlAnySimpleType;
import org.apache.xmlbeans.impl.values.XmlListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblBorders;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblCellMar;

public final class TableBordersAccessor implements Function
{
    public final byte selector;
    
    public TableBordersAccessor(final byte selector) {
        this.selector = selector;
    }
    
    @Override
    public final Object apply(final Object o) {
        // b only carries the is-set results, which are boxed to Boolean on return. The other cases
        // return element objects directly.
        boolean b = false;
        // Cell-margin selectors are 0 to 3, 6, 13 and 24 to 28, and border selectors are 4, 5, 7
        // to 12 and 14 to 23. Passing an element of the other type throws ClassCastException at
        // the cast.
        switch (this.selector) {
            // Covers any selector above 28 or below 0, for example 29, and expects an
            // XmlAnySimpleType.
            default: {
                return XmlListImpl.d((XmlAnySimpleType)o);
            }
            // Example: selector 27 on a cell-margin element returns its top margin, while 11 on a
            // borders element returns its top border.
            case 28: {
                return ((CTTblCellMar)o).addNewTop();
            }
            case 27: {
                return ((CTTblCellMar)o).getTop();
            }
            case 26: {
                return ((CTTblCellMar)o).addNewRight();
            }
            case 25: {
                return ((CTTblCellMar)o).getRight();
            }
            case 24: {
                b = ((CTTblCellMar)o).isSetRight();
                return b;
            }
            case 23: {
                return ((CTTblBorders)o).addNewLeft();
            }
            case 22: {
                return ((CTTblBorders)o).getLeft();
            }
            case 21: {
                return ((CTTblBorders)o).addNewInsideH();
            }
            case 20: {
                return ((CTTblBorders)o).getInsideH();
            }
            case 19: {
                return ((CTTblBorders)o).addNewInsideV();
            }
            case 18: {
                return ((CTTblBorders)o).getInsideV();
            }
            case 17: {
                return ((CTTblBorders)o).addNewBottom();
            }
            case 16: {
                return ((CTTblBorders)o).getBottom();
            }
            case 15: {
                return ((CTTblBorders)o).addNewRight();
            }
            case 14: {
                return ((CTTblBorders)o).getRight();
            }
            // A cell-margin case sits among the border selectors here, so the cast type can't be
            // inferred from the neighbouring numbers.
            case 13: {
                return ((CTTblCellMar)o).addNewBottom();
            }
            case 12: {
                return ((CTTblBorders)o).addNewTop();
            }
            case 11: {
                return ((CTTblBorders)o).getTop();
            }
            case 10: {
                b = ((CTTblBorders)o).isSetRight();
                return b;
            }
            case 9: {
                b = ((CTTblBorders)o).isSetTop();
                return b;
            }
            case 8: {
                b = ((CTTblBorders)o).isSetLeft();
                return b;
            }
            case 7: {
                b = ((CTTblBorders)o).isSetInsideV();
                return b;
            }
            case 6: {
                b = ((CTTblCellMar)o).isSetTop();
                return b;
            }
            case 5: {
                b = ((CTTblBorders)o).isSetBottom();
                return b;
            }
            case 4: {
                b = ((CTTblBorders)o).isSetInsideH();
                return b;
            }
            case 3: {
                b = ((CTTblCellMar)o).isSetBottom();
                return b;
            }
            case 2: {
                return ((CTTblCellMar)o).addNewLeft();
            }
            case 1: {
                return ((CTTblCellMar)o).getLeft();
            }
            case 0: {
                b = ((CTTblCellMar)o).isSetLeft();
                return b;
            }
        }
    }
}
