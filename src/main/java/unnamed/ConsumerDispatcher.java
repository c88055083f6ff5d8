/*
 * Consumer that applies each accepted object to a target fixed at construction, with classId
 * choosing the target type and the operation. Cases 0 to 2 add to a bag, add a file filter to an
 * AND filter, or call ArchUtils.a with a processor and a string. Every other id, including
 * negative ones and ids above 28, removes an element at an Integer index from an OOXML XMLBeans
 * bean list. Each call does one operation and keeps no state between calls.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.collections4.bag.AbstractMapBag;
import org.apache.commons.io.filefilter.AndFileFilter;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang3.ArchUtils;
import org.apache.commons.lang3.arch.Processor;
import org.openxmlformats.schemas.drawingml.x2006.chart.impl.CTCustSplitImpl;
import org.openxmlformats.schemas.drawingml.x2006.main.impl.CTConnectionSiteListImpl;
import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentAuthorListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAuthorsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTAutoFilterImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBookViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTBordersImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCacheFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCalcChainImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellStyleXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellWatchesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCellXfsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCfRuleImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColFieldsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTColsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCommentListImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTConditionalFormattingImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTControlsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomPropertiesImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomSheetViewsImpl;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTCustomWorkbookViewsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTAbstractNumImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTColumnsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentsImpl;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCustomXmlPrImpl;

public final class ConsumerDispatcher implements Consumer {
    /**
     * Fixes the required types of both target and obj. A wrong pairing fails with a
     * ClassCastException only when accept is called.
     */
    public final byte classId;
    /**
     * Receives every change, since accept never returns a value.
     */
    public final Object target;

    public ConsumerDispatcher(Object target, byte classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        // The byte is switched as a signed int, so negative ids, like ids above 28, reach the
        // default branch.
        switch (this.classId) {
            case 0:
                ((AbstractMapBag) this.target).add(obj);
                return;
            case 1:
                ((AndFileFilter) this.target).addFileFilter((IOFileFilter) obj);
                return;
            case 2:
                // Passes the processor target and the string obj to ArchUtils.a.
                ArchUtils.a((Processor) this.target, (String) obj);
                return;
            case 3:
                ((CTAbstractNumImpl) this.target).removeLvl(((Integer) obj).intValue());
                return;
            case 4:
                ((CTAuthorsImpl) this.target).removeAuthor(((Integer) obj).intValue());
                return;
            case 5:
                ((CTAutoFilterImpl) this.target).removeFilterColumn(((Integer) obj).intValue());
                return;
            case 6:
                ((CTBookViewsImpl) this.target).removeWorkbookView(((Integer) obj).intValue());
                return;
            case 7:
                ((CTBordersImpl) this.target).removeBorder(((Integer) obj).intValue());
                return;
            case 8:
                ((CTCacheFieldImpl) this.target).removeMpMap(((Integer) obj).intValue());
                return;
            case 9:
                ((CTCacheFieldsImpl) this.target).removeCacheField(((Integer) obj).intValue());
                return;
            case 10:
                ((CTCalcChainImpl) this.target).removeC(((Integer) obj).intValue());
                return;
            case 11:
                ((CTCellStyleXfsImpl) this.target).removeXf(((Integer) obj).intValue());
                return;
            case 12:
                ((CTCellWatchesImpl) this.target).removeCellWatch(((Integer) obj).intValue());
                return;
            case 13:
                ((CTCellXfsImpl) this.target).removeXf(((Integer) obj).intValue());
                return;
            case 14:
                ((CTCfRuleImpl) this.target).removeFormula(((Integer) obj).intValue());
                return;
            case 15:
                ((CTColFieldsImpl) this.target).removeField(((Integer) obj).intValue());
                return;
            case 16:
                ((CTColsImpl) this.target).removeCol(((Integer) obj).intValue());
                return;
            case 17:
                ((CTColumnsImpl) this.target).removeCol(((Integer) obj).intValue());
                return;
            case 18:
                ((CTCommentAuthorListImpl) this.target).removeCmAuthor(((Integer) obj).intValue());
                return;
            case 19:
                ((CTCommentListImpl) this.target).removeComment(((Integer) obj).intValue());
                return;
            case 20:
                ((org.openxmlformats.schemas.presentationml.x2006.main.impl.CTCommentListImpl) this.target).removeCm(((Integer) obj).intValue());
                return;
            case 21:
                ((CTCommentsImpl) this.target).removeComment(((Integer) obj).intValue());
                return;
            case 22:
                ((CTConditionalFormattingImpl) this.target).removeCfRule(((Integer) obj).intValue());
                return;
            case 23:
                ((CTConnectionSiteListImpl) this.target).removeCxn(((Integer) obj).intValue());
                return;
            case 24:
                ((CTControlsImpl) this.target).removeControl(((Integer) obj).intValue());
                return;
            case 25:
                ((CTCustSplitImpl) this.target).removeSecondPiePt(((Integer) obj).intValue());
                // Removes a second-pie point entry of a custom chart split.
                return;
            case 26:
                ((CTCustomPropertiesImpl) this.target).removeCustomPr(((Integer) obj).intValue());
                return;
            case 27:
                ((CTCustomSheetViewsImpl) this.target).removeCustomSheetView(((Integer) obj).intValue());
                return;
            case 28:
                ((CTCustomWorkbookViewsImpl) this.target).removeCustomWorkbookView(((Integer) obj).intValue());
                return;
            default:
                ((CTCustomXmlPrImpl) this.target).removeAttr(((Integer) obj).intValue());
                return;
        }
    }
}
