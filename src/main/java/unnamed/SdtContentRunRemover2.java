/*
 * Removes the child at a given index from one of thirty child lists of a run-level structured
 * document tag content element, with the byte code fixed at construction choosing the list. Codes
 * 0 to 28 map onto the cases in order, and any other code removes from the simple field list. Each
 * call touches a single list, so the index counts positions within that list alone, not across the
 * mixed content.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSdtContentRunImpl;

public final class SdtContentRunRemover2 implements Consumer {
   public final CTSdtContentRunImpl content;
   // selects which child list the index is removed from
   public final byte type;

   public SdtContentRunRemover2(CTSdtContentRunImpl content, byte type) {
      this.type = type;
      this.content = content;
   }

   @Override
   public final void accept(Object index) {
      byte type = this.type;
      CTSdtContentRunImpl content = this.content;
      // Unboxing throws NullPointerException on a null index before any list is chosen.
      int position = (Integer)index;
      switch(type) {
      case 0:
         // Range markers sit in separate start and end lists; for example code 13 removes a custom
         // XML move-from range start and code 0 the matching end, so removing one leaves its
         // partner in place.
         content.removeCustomXmlMoveFromRangeEnd(position);
         break;
      case 1:
         content.removeIns(position);
         break;
      case 2:
         content.removeOMathPara(position);
         break;
      case 3:
         content.removeSdt(position);
         break;
      case 4:
         content.removeBookmarkStart(position);
         break;
      case 5:
         content.removeDel(position);
         break;
      case 6:
         content.removeMoveFromRangeStart(position);
         break;
      case 7:
         content.removeOMath(position);
         break;
      case 8:
         content.removeCustomXmlDelRangeStart(position);
         break;
      case 9:
         content.removeCommentRangeStart(position);
         break;
      case 10:
         content.removeProofErr(position);
         break;
      case 11:
         content.removeR(position);
         break;
      case 12:
         content.removeHyperlink(position);
         break;
      case 13:
         content.removeCustomXmlMoveFromRangeStart(position);
         break;
      case 14:
         content.removeMoveToRangeEnd(position);
         break;
      case 15:
         content.removeMoveFromRangeEnd(position);
         break;
      case 16:
         content.removeSmartTag(position);
         break;
      case 17:
         content.removeCustomXmlMoveToRangeStart(position);
         break;
      case 18:
         content.removeCustomXmlDelRangeEnd(position);
         break;
      case 19:
         content.removeSubDoc(position);
         break;
      case 20:
         content.removeCommentRangeEnd(position);
         break;
      case 21:
         content.removeCustomXml(position);
         break;
      case 22:
         content.removeMoveFrom(position);
         break;
      case 23:
         content.removeMoveTo(position);
         break;
      case 24:
         content.removeCustomXmlMoveToRangeEnd(position);
         break;
      case 25:
         content.removePermEnd(position);
         break;
      case 26:
         content.removeCustomXmlInsRangeEnd(position);
         break;
      case 27:
         content.removeDir(position);
         break;
      case 28:
         content.removeCustomXmlInsRangeStart(position);
         break;
      default:
         // Reached for every code outside 0 to 28.
         content.removeFldSimple(position);
      }

   }
}
