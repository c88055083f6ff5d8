/*
 * Removes the child at a given position from one of many XmlBeans document elements. A byte code
 * fixed at construction picks both the concrete element class and the child list that accept works
 * on. The element is held under its common XmlComplexContentImpl type and cast only when accept
 * runs, so whoever builds the remover must pair the code with an element of the matching class.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangeImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStyleImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;

public final class IndexRemover implements Consumer {
   /**
    * Each case narrows this field with a cast, so an element whose class differs from the one the
    * code names fails with ClassCastException on the first accept.
    */
   public final XmlComplexContentImpl element;
   // selects the concrete element type and which child list to remove from
   public final byte type;

   /**
    * The pairing of element and code is not checked here; a mismatch surfaces only when accept
    * runs.
    */
   public IndexRemover(XmlComplexContentImpl element, byte type) {
      this.type = type;
      this.element = element;
   }

   @Override
   public final void accept(Object index) {
      byte type = this.type;
      XmlComplexContentImpl element = this.element;
      // Unboxing the index means a null index throws NullPointerException and a non-Integer throws
      // ClassCastException before any element is touched.
      int position = (Integer)index;
      // Codes 0 to 28 map one to one onto the cases in order; for example code 8 with index 3
      // casts to the sheet data element and removes its row at position 3, and code 16 removes a
      // shared string item.
      switch(type) {
      // Code 0 removes from the security descriptor list of a single protected range, not from the
      // list of ranges itself, which is code 1.
      case 0:
         ((CTProtectedRangeImpl)element).removeSecurityDescriptor(position);
         break;
      case 1:
         ((CTProtectedRangesImpl)element).removeProtectedRange(position);
         break;
      case 2:
         ((CTRadarSerImpl)element).removeDPt(position);
         break;
      case 3:
         ((CTRowFieldsImpl)element).removeField(position);
         break;
      // Code 4 removes a cell from a spreadsheet row, while code 25 removes a cell from a drawing
      // table row; the two row classes are unrelated, so the codes are not interchangeable.
      case 4:
         ((CTRowImpl)element).removeC(position);
         break;
      case 5:
         ((CTSdtComboBoxImpl)element).removeListItem(position);
         break;
      case 6:
         ((CTSdtDropDownListImpl)element).removeListItem(position);
         break;
      case 7:
         ((CTSdtEndPrImpl)element).removeRPr(position);
         break;
      case 8:
         ((CTSheetDataImpl)element).removeRow(position);
         break;
      case 9:
         ((CTSheetViewsImpl)element).removeSheetView(position);
         break;
      case 10:
         ((CTSheetsImpl)element).removeSheet(position);
         break;
      case 11:
         ((CTSingleXmlCellsImpl)element).removeSingleXmlCell(position);
         break;
      case 12:
         ((CTSlideIdListImpl)element).removeSldId(position);
         break;
      case 13:
         ((CTSlideMasterIdListImpl)element).removeSldMasterId(position);
         break;
      case 14:
         ((CTSmartTagPrImpl)element).removeAttr(position);
         break;
      case 15:
         ((CTSortStateImpl)element).removeSortCondition(position);
         break;
      case 16:
         ((CTSstImpl)element).removeSi(position);
         break;
      case 17:
         ((CTStrDataImpl)element).removePt(position);
         break;
      // Code 18 works on the table style properties of one style, and code 19 on the collection
      // that holds the styles.
      case 18:
         ((CTStyleImpl)element).removeTblStylePr(position);
         break;
      case 19:
         ((CTStylesImpl)element).removeStyle(position);
         break;
      case 20:
         ((CTTLTimeConditionListImpl)element).removeCond(position);
         break;
      case 21:
         ((CTTableColumnsImpl)element).removeTableColumn(position);
         break;
      case 22:
         ((CTTableGridImpl)element).removeGridCol(position);
         break;
      case 23:
         ((CTTableImpl)element).removeTr(position);
         break;
      case 24:
         ((CTTablePartsImpl)element).removeTablePart(position);
         break;
      case 25:
         ((CTTableRowImpl)element).removeTc(position);
         break;
      case 26:
         ((CTTableStyleImpl)element).removeTableStyleElement(position);
         break;
      case 27:
         ((CTTableStyleListImpl)element).removeTblStyle(position);
         break;
      case 28:
         ((CTTableStylesImpl)element).removeTableStyle(position);
         break;
      // Any code outside 0 to 28, including negative bytes, lands here and treats the element as a
      // tab list, so an unknown code paired with any other element class fails on this cast.
      default:
         ((CTTabsImpl)element).removeTab(position);
      }

   }
}
