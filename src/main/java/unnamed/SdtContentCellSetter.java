/*
 * Adapts one indexed replace operation on a CTSdtContentCellImpl to a BiConsumer, chosen by the
 * selector stored at construction. accept unboxes its first argument as an Integer index and casts
 * the second to the element type the chosen setter takes. It then sets the element at that index
 * in the matching child array. The arrays cover table cells, nested sdt cells, ins, del, moveFrom
 * and moveTo runs, bookmarks, comment ranges, permission markers, proofing errors, custom-XML
 * range markers and math content.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMath;
import org.openxmlformats.schemas.officeDocument.x2006.math.CTOMathPara;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkup;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMarkupRange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTMoveBookmark;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPerm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPermStart;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTProofErr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTRunTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSdtCell;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTc;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTTrackChange;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentCellImpl;

// xmlbeans: CTSdtContentCellImpl
public final class SdtContentCellSetter implements BiConsumer {
  public final byte selector;
  public final CTSdtContentCellImpl target;

  public SdtContentCellSetter(final CTSdtContentCellImpl target, final byte selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void accept(final Object arg1, final Object arg2) {
    // Cases are listed out of numeric order. Explicit selectors cover 0 to 25, and 26 or any other
    // byte reaches setPermStartArray. arg2 is cast before the setter runs, so an element of the
    // wrong type for the selector throws ClassCastException and leaves the target unchanged.
    switch (this.selector) {
      case 25:
        this.target.setOMathParaArray(((Integer)arg1).intValue(), (CTOMathPara)arg2);
        break;
      case 15:
        // The four custom-XML range starts (15, 21, 8, 23) take CTTrackChange, while their
        // matching ends (14, 2, 7, 4) take CTMarkup.
        this.target.setCustomXmlDelRangeStartArray(((Integer)arg1).intValue(), (CTTrackChange)arg2);
        break;
      case 10:
        // del, ins (24), moveFrom (3) and moveTo (11) all take CTRunTrackChange. A value of that
        // type therefore passes the cast under any of these four selectors and lands in whichever
        // array the selector names.
        this.target.setDelArray(((Integer)arg1).intValue(), (CTRunTrackChange)arg2);
        break;
      case 5:
        this.target.setProofErrArray(((Integer)arg1).intValue(), (CTProofErr)arg2);
        break;
      case 24:
        this.target.setInsArray(((Integer)arg1).intValue(), (CTRunTrackChange)arg2);
        break;
      case 0:
        // moveToRangeEnd, moveFromRangeEnd (22), bookmarkEnd (1), commentRangeStart (6) and
        // commentRangeEnd (13) share CTMarkupRange, so a wrong selector among them is not caught
        // by the cast.
        this.target.setMoveToRangeEndArray(((Integer)arg1).intValue(), (CTMarkupRange)arg2);
        break;
      case 20:
        // The move range starts, moveFromRangeStart here and moveToRangeStart at 16, take
        // CTMoveBookmark, while bookmarkStart at 19 takes CTBookmark.
        this.target.setMoveFromRangeStartArray(((Integer)arg1).intValue(), (CTMoveBookmark)arg2);
        break;
      case 14:
        this.target.setCustomXmlInsRangeEndArray(((Integer)arg1).intValue(), (CTMarkup)arg2);
        break;
      case 2:
        this.target.setCustomXmlDelRangeEndArray(((Integer)arg1).intValue(), (CTMarkup)arg2);
        break;
      case 3:
        this.target.setMoveFromArray(((Integer)arg1).intValue(), (CTRunTrackChange)arg2);
        break;
      case 21:
        this.target.setCustomXmlInsRangeStartArray(((Integer)arg1).intValue(), (CTTrackChange)arg2);
        break;
      case 17:
        // permEnd takes CTPerm, while permStart, handled by the default, takes CTPermStart.
        this.target.setPermEndArray(((Integer)arg1).intValue(), (CTPerm)arg2);
        break;
      case 6:
        this.target.setCommentRangeStartArray(((Integer)arg1).intValue(), (CTMarkupRange)arg2);
        break;
      case 7:
        this.target.setCustomXmlMoveFromRangeEndArray(((Integer)arg1).intValue(), (CTMarkup)arg2);
        break;
      case 18:
        // Selector 18 writes a table cell and 9 writes a nested sdt cell; these are the only two
        // cell-level arrays here.
        this.target.setTcArray(((Integer)arg1).intValue(), (CTTc)arg2);
        break;
      case 12:
        // Math content is split: 12 sets a CTOMath and 25 a CTOMathPara.
        this.target.setOMathArray(((Integer)arg1).intValue(), (CTOMath)arg2);
        break;
      case 22:
        this.target.setMoveFromRangeEndArray(((Integer)arg1).intValue(), (CTMarkupRange)arg2);
        break;
      case 1:
        this.target.setBookmarkEndArray(((Integer)arg1).intValue(), (CTMarkupRange)arg2);
        break;
      case 8:
        this.target.setCustomXmlMoveToRangeStartArray(((Integer)arg1).intValue(), (CTTrackChange)arg2);
        break;
      case 23:
        this.target.setCustomXmlMoveFromRangeStartArray(((Integer)arg1).intValue(), (CTTrackChange)arg2);
        break;
      case 9:
        this.target.setSdtArray(((Integer)arg1).intValue(), (CTSdtCell)arg2);
        break;
      case 16:
        this.target.setMoveToRangeStartArray(((Integer)arg1).intValue(), (CTMoveBookmark)arg2);
        break;
      case 13:
        this.target.setCommentRangeEndArray(((Integer)arg1).intValue(), (CTMarkupRange)arg2);
        break;
      case 19:
        this.target.setBookmarkStartArray(((Integer)arg1).intValue(), (CTBookmark)arg2);
        break;
      case 11:
        this.target.setMoveToArray(((Integer)arg1).intValue(), (CTRunTrackChange)arg2);
        break;
      case 4:
        this.target.setCustomXmlMoveToRangeEndArray(((Integer)arg1).intValue(), (CTMarkup)arg2);
        break;
      default:
        this.target.setPermStartArray(((Integer)arg1).intValue(), (CTPermStart)arg2);
        break;
    }
  }
}
