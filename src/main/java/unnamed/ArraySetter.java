/*
 * Replaces one element of a repeated child list inside an XmlBeans Office XML object, so that
 * callers can treat many different list setters as a single BiConsumer of (index, element). The
 * container and a one-byte selector are fixed at construction. Each accept call unboxes the
 * Integer index, casts the container to the class the selector names and calls that class's
 * indexed setter. Selectors 0 to 28 each name one container class, and every other byte value goes
 * to the doughnut-chart series setter, so the selector and the container's real class must agree
 * or the cast fails with ClassCastException.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.xmlbeans.impl.values.XmlComplexContentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTDPt;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTPieSer;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTUnsignedInt;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTBarSerImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTCustSplitImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTDoughnutChartImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTConnectionSite;
import org.openxmlformats.schemas.drawingml.x2006.main.CTDashStop;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTDashStopListImpl;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathArg;
import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTDImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTCommentAuthor;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentAuthorListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBookView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTBorder;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCacheField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCalcCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCellWatch;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfRule;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCfvo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCol;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTComment;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTControl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomProperty;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomSheetView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCustomWorkbookView;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataValidation;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDefinedName;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTXf;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBordersImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellStyleXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCommentListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTConditionalFormattingImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTControlsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomPropertiesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataBarImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDataValidationsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTDefinedNamesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAttr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTLvl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTAbstractNumImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlPrImpl;

/**
 * BiConsumer for setting array elements in complex content.
 * Takes index and value, sets the element in the target array.
 * Handles various Office document types (Word, Excel, PowerPoint).
 */
public final class ArraySetter
implements BiConsumer {
    /**
     * Fixes which container class and setter accept uses. It must match the runtime class of
     * target, because nothing checks this before the cast.
     */
    public final byte type;
    /**
     * Container whose list accept modifies in place. The field holds a reference, so every other
     * holder of the same object sees the change.
     */
    public final XmlComplexContentImpl target;

    /**
     * Stores the pair without checks, so a wrong target-and-type combination is only detected when
     * accept casts target.
     */
    public ArraySetter(XmlComplexContentImpl target, byte type) {
        this.type = type;
        this.target = target;
    }

    /**
     * object must be an Integer position and object2 an element of the list's item type. A null
     * object throws NullPointerException on unboxing, and a mismatched object2 throws
     * ClassCastException. The setter replaces the element at that position rather than inserting
     * one, so the position must address an existing element.
     */
    @Override
    public final void accept(Object object, Object object2) {
        // For example, type 3 with arguments (2, border) becomes ((CTBordersImpl)
        // target).setBorderArray(2, border). Type values outside 0 to 28, including negative
        // bytes, leave the switch and reach the doughnut-chart setSerArray call after it.
        switch (this.type) {
            case 0: {
                ((CTAbstractNumImpl)this.target).setLvlArray(((Integer)object).intValue(), (CTLvl)object2);
                // Each case returns at once. Without the return, control would run into the next
                // case's cast and, at the end, into the doughnut-chart setter after the switch.
                return;
            }
            case 1: {
                ((CTBarSerImpl)this.target).setDPtArray(((Integer)object).intValue(), (CTDPt)object2);
                return;
            }
            // Cases 2 through 10 cover spreadsheet parts: workbook views, borders, cache fields,
            // the calc chain, both xf lists, cell watches, column fields and columns.
            case 2: {
                ((CTBookViewsImpl)this.target).setWorkbookViewArray(((Integer)object).intValue(), (CTBookView)object2);
                return;
            }
            case 3: {
                ((CTBordersImpl)this.target).setBorderArray(((Integer)object).intValue(), (CTBorder)object2);
                return;
            }
            case 4: {
                ((CTCacheFieldsImpl)this.target).setCacheFieldArray(((Integer)object).intValue(), (CTCacheField)object2);
                return;
            }
            case 5: {
                ((CTCalcChainImpl)this.target).setCArray(((Integer)object).intValue(), (CTCalcCell)object2);
                return;
            }
            // Cases 6 and 8 call the same setXfArray with the same CTXf element type but on
            // different container classes. Swapping their selectors would still pass the element
            // cast and fail only on the container cast.
            case 6: {
                ((CTCellStyleXfsImpl)this.target).setXfArray(((Integer)object).intValue(), (CTXf)object2);
                return;
            }
            case 7: {
                ((CTCellWatchesImpl)this.target).setCellWatchArray(((Integer)object).intValue(), (CTCellWatch)object2);
                return;
            }
            case 8: {
                ((CTCellXfsImpl)this.target).setXfArray(((Integer)object).intValue(), (CTXf)object2);
                return;
            }
            case 9: {
                ((CTColFieldsImpl)this.target).setFieldArray(((Integer)object).intValue(), (CTField)object2);
                return;
            }
            case 10: {
                ((CTColsImpl)this.target).setColArray(((Integer)object).intValue(), (CTCol)object2);
                return;
            }
            case 11: {
                ((CTCommentAuthorListImpl)this.target).setCmAuthorArray(((Integer)object).intValue(), (CTCommentAuthor)object2);
                return;
            }
            // Cases 12, 13 and 14 all set comments, but for three schemas: the spreadsheet comment
            // list, the presentation comment list and the word-processing comments part, each with
            // its own CTComment type. Case 13 is fully qualified because its simple names collide
            // with the spreadsheet imports.
            case 12: {
                ((CTCommentListImpl)this.target).setCommentArray(((Integer)object).intValue(), (CTComment)object2);
                return;
            }
            case 13: {
                ((org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentListImpl)this.target).setCmArray(((Integer)object).intValue(), (org.openxmlformats.schemas.presentationml.x2006.main.CTComment)object2);
                return;
            }
            case 14: {
                ((CTCommentsImpl)this.target).setCommentArray(((Integer)object).intValue(), (org.openxmlformats.schemas.wordprocessingml.x2006.main.CTComment)object2);
                return;
            }
            case 15: {
                ((CTConditionalFormattingImpl)this.target).setCfRuleArray(((Integer)object).intValue(), (CTCfRule)object2);
                return;
            }
            case 16: {
                ((CTConnectionSiteListImpl)this.target).setCxnArray(((Integer)object).intValue(), (CTConnectionSite)object2);
                return;
            }
            case 17: {
                ((CTControlsImpl)this.target).setControlArray(((Integer)object).intValue(), (CTControl)object2);
                return;
            }
            // The element here is a CTUnsignedInt value wrapper rather than a structured child,
            // and it replaces one entry of the split's second-pie point list.
            case 18: {
                ((CTCustSplitImpl)this.target).setSecondPiePtArray(((Integer)object).intValue(), (CTUnsignedInt)object2);
                return;
            }
            case 19: {
                ((CTCustomPropertiesImpl)this.target).setCustomPrArray(((Integer)object).intValue(), (CTCustomProperty)object2);
                return;
            }
            case 20: {
                ((CTCustomSheetViewsImpl)this.target).setCustomSheetViewArray(((Integer)object).intValue(), (CTCustomSheetView)object2);
                return;
            }
            case 21: {
                ((CTCustomWorkbookViewsImpl)this.target).setCustomWorkbookViewArray(((Integer)object).intValue(), (CTCustomWorkbookView)object2);
                return;
            }
            case 22: {
                ((CTCustomXmlPrImpl)this.target).setAttrArray(((Integer)object).intValue(), (CTAttr)object2);
                return;
            }
            // Case 23 targets the math-markup CTDImpl, whose list holds CTOMathArg elements.
            case 23: {
                ((CTDImpl)this.target).setEArray(((Integer)object).intValue(), (CTOMathArg)object2);
                return;
            }
            case 24: {
                ((CTDashStopListImpl)this.target).setDsArray(((Integer)object).intValue(), (CTDashStop)object2);
                return;
            }
            // Case 25 sets a single CTCfvo inside a data bar. Case 15, by contrast, sets whole
            // CTCfRule rules inside a conditional-formatting block.
            case 25: {
                ((CTDataBarImpl)this.target).setCfvoArray(((Integer)object).intValue(), (CTCfvo)object2);
                return;
            }
            case 26: {
                ((CTDataFieldsImpl)this.target).setDataFieldArray(((Integer)object).intValue(), (CTDataField)object2);
                return;
            }
            case 27: {
                ((CTDataValidationsImpl)this.target).setDataValidationArray(((Integer)object).intValue(), (CTDataValidation)object2);
                return;
            }
            // Case 28 is the last explicit selector. Selector 29 and every other unmatched value
            // fall to the doughnut-chart series setter below.
            case 28: {
                ((CTDefinedNamesImpl)this.target).setDefinedNameArray(((Integer)object).intValue(), (CTDefinedName)object2);
                return;
            }
        }
        ((CTDoughnutChartImpl)this.target).setSerArray(((Integer)object).intValue(), (CTPieSer)object2);
    }
}
