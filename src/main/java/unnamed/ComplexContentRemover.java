/*
 * Adapts a removal on one of thirty XmlBeans-generated OOXML element types to a
 * java.util.function.Consumer that takes only an index. These types come from the spreadsheet,
 * word-processing, drawing, chart, math and custom-properties schemas. The constructor binds a
 * target element and a small selector code. Each accept call casts the target to the concrete
 * class that code names, then removes the index-th child of one element kind. The class never
 * checks that target and selector belong together, so the pairing must be right when the object is
 * built.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTLegendImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTNumDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPie3DChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTPieSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTLineStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTOfficeArtExtensionListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DCubicBezierToImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTPath2DListImpl;
import org.openxmlformats.schemas.officeDocument.x2006.customProperties.impl.CTPropertiesImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMCSImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTMRImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathParaImpl;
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
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCacheRecordsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotFieldsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTLatentStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTNumImpl;

/** Removes the child element at the given index; the selector tells which concrete type the target is. */
public final class ComplexContentRemover implements Consumer {

    /**
     * The (int) cast unboxes through Integer, so a null index throws NullPointerException and any
     * other boxed type, such as Long, throws ClassCastException before anything is removed. Each
     * case returns right after its single remove call, and the index counts only children of that
     * one element kind.
     */
    @Override
    public final void accept(Object index) {
        // Selectors 0 to 28 match the cases below. Any other byte value, negatives included since
        // byte is signed, skips the switch and reaches the closing call, which treats the target
        // as CTPropertiesImpl. For example, selector 10 with a CTMergeCellsImpl target and index 2
        // removes the third merge cell, while the same selector with a CTNumFmtsImpl target throws
        // ClassCastException at the cast.
        switch (selector) {
            case 0:
                ((CTIconSetImpl) target).removeCfvo((int) index);
                return;
            case 1:
                ((CTIgnoredErrorsImpl) target).removeIgnoredError((int) index);
                return;
            case 2:
                ((CTIndexedColorsImpl) target).removeRgbColor((int) index);
                return;
            case 3:
                ((CTItemsImpl) target).removeItem((int) index);
                return;
            case 4:
                ((CTLatentStylesImpl) target).removeLsdException((int) index);
                return;
            case 5:
                ((CTLegendImpl) target).removeLegendEntry((int) index);
                return;
            case 6:
                ((CTLineStyleListImpl) target).removeLn((int) index);
                return;
            case 7:
                ((CTMCSImpl) target).removeMc((int) index);
                return;
            case 8:
                ((CTMImpl) target).removeMr((int) index);
                return;
            case 9:
                ((CTMRImpl) target).removeE((int) index);
                return;
            case 10:
                ((CTMergeCellsImpl) target).removeMergeCell((int) index);
                return;
            // CTNumDataImpl here and CTPath2DCubicBezierToImpl at selector 19 both expose
            // removePt. Only the selector decides which cast applies, so the two codes are not
            // interchangeable even though the call reads the same.
            case 11:
                ((CTNumDataImpl) target).removePt((int) index);
                return;
            case 12:
                ((CTNumFmtsImpl) target).removeNumFmt((int) index);
                return;
            case 13:
                ((CTNumImpl) target).removeLvlOverride((int) index);
                return;
            case 14:
                ((CTOMathParaImpl) target).removeOMath((int) index);
                return;
            case 15:
                ((CTOfficeArtExtensionListImpl) target).removeExt((int) index);
                return;
            case 16:
                ((CTOleObjectsImpl) target).removeOleObject((int) index);
                return;
            case 17:
                ((CTPageBreakImpl) target).removeBrk((int) index);
                return;
            case 18:
                ((CTPageFieldsImpl) target).removePageField((int) index);
                return;
            case 19:
                ((CTPath2DCubicBezierToImpl) target).removePt((int) index);
                return;
            case 20:
                ((CTPath2DListImpl) target).removePath((int) index);
                return;
            // Selectors 21 and 22 both call removeSer but on different chart classes. A target of
            // one class paired with the other's selector throws at the cast.
            case 21:
                ((CTPie3DChartImpl) target).removeSer((int) index);
                return;
            case 22:
                ((CTPieChartImpl) target).removeSer((int) index);
                return;
            case 23:
                ((CTPieSerImpl) target).removeDPt((int) index);
                return;
            case 24:
                ((CTPivotAreaReferenceImpl) target).removeX((int) index);
                return;
            case 25:
                ((CTPivotAreaReferencesImpl) target).removeReference((int) index);
                return;
            case 26:
                ((CTPivotCacheRecordsImpl) target).removeR((int) index);
                return;
            case 27:
                ((CTPivotCachesImpl) target).removePivotCache((int) index);
                return;
            case 28:
                ((CTPivotFieldsImpl) target).removePivotField((int) index);
                return;
        }
        ((CTPropertiesImpl) target).removeProperty((int) index);
    }

    /**
     * Dispatch code fixed at construction; every value outside 0 to 28 selects the
     * CTPropertiesImpl branch.
     */
    public final byte selector;
    /**
     * Declared with the common XmlBeans base type so one field can hold any of the thirty targets;
     * the concrete type is checked only by the cast in accept.
     */
    public final XmlComplexContentImpl target;

    /**
     * Stores both values without checking that they match, so a mismatch shows up only when accept
     * runs.
     */
    public ComplexContentRemover(XmlComplexContentImpl target, byte selector) {
        this.selector = selector;
        this.target = target;
    }
}
