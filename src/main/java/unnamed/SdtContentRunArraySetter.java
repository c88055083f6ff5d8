/*
 * Overwrites one entry, by position, in one of thirty element lists of a fixed word-processing
 * structured-document-tag run content element. The selector byte fixed at construction picks which
 * list's setter runs. The first BiConsumer argument is an Integer position, and the second is the
 * new element, cast to the type that setter takes. Several lists share an element type, so an
 * element of the right class can still be meant for a different list, and only the selector
 * decides where it lands.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTCustomXmlRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTDirContentRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTHyperlink;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRel;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSmartTagRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final class SdtContentRunArraySetter implements BiConsumer {
   public final byte selector;
   public final CTSdtContentRunImpl target;

   public SdtContentRunArraySetter(CTSdtContentRunImpl target, byte selector) {
      this.selector = selector;
      this.target = target;
   }

   @Override
   public final void accept(Object indexValue, Object element) {
      byte selector = this.selector;
      CTSdtContentRunImpl target = this.target;
      // The position is unboxed before dispatch, so a null or non-Integer first argument throws
      // before any list changes.
      int index = ((Integer)indexValue).intValue();
      switch (selector) {
         case 0:
            // Custom-XML range ends (selectors 0, 19, 24 and 26) take CTMarkup, while custom-XML
            // range starts (4, 13, 18 and the default) take CTTrackChange.
            target.setCustomXmlMoveFromRangeEndArray(index, (CTMarkup)element);
            break;
         case 1:
            // Insertion, deletion, move-from and move-to runs (1, 6, 22 and 23) all take
            // CTRunTrackChange, so the cast cannot tell them apart and the selector alone decides.
            target.setInsArray(index, (CTRunTrackChange)element);
            break;
         case 2:
            target.setOMathParaArray(index, (CTOMathPara)element);
            break;
         case 3:
            target.setSdtArray(index, (CTSdtRun)element);
            break;
         case 4:
            target.setCustomXmlDelRangeStartArray(index, (CTTrackChange)element);
            break;
         case 5:
            // Bookmark start takes CTBookmark, while the move-from range start at selector 7 takes
            // the CTMoveBookmark type.
            target.setBookmarkStartArray(index, (CTBookmark)element);
            break;
         case 6:
            target.setDelArray(index, (CTRunTrackChange)element);
            break;
         case 7:
            target.setMoveFromRangeStartArray(index, (CTMoveBookmark)element);
            break;
         case 8:
            target.setOMathArray(index, (CTOMath)element);
            break;
         case 9:
            // CTMarkupRange is shared by comment range start and end (9 and 16), the move range
            // ends (14 and 15) and bookmark end (27).
            target.setCommentRangeStartArray(index, (CTMarkupRange)element);
            break;
         case 10:
            target.setProofErrArray(index, (CTProofErr)element);
            break;
         case 11:
            // A CTR element passed with any selector other than 11 fails or is cast for a
            // different list, so selector and element type must be paired by the caller.
            target.setRArray(index, (CTR)element);
            break;
         case 12:
            target.setHyperlinkArray(index, (CTHyperlink)element);
            break;
         case 13:
            target.setCustomXmlMoveFromRangeStartArray(index, (CTTrackChange)element);
            break;
         case 14:
            target.setMoveToRangeEndArray(index, (CTMarkupRange)element);
            break;
         case 15:
            target.setMoveFromRangeEndArray(index, (CTMarkupRange)element);
            break;
         case 16:
            target.setCommentRangeEndArray(index, (CTMarkupRange)element);
            break;
         case 17:
            target.setSmartTagArray(index, (CTSmartTagRun)element);
            break;
         case 18:
            target.setCustomXmlMoveToRangeStartArray(index, (CTTrackChange)element);
            break;
         case 19:
            target.setCustomXmlDelRangeEndArray(index, (CTMarkup)element);
            break;
         case 20:
            target.setSubDocArray(index, (CTRel)element);
            break;
         case 21:
            target.setCustomXmlArray(index, (CTCustomXmlRun)element);
            break;
         case 22:
            target.setMoveFromArray(index, (CTRunTrackChange)element);
            break;
         case 23:
            target.setMoveToArray(index, (CTRunTrackChange)element);
            break;
         case 24:
            target.setCustomXmlMoveToRangeEndArray(index, (CTMarkup)element);
            break;
         case 25:
            target.setPermEndArray(index, (CTPerm)element);
            break;
         case 26:
            target.setCustomXmlInsRangeEndArray(index, (CTMarkup)element);
            break;
         case 27:
            target.setBookmarkEndArray(index, (CTMarkupRange)element);
            break;
         case 28:
            target.setDirArray(index, (CTDirContentRun)element);
            break;
         // Selector 29 and any unlisted value, negative bytes included, write the custom-XML
         // insertion range start list.
         default:
            target.setCustomXmlInsRangeStartArray(index, (CTTrackChange)element);
      }
   }
}
