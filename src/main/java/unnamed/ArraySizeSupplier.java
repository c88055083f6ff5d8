/*
 * Counts how many entries of one repeated child element an XMLBeans-backed OOXML object currently
 * holds, and returns that count as an Integer through the Supplier interface. The constructor
 * fixes both the target object and a byte selector. Each get() call casts the object to the schema
 * class paired with that selector and asks it for the matching array size. Because the count is
 * read on every call, later additions or removals are reflected. The selector spans spreadsheet,
 * drawing, chart, math and word-processing types.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTNumDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPie3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGeomGuideListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTGradientStopListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTLineStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DCubicBezierToImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMCSImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMRImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathParaImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTFunctionGroupsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTHyperlinksImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIconSetImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIgnoredErrorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTIndexedColorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTItemsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTMergeCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTNumFmtsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTOleObjectsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageBreakImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPageFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferenceImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotAreaReferencesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTLatentStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumImpl;

public final class ArraySizeSupplier implements Supplier {
    /**
     * Picks both the cast and the counted array in get(). Values 0 through 28 each have their own
     * case; any other byte value, including negatives, falls to the pivot-area references count.
     */
    public final byte kind;
    /**
     * The object being counted. It must be an instance of the class that kind pairs it with,
     * otherwise the cast throws ClassCastException, and this happens when get() runs, not at
     * construction.
     */
    public final XmlComplexContentImpl content;

    public ArraySizeSupplier(XmlComplexContentImpl xmlComplexContentImpl, byte b) {
        this.kind = b;
        this.content = xmlComplexContentImpl;
    }

    /**
     * Reads the size on each call rather than caching it, so the result tracks the live element
     * list. For example, kind 14 over a merge-cells object holding three merge ranges returns
     * Integer 3, and the same object with no ranges returns 0.
     */
    @Override
    public final Object get() {
        int size = 0;
        XmlComplexContentImpl xmlComplexContentImpl = this.content;
        switch (this.kind) {
            // Kinds 0 to 8 cover spreadsheet function groups, drawing geometry guides, gradient
            // stops, hyperlinks, icon-set cfvo values, ignored errors, indexed colours, pivot
            // items and word-processing latent-style exceptions.
            case 0:
                size = ((CTFunctionGroupsImpl) xmlComplexContentImpl).sizeOfFunctionGroupArray();
                break;
            case 1:
                size = ((CTGeomGuideListImpl) xmlComplexContentImpl).sizeOfGdArray();
                break;
            case 2:
                size = ((CTGradientStopListImpl) xmlComplexContentImpl).sizeOfGsArray();
                break;
            case 3:
                size = ((CTHyperlinksImpl) xmlComplexContentImpl).sizeOfHyperlinkArray();
                break;
            case 4:
                size = ((CTIconSetImpl) xmlComplexContentImpl).sizeOfCfvoArray();
                break;
            case 5:
                size = ((CTIgnoredErrorsImpl) xmlComplexContentImpl).sizeOfIgnoredErrorArray();
                break;
            case 6:
                size = ((CTIndexedColorsImpl) xmlComplexContentImpl).sizeOfRgbColorArray();
                break;
            case 7:
                size = ((CTItemsImpl) xmlComplexContentImpl).sizeOfItemArray();
                break;
            case 8:
                size = ((CTLatentStylesImpl) xmlComplexContentImpl).sizeOfLsdExceptionArray();
                break;
            case 9:
                size = ((CTLegendImpl) xmlComplexContentImpl).sizeOfLegendEntryArray();
                break;
            case 10:
                size = ((CTLineStyleListImpl) xmlComplexContentImpl).sizeOfLnArray();
                break;
            // Kinds 11 to 13 are math-markup objects: matrix column properties, matrix rows, and
            // the e elements inside one matrix row.
            case 11:
                size = ((CTMCSImpl) xmlComplexContentImpl).sizeOfMcArray();
                break;
            case 12:
                size = ((CTMImpl) xmlComplexContentImpl).sizeOfMrArray();
                break;
            case 13:
                size = ((CTMRImpl) xmlComplexContentImpl).sizeOfEArray();
                break;
            case 14:
                size = ((CTMergeCellsImpl) xmlComplexContentImpl).sizeOfMergeCellArray();
                break;
            // Kinds 15 and 23 both count pt children, but on different classes: numeric chart data
            // here and a cubic Bézier path segment there. The selector must therefore match the
            // object's actual class, not just the element name.
            case 15:
                size = ((CTNumDataImpl) xmlComplexContentImpl).sizeOfPtArray();
                break;
            case 16:
                size = ((CTNumFmtsImpl) xmlComplexContentImpl).sizeOfNumFmtArray();
                break;
            case 17:
                size = ((CTNumImpl) xmlComplexContentImpl).sizeOfLvlOverrideArray();
                break;
            case 18:
                size = ((CTOMathParaImpl) xmlComplexContentImpl).sizeOfOMathArray();
                break;
            case 19:
                size = ((CTOfficeArtExtensionListImpl) xmlComplexContentImpl).sizeOfExtArray();
                break;
            case 20:
                size = ((CTOleObjectsImpl) xmlComplexContentImpl).sizeOfOleObjectArray();
                break;
            case 21:
                size = ((CTPageBreakImpl) xmlComplexContentImpl).sizeOfBrkArray();
                break;
            case 22:
                size = ((CTPageFieldsImpl) xmlComplexContentImpl).sizeOfPageFieldArray();
                break;
            case 23:
                size = ((CTPath2DCubicBezierToImpl) xmlComplexContentImpl).sizeOfPtArray();
                break;
            case 24:
                size = ((CTPath2DListImpl) xmlComplexContentImpl).sizeOfPathArray();
                break;
            // Kinds 25 and 26 both count series, on a 3D pie chart and a flat pie chart
            // respectively; kind 27 counts data-point overrides inside one pie series.
            case 25:
                size = ((CTPie3DChartImpl) xmlComplexContentImpl).sizeOfSerArray();
                break;
            case 26:
                size = ((CTPieChartImpl) xmlComplexContentImpl).sizeOfSerArray();
                break;
            case 27:
                size = ((CTPieSerImpl) xmlComplexContentImpl).sizeOfDPtArray();
                break;
            case 28:
                size = ((CTPivotAreaReferenceImpl) xmlComplexContentImpl).sizeOfXArray();
                break;
            // Kind 29 lands here, and so does any other selector outside 0 to 28, because there is
            // no range check before the switch.
            default:
                size = ((CTPivotAreaReferencesImpl) xmlComplexContentImpl).sizeOfReferenceArray();
                break;
        }
        // Boxed because the raw Supplier returns Object; callers unbox the value to get the int
        // count.
        return Integer.valueOf(size);
    }
}
