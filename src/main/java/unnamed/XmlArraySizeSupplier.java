/*
 * Returns, as a boxed Integer, the element count of one repeated child array of an Office Open XML
 * element. A single kind byte picks both the concrete element class and the array. Spreadsheet,
 * word processing, presentation, chart, drawing and custom property schemas share one switch, so
 * one Supplier type serves them all. The element is kept under its common XmlComplexContentImpl
 * base type and cast only when get() runs.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCacheRecordsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;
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
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStyleImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;

public final class XmlArraySizeSupplier implements Supplier {
    public final byte kind;
    public final XmlComplexContentImpl impl;

    /**
     * Nothing checks here that impl matches kind; only the cast in get() tests the pairing.
     */
    public XmlArraySizeSupplier(XmlComplexContentImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        XmlComplexContentImpl impl = this.impl;
        // Each case casts impl to one class, and an instance of any other class makes get() throw
        // ClassCastException instead of returning a count. For example, kind 14 needs a sheets
        // element and returns how many sheet entries it lists.
        switch (kind) {
            case 0:
                // Spreadsheet kinds are 0 to 2, 4, 5, 7, 8, 12 to 15, 19, 20, 25 and 28. Word
                // processing kinds are 9 to 11, 18, 22 and 23, and presentation kinds are 16, 17
                // and 24. Chart kinds are 6 and 21, drawing table kinds are 26, 27 and the
                // default, and kind 3 is custom properties.
                return ((CTPivotCacheRecordsImpl) impl).sizeOfRArray();
            case 1:
                return ((CTPivotCachesImpl) impl).sizeOfPivotCacheArray();
            case 2:
                return ((CTPivotFieldsImpl) impl).sizeOfPivotFieldArray();
            case 3:
                return ((CTPropertiesImpl) impl).sizeOfPropertyArray();
            case 4:
                return ((CTProtectedRangeImpl) impl).sizeOfSecurityDescriptorArray();
            case 5:
                return ((CTProtectedRangesImpl) impl).sizeOfProtectedRangeArray();
            case 6:
                return ((CTRadarSerImpl) impl).sizeOfDPtArray();
            case 7:
                return ((CTRowFieldsImpl) impl).sizeOfFieldArray();
            case 8:
                return ((CTRowImpl) impl).sizeOfCArray();
            case 9:
                // Kinds 9 and 10 call the same-named method on different classes, so swapping them
                // fails the cast even though both count list items.
                return ((CTSdtComboBoxImpl) impl).sizeOfListItemArray();
            case 10:
                return ((CTSdtDropDownListImpl) impl).sizeOfListItemArray();
            case 11:
                return ((CTSdtEndPrImpl) impl).sizeOfRPrArray();
            case 12:
                return ((CTSheetDataImpl) impl).sizeOfRowArray();
            case 13:
                return ((CTSheetViewsImpl) impl).sizeOfSheetViewArray();
            case 14:
                return ((CTSheetsImpl) impl).sizeOfSheetArray();
            case 15:
                return ((CTSingleXmlCellsImpl) impl).sizeOfSingleXmlCellArray();
            case 16:
                return ((CTSlideIdListImpl) impl).sizeOfSldIdArray();
            case 17:
                return ((CTSlideMasterIdListImpl) impl).sizeOfSldMasterIdArray();
            case 18:
                return ((CTSmartTagPrImpl) impl).sizeOfAttrArray();
            case 19:
                return ((CTSortStateImpl) impl).sizeOfSortConditionArray();
            case 20:
                return ((CTSstImpl) impl).sizeOfSiArray();
            case 21:
                return ((CTStrDataImpl) impl).sizeOfPtArray();
            case 22:
                return ((CTStyleImpl) impl).sizeOfTblStylePrArray();
            case 23:
                return ((CTStylesImpl) impl).sizeOfStyleArray();
            case 24:
                return ((CTTLTimeConditionListImpl) impl).sizeOfCondArray();
            case 25:
                return ((CTTableColumnsImpl) impl).sizeOfTableColumnArray();
            case 26:
                return ((CTTableGridImpl) impl).sizeOfGridColArray();
            case 27:
                // Kinds 26, 27 and the default cover one drawing table: grid columns, rows, then
                // the cells of a row.
                return ((CTTableImpl) impl).sizeOfTrArray();
            case 28:
                return ((CTTablePartsImpl) impl).sizeOfTablePartArray();
            // Kind 29 and any value outside 0 to 28 count the cells of a drawing table row, so an
            // unknown kind needs a CTTableRowImpl to avoid ClassCastException.
            default:
                return ((CTTableRowImpl) impl).sizeOfTcArray();
        }
    }
}
