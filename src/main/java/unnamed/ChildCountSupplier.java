/*
 * Returns the number of repeated child elements of one XML bean as a boxed Integer. The mode byte
 * says which concrete bean type the content holds and which child array to count. The content is
 * stored as the shared XmlComplexContentImpl supertype and downcast only in get, so mode and
 * actual class must agree. A mismatch throws ClassCastException on the first call, not at
 * construction.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDLblsImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDoughnutChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTEffectStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTFontCollectionImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTDImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCustomerDataListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTEmbeddedFontListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTExtensionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomPropertiesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataBarImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataValidationsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDefinedNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDxfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalDefinedNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalReferencesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalRowImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetDataSetImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExternalSheetNamesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFillsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFontsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTEndnotesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTFootnotesImpl;

public final class ChildCountSupplier implements Supplier {
    /**
     * Fixed at construction, and the only link between the stored object and the cast applied to
     * it, so whoever builds the supplier must pass the code matching the content's real class.
     */
    public final byte mode;
    /**
     * Held as the common superclass so one supplier class can serve all thirty bean types; the
     * real type is recovered only by the cast in the selected case.
     */
    public final XmlComplexContentImpl content;

    public ChildCountSupplier(XmlComplexContentImpl xmlComplexContentImpl, byte b) {
        this.mode = b;
        this.content = xmlComplexContentImpl;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // Example: a supplier built with mode 26 over a fills element returns how many fill
        // children it has. The same object with mode 28 would throw on the cast, because case 28
        // expects the spreadsheet fonts type.
        switch (mode) {
            case 0:
                return Integer.valueOf(((CTCustomPropertiesImpl) this.content).sizeOfCustomPrArray());
            case 1:
                return Integer.valueOf(((CTCustomSheetViewsImpl) this.content).sizeOfCustomSheetViewArray());
            case 2:
                return Integer.valueOf(((CTCustomWorkbookViewsImpl) this.content).sizeOfCustomWorkbookViewArray());
            case 3:
                return Integer.valueOf(((CTCustomXmlPrImpl) this.content).sizeOfAttrArray());
            case 4:
                return Integer.valueOf(((CTCustomerDataListImpl) this.content).sizeOfCustDataArray());
            case 5:
                return Integer.valueOf(((CTDImpl) this.content).sizeOfEArray());
            case 6:
                return Integer.valueOf(((CTDLblsImpl) this.content).sizeOfDLblArray());
            case 7:
                return Integer.valueOf(((CTDashStopListImpl) this.content).sizeOfDsArray());
            case 8:
                return Integer.valueOf(((CTDataBarImpl) this.content).sizeOfCfvoArray());
            case 9:
                return Integer.valueOf(((CTDataFieldsImpl) this.content).sizeOfDataFieldArray());
            case 10:
                return Integer.valueOf(((CTDataValidationsImpl) this.content).sizeOfDataValidationArray());
            // Case 11 counts the workbook's own defined names, while case 20 counts those of an
            // external reference; the two use different bean classes.
            case 11:
                return Integer.valueOf(((CTDefinedNamesImpl) this.content).sizeOfDefinedNameArray());
            case 12:
                return Integer.valueOf(((CTDoughnutChartImpl) this.content).sizeOfSerArray());
            case 13:
                return Integer.valueOf(((CTDxfsImpl) this.content).sizeOfDxfArray());
            case 14:
                return Integer.valueOf(((CTEffectStyleListImpl) this.content).sizeOfEffectStyleArray());
            case 15:
                return Integer.valueOf(((CTEmbeddedFontListImpl) this.content).sizeOfEmbeddedFontArray());
            case 16:
                return Integer.valueOf(((CTEndnotesImpl) this.content).sizeOfEndnoteArray());
            // Cases 17, 18 and 19 all call sizeOfExtArray, but on three different extension-list
            // classes from the presentation, spreadsheet and chart packages. The mode must
            // therefore match the package as well as the element name.
            case 17:
                return Integer.valueOf(((CTExtensionListImpl) this.content).sizeOfExtArray());
            case 18:
                return Integer.valueOf(((org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTExtensionListImpl) this.content).sizeOfExtArray());
            case 19:
                return Integer.valueOf(((org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTExtensionListImpl) this.content).sizeOfExtArray());
            case 20:
                return Integer.valueOf(((CTExternalDefinedNamesImpl) this.content).sizeOfDefinedNameArray());
            case 21:
                return Integer.valueOf(((CTExternalReferencesImpl) this.content).sizeOfExternalReferenceArray());
            case 22:
                return Integer.valueOf(((CTExternalRowImpl) this.content).sizeOfCellArray());
            case 23:
                return Integer.valueOf(((CTExternalSheetDataImpl) this.content).sizeOfRowArray());
            case 24:
                return Integer.valueOf(((CTExternalSheetDataSetImpl) this.content).sizeOfSheetDataArray());
            case 25:
                return Integer.valueOf(((CTExternalSheetNamesImpl) this.content).sizeOfSheetNameArray());
            case 26:
                return Integer.valueOf(((CTFillsImpl) this.content).sizeOfFillArray());
            case 27:
                return Integer.valueOf(((CTFontCollectionImpl) this.content).sizeOfFontArray());
            // Cases 27 and 28 both count font children: 27 expects the drawing font collection and
            // 28 the spreadsheet font list.
            case 28:
                return Integer.valueOf(((CTFontsImpl) this.content).sizeOfFontArray());
            // Every mode outside 0 to 28, negative bytes included, assumes a footnotes element.
            default:
                return Integer.valueOf(((CTFootnotesImpl) this.content).sizeOfFootnoteArray());
        }
    }
}
