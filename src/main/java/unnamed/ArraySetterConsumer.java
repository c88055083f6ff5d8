/*
 * Writes one element into a repeated child list of an XmlBeans-generated OOXML object, with a
 * numeric kind fixed at construction choosing which list. The constructor stores the target object
 * and the kind. accept then casts the target to the implementation class that kind expects,
 * unboxes the index, casts the element to the matching schema type and calls the generated indexed
 * setter. The kinds cover chart data, spreadsheet, word-processing, drawing, math and
 * custom-property objects, so one class stands in for many small index-and-element setter
 * callbacks.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTNumVal;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTNumDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPie3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTRadarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTAdjPoint2D;
import org.openxmlformats.schemas.drawingml.x2006.main.CTOfficeArtExtension;
import org.openxmlformats.schemas.drawingml.x2006.main.CTPath2D;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DCubicBezierToImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.CTProperty;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathParaImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBreak;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTIndex;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTNumFmt;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTOleObject;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPageField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotAreaReference;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotCache;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTProtectedRange;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSelection;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheet;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTNumFmtsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTOleObjectsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageBreakImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferenceImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferencesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTProtectedRangesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSheetsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTNumLvl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtListItem;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTString;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtComboBoxImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtDropDownListImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtEndPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSettingsImpl;

public final class ArraySetterConsumer implements BiConsumer {

    /**
     * Selects the branch in accept. Each of 0 through 28 names one implementation class and
     * setter, and every other byte value, negatives included, falls to the CTSheetsImpl branch. It
     * must agree with the runtime class of impl, or the first cast in accept fails.
     */
    public final byte kind;
    /**
     * Object whose child list is modified. It is held by reference, so writes made through accept
     * land in the document that owns it.
     */
    public final XmlComplexContentImpl impl;

    /**
     * Nothing is checked here. A mismatched pair of impl and kind only fails later, when accept
     * runs.
     */
    public ArraySetterConsumer(XmlComplexContentImpl impl, byte kind) {
        this.kind = kind;
        this.impl = impl;
    }

    /**
     * The first argument is the position and must be a non-null Integer, because every branch
     * unboxes it: null throws NullPointerException and any other type throws ClassCastException.
     * The second argument is the replacement element and must be of the schema type that the
     * selected setter takes.
     */
    @Override
    public final void accept(Object i, Object pt) {
        // Both fields are read into locals once, so every branch works on the same values.
        byte b = this.kind;
        XmlComplexContentImpl xmlComplexContentImpl = this.impl;
        // Only one branch runs per call. In each branch the target cast is evaluated first, then
        // the index unboxing, then the element cast, so nothing is written unless all three
        // succeed. For example, kind 21 called with (3, cell) casts impl to CTRowImpl and replaces
        // its c element at position 3 with cell.
        switch (b) {
           // Numeric chart data: the element is a CTNumVal point.
           case 0:
                ((CTNumDataImpl) xmlComplexContentImpl).setPtArray(
                        ((Integer) i).intValue(),
                        (CTNumVal) pt
                );
                // Each branch returns at once. Falling through would run the next branch's cast on
                // the same target and throw ClassCastException.
                return;
            case 1:
                ((CTNumFmtsImpl) xmlComplexContentImpl).setNumFmtArray(
                        ((Integer) i).intValue(),
                        (CTNumFmt) pt
                );
                return;
            case 2:
                ((CTNumImpl) xmlComplexContentImpl).setLvlOverrideArray(
                        ((Integer) i).intValue(),
                        (CTNumLvl) pt
                );
                return;
            case 3:
                ((CTOMathParaImpl) xmlComplexContentImpl).setOMathArray(
                        ((Integer) i).intValue(),
                        (CTOMath) pt
                );
                return;
            case 4:
                ((CTOfficeArtExtensionListImpl) xmlComplexContentImpl).setExtArray(
                        ((Integer) i).intValue(),
                        (CTOfficeArtExtension) pt
                );
                return;
            case 5:
                ((CTOleObjectsImpl) xmlComplexContentImpl).setOleObjectArray(
                        ((Integer) i).intValue(),
                        (CTOleObject) pt
                );
                return;
            case 6:
                ((CTPageBreakImpl) xmlComplexContentImpl).setBrkArray(
                        ((Integer) i).intValue(),
                        (CTBreak) pt
                );
                return;
            case 7:
                ((CTPageFieldsImpl) xmlComplexContentImpl).setPageFieldArray(
                        ((Integer) i).intValue(),
                        (CTPageField) pt
                );
                return;
            // Same setter name as kind 0, but here it acts on a cubic Bezier path segment, so the
            // element is a CTAdjPoint2D. The two kinds cannot be swapped.
            case 8:
                ((CTPath2DCubicBezierToImpl) xmlComplexContentImpl).setPtArray(
                        ((Integer) i).intValue(),
                        (CTAdjPoint2D) pt
                );
                return;
            case 9:
                ((CTPath2DListImpl) xmlComplexContentImpl).setPathArray(
                        ((Integer) i).intValue(),
                        (CTPath2D) pt
                );
                return;
            // Kinds 10 and 11 pass the same CTPieSer element type, but to the 3D and the flat pie
            // chart implementations. Picking the wrong one fails on the target cast even though
            // the element cast would pass.
            case 10:
                ((CTPie3DChartImpl) xmlComplexContentImpl).setSerArray(
                        ((Integer) i).intValue(),
                        (CTPieSer) pt
                );
                return;
            case 11:
                ((CTPieChartImpl) xmlComplexContentImpl).setSerArray(
                        ((Integer) i).intValue(),
                        (CTPieSer) pt
                );
                return;
            // Kinds 12 and 19 both set a CTDPt data point, one on a pie series and the other on a
            // radar series.
            case 12:
                ((CTPieSerImpl) xmlComplexContentImpl).setDPtArray(
                        ((Integer) i).intValue(),
                        (CTDPt) pt
                );
                return;
            case 13:
                ((CTPivotAreaReferenceImpl) xmlComplexContentImpl).setXArray(
                        ((Integer) i).intValue(),
                        (CTIndex) pt
                );
                return;
            case 14:
                ((CTPivotAreaReferencesImpl) xmlComplexContentImpl).setReferenceArray(
                        ((Integer) i).intValue(),
                        (CTPivotAreaReference) pt
                );
                return;
            case 15:
                ((CTPivotCachesImpl) xmlComplexContentImpl).setPivotCacheArray(
                        ((Integer) i).intValue(),
                        (CTPivotCache) pt
                );
                return;
            case 16:
                ((CTPivotFieldsImpl) xmlComplexContentImpl).setPivotFieldArray(
                        ((Integer) i).intValue(),
                        (CTPivotField) pt
                );
                return;
            // Custom property list, where the element is a CTProperty.
            case 17:
                ((CTPropertiesImpl) xmlComplexContentImpl).setPropertyArray(
                        ((Integer) i).intValue(),
                        (CTProperty) pt
                );
                return;
            case 18:
                ((CTProtectedRangesImpl) xmlComplexContentImpl).setProtectedRangeArray(
                        ((Integer) i).intValue(),
                        (CTProtectedRange) pt
                );
                return;
            case 19:
                ((CTRadarSerImpl) xmlComplexContentImpl).setDPtArray(
                        ((Integer) i).intValue(),
                        (CTDPt) pt
                );
                return;
            case 20:
                ((CTRowFieldsImpl) xmlComplexContentImpl).setFieldArray(
                        ((Integer) i).intValue(),
                        (CTField) pt
                );
                return;
            // Sets one cell inside a row. Kind 26 below sets whole rows inside sheet data, so cell
            // edits and row edits use different kinds.
            case 21:
                ((CTRowImpl) xmlComplexContentImpl).setCArray(
                        ((Integer) i).intValue(),
                        (CTCell) pt
                );
                return;
            // Kinds 22 and 23 share the CTSdtListItem element, for combo-box and drop-down list
            // implementations.
            case 22:
                ((CTSdtComboBoxImpl) xmlComplexContentImpl).setListItemArray(
                        ((Integer) i).intValue(),
                        (CTSdtListItem) pt
                );
                return;
            case 23:
                ((CTSdtDropDownListImpl) xmlComplexContentImpl).setListItemArray(
                        ((Integer) i).intValue(),
                        (CTSdtListItem) pt
                );
                return;
            case 24:
                ((CTSdtEndPrImpl) xmlComplexContentImpl).setRPrArray(
                        ((Integer) i).intValue(),
                        (CTRPr) pt
                );
                return;
            case 25:
                ((CTSettingsImpl) xmlComplexContentImpl).setAttachedSchemaArray(
                        ((Integer) i).intValue(),
                        (CTString) pt
                );
                return;
            case 26:
                ((CTSheetDataImpl) xmlComplexContentImpl).setRowArray(
                        ((Integer) i).intValue(),
                        (CTRow) pt
                );
                return;
            case 27:
                ((CTSheetViewImpl) xmlComplexContentImpl).setSelectionArray(
                        ((Integer) i).intValue(),
                        (CTSelection) pt
                );
                return;
            case 28:
                ((CTSheetViewsImpl) xmlComplexContentImpl).setSheetViewArray(
                        ((Integer) i).intValue(),
                        (CTSheetView) pt
                );
                return;
            // Reached for 29 and for any byte outside 0 to 28. An unexpected kind is therefore
            // treated as a sheet-list update, and it fails on the cast unless impl really is a
            // CTSheetsImpl.
            default:
                ((CTSheetsImpl) xmlComplexContentImpl).setSheetArray(
                        ((Integer) i).intValue(),
                        (CTSheet) pt
                );
        }
    }
}
