/*
 * Routes a two-argument call to one of 30 operations, chosen by the kind byte fixed at
 * construction. For most kinds, the first argument is a boxed index and the second is an element.
 * The call then goes to the matching indexed array setter of the XMLBeans-generated OOXML or
 * schema-config implementation class held as target. The remaining kinds either hand target and
 * both arguments to a static helper or add a text attribute to an AttributedString. Both fields
 * are final, so one instance always performs the same operation on the same target.
 */
package unnamed;

import java.awt.font.TextAttribute;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.function.BiConsumer;

import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.time.CalendarUtils;
import org.apache.poi.sl.draw.DrawTextParagraph;
import org.apache.poi.ss.util.CellUtil;
import org.apache.xmlbeans.impl.xb.xmlconfig.Extensionconfig;
import org.apache.xmlbeans.impl.xb.xmlconfig.impl.ExtensionconfigImpl;
import org.apache.xmlbeans.impl.xb.xsdownload.DownloadedSchemaEntry;
import org.apache.xmlbeans.impl.xb.xsdownload.impl.DownloadedSchemasDocumentImpl;
import org.openxmlformats.schemas.drawingml.x2006.chart.CTStrVal;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTStrDataImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableCell;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableCol;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableRow;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTableStyle;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextParagraph;
import org.openxmlformats.schemas.drawingml.x2006.main.CTTextTabStop;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableGridImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableRowImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTableStyleListImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextBodyImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTTextTabStopListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTSlideMasterIdListEntry;
import org.openxmlformats.schemas.presentationml.x2006.main.CTTLTimeCondition;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTSlideMasterIdListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTLTimeConditionListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTFileRecoveryPr;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTRst;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSingleXmlCell;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTSortCondition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableColumn;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTablePart;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyleElement;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSingleXmlCellsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSortStateImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTSstImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableColumnsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTablePartsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStyleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTTableStylesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTWorkbookImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTAttr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTStyle;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTabStop;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTblGridCol;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSmartTagPrImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTStylesImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTabsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTTblGridBaseImpl;

/**
 * Implemented as a raw BiConsumer, so the compiler checks none of the argument types; each case
 * casts them itself, and a mismatch surfaces as a ClassCastException at call time.
 */
public final class ArraySetterDispatcher implements BiConsumer {
    /**
     * Selects the operation: 0 to 28 each have their own case, and every other value, negative
     * ones included, takes the default branch.
     */
    public final byte kind;
    /**
     * Its runtime class must match the cast used by the chosen kind, for example CTSortStateImpl
     * for kind 4 or a String array for kind 22.
     */
    public final Object target;

    public ArraySetterDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object p1, Object p2) {
        byte kind = this.kind;
        Object target = this.target;
        // In every indexed-setter case p1 is unboxed with intValue, so a null index throws
        // NullPointerException before the setter runs, while p2 is only cast and may be passed on
        // as null.
        switch (kind) {
            // Kinds 0 to 21, 24 and 27 follow this shape: the index picks which existing child in
            // the repeated element list on target is replaced by p2, through the
            // XMLBeans-generated setXxxArray(int, value) method.
            case 0:
                ((CTSingleXmlCellsImpl) target).setSingleXmlCellArray(((Integer) p1).intValue(), (CTSingleXmlCell) p2);
                break;
            case 1:
                ((CTSlideIdListImpl) target).setSldIdArray(((Integer) p1).intValue(), (CTSlideIdListEntry) p2);
                break;
            case 2:
                ((CTSlideMasterIdListImpl) target).setSldMasterIdArray(((Integer) p1).intValue(), (CTSlideMasterIdListEntry) p2);
                break;
            case 3:
                ((CTSmartTagPrImpl) target).setAttrArray(((Integer) p1).intValue(), (CTAttr) p2);
                break;
            case 4:
                ((CTSortStateImpl) target).setSortConditionArray(((Integer) p1).intValue(), (CTSortCondition) p2);
                break;
            case 5:
                ((CTSstImpl) target).setSiArray(((Integer) p1).intValue(), (CTRst) p2);
                break;
            case 6:
                ((CTStrDataImpl) target).setPtArray(((Integer) p1).intValue(), (CTStrVal) p2);
                break;
            case 7:
                ((CTStylesImpl) target).setStyleArray(((Integer) p1).intValue(), (CTStyle) p2);
                break;
            case 8:
                ((CTTLTimeConditionListImpl) target).setCondArray(((Integer) p1).intValue(), (CTTLTimeCondition) p2);
                break;
            case 9:
                ((CTTableColumnsImpl) target).setTableColumnArray(((Integer) p1).intValue(), (CTTableColumn) p2);
                break;
            // Kind 10 uses the DrawingML grid column type, while kind 18 calls a method of the
            // same name on the WordprocessingML grid with its own column type.
            case 10:
                ((CTTableGridImpl) target).setGridColArray(((Integer) p1).intValue(), (CTTableCol) p2);
                break;
            case 11:
                ((CTTableImpl) target).setTrArray(((Integer) p1).intValue(), (CTTableRow) p2);
                break;
            case 12:
                ((CTTablePartsImpl) target).setTablePartArray(((Integer) p1).intValue(), (CTTablePart) p2);
                break;
            case 13:
                ((CTTableRowImpl) target).setTcArray(((Integer) p1).intValue(), (CTTableCell) p2);
                break;
            case 14:
                ((CTTableStyleImpl) target).setTableStyleElementArray(((Integer) p1).intValue(), (CTTableStyleElement) p2);
                break;
            case 15:
                ((CTTableStyleListImpl) target).setTblStyleArray(((Integer) p1).intValue(), (CTTableStyle) p2);
                break;
            // Spelled out in full because the imported CTTableStyle is the DrawingML type used by
            // kind 15, while this SpreadsheetML setter needs the class of the same simple name
            // from another package.
            case 16:
                ((CTTableStylesImpl) target).setTableStyleArray(((Integer) p1).intValue(),
                        (org.openxmlformats.schemas.spreadsheetml.x2006.main.CTTableStyle) p2);
                break;
            case 17:
                ((CTTabsImpl) target).setTabArray(((Integer) p1).intValue(), (CTTabStop) p2);
                break;
            case 18:
                ((CTTblGridBaseImpl) target).setGridColArray(((Integer) p1).intValue(), (CTTblGridCol) p2);
                break;
            case 19:
                ((CTTextBodyImpl) target).setPArray(((Integer) p1).intValue(), (CTTextParagraph) p2);
                break;
            case 20:
                ((CTTextTabStopListImpl) target).setTabArray(((Integer) p1).intValue(), (CTTextTabStop) p2);
                break;
            case 21:
                ((CTWorkbookImpl) target).setFileRecoveryPrArray(((Integer) p1).intValue(), (CTFileRecoveryPr) p2);
                break;
            // Here target is a String array and p2 stays a boxed Integer, so unlike the indexed
            // setters a null p2 is not unboxed by this class.
            case 22:
                CalendarUtils.a((String[]) target, (String) p1, (Integer) p2);
                break;
            // Target is a raw EnumMap and the key arrives as a String; p2 is forwarded uncast.
            case 23:
                CellUtil.a((EnumMap) target, (String) p1, p2);
                break;
            case 24:
                ((DownloadedSchemasDocumentImpl.DownloadedSchemasImpl) target).setEntryArray(((Integer) p1).intValue(), (DownloadedSchemaEntry) p2);
                break;
            // Target is a raw ArrayList; p1 must be an AttributedCharacterIterator.Attribute and
            // p2 is forwarded uncast.
            case 25:
                DrawTextParagraph.a((ArrayList) target, (AttributedCharacterIterator.Attribute) p1, p2);
                break;
            // p1 must be a TextAttribute; the AttributedString call applies p2 across the whole
            // string and throws IllegalArgumentException if the string is empty.
            case 26:
                ((AttributedString) target).addAttribute((TextAttribute) p1, p2);
                break;
            case 27:
                ((ExtensionconfigImpl) target).setInterfaceArray(((Integer) p1).intValue(), (Extensionconfig.Interface) p2);
                break;
            // Target is the commons-lang3 function-package FailableBiConsumer, a different type
            // from the nested Functions.FailableBiConsumer used by the default branch.
            case 28:
                Failable.o((FailableBiConsumer) target, p1, p2);
                break;
            // Catches every kind not listed above, so a mistyped kind reaches here and fails with
            // ClassCastException unless target happens to be a Functions.FailableBiConsumer.
            default:
                Functions.j((Functions.FailableBiConsumer) target, p1, p2);
                break;
        }
    }
}
