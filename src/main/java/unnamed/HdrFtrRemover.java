/*
 * Removes one child element, picked by the kind byte, from a header or footer element, at the
 * index passed to accept. The kind is fixed at construction, so each instance removes the same
 * kind of child every time and the caller supplies only the index.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTHdrFtrImpl;

public final class HdrFtrRemover implements Consumer {
 public final byte kind;
 public final CTHdrFtrImpl target;
 public HdrFtrRemover(CTHdrFtrImpl hdrFtr, byte x){
  kind= x;
  target= hdrFtr;

 }

 @Override
 public final void accept(Object o) {
  switch (kind){
   case 0:
    // Each case hands the index straight to the matching remove call, so whether the index is in
    // range is left to that call.
    target.removeCustomXmlMoveToRangeEnd((Integer) o);
    break;
   case 1:
    target.removeBookmarkEnd((Integer) o);
    break;
   case 2:
    target.removeCommentRangeEnd((Integer) o);
    break;
   case 3:
    target.removeDel((Integer) o);
    break;
   case 4:
    target.removeMoveToRangeStart((Integer) o);
    break;
   case 5:
    target.removeOMath((Integer) o);
    break;
   case 6:
    target.removeCustomXmlDelRangeEnd((Integer) o);
    break;
   case 7:
    target.removeMoveFromRangeStart((Integer) o);
    break;
   case 8:
    target.removeCustomXmlMoveToRangeStart((Integer) o);
    break;
   case 9:
    target.removeBookmarkStart((Integer) o);
    break;
   case 10:
    target.removeMoveFrom((Integer) o);
    break;
   case 11:
    target.removeP((Integer) o);
    break;
   case 12:
    target.removeMoveToRangeEnd((Integer) o);
    break;
   case 13:
    target.removeMoveTo((Integer) o);
    break;
   case 14:
    target.removeAltChunk((Integer) o);
    break;
   case 15:
    target.removePermEnd((Integer) o);
    break;
   case 16:
    target.removeProofErr((Integer) o);
    break;
   case 17:
    target.removeCustomXmlDelRangeStart((Integer) o);
    break;
   case 18:
    target.removePermStart((Integer) o);
    break;
   case 19:
    target.removeCustomXmlMoveFromRangeEnd((Integer) o);
    break;
   case 20:
    target.removeCustomXmlInsRangeStart((Integer) o);
    break;
   case 21:
    target.removeMoveFromRangeEnd((Integer) o);
    break;
   case 22:
    target.removeCommentRangeStart((Integer) o);
    break;
   case 23:
    target.removeIns((Integer) o);
    break;
   case 24:
    target.removeCustomXmlMoveFromRangeStart((Integer) o);
    break;
   case 25:
    target.removeCustomXmlInsRangeEnd((Integer) o);
    break;
   case 26:
    target.removeSdt((Integer) o);
    break;
   case 27:
    target.removeTbl((Integer) o);
    break;
   case 28:
    target.removeCustomXml((Integer) o);
    break;
   // Kind 29 and every unlisted value, negatives included, remove an OMathPara child, so an
   // unlisted kind is not rejected here.
   default:
    target.removeOMathPara((Integer) o);
    break;
  }
 }
}
