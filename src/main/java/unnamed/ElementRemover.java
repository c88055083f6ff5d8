/*
 * Consumer that removes one child element, by position, from a bound CTSimpleFieldImpl. The type
 * code chosen at construction fixes which kind of child is removed (runs, hyperlinks, proofing
 * marks, range starts and ends, math and others). Each accept call takes the index from its boxed
 * Integer argument.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTSimpleFieldImpl;

public final class ElementRemover implements Consumer {
   // selects which child element kind is removed
   public final byte type;
   /**
    * Changed in place by every accept call; the consumer keeps no copy.
    */
   public final CTSimpleFieldImpl element;

   public ElementRemover(CTSimpleFieldImpl element, byte type) {
      this.type = type;
      this.element = element;
   }

   @Override
   public final void accept(Object value) {
      byte type = this.type;
      CTSimpleFieldImpl element = this.element;
      // The argument must be a non-null Integer; anything else throws a ClassCastException or
      // NullPointerException here, before any removal.
      int index = ((Integer)value).intValue();
      // Indexes count only children of the chosen kind, so removing index 0 with code 22 drops the
      // first run and shifts later runs down by one; repeated calls with the same index remove
      // successive elements.
      switch(type) {
      case 0:
         element.removeProofErr(index);
         return;
      case 1:
         element.removeFldSimple(index);
         return;
      case 2:
         element.removeSubDoc(index);
         return;
      case 3:
         element.removeBdo(index);
         return;
      case 4:
         element.removeDel(index);
         return;
      case 5:
         element.removePermEnd(index);
         return;
      case 6:
         element.removeCustomXml(index);
         return;
      case 7:
         element.removeCustomXmlInsRangeStart(index);
         return;
      case 8:
         element.removeMoveToRangeStart(index);
         return;
      case 9:
         element.removeCustomXmlInsRangeEnd(index);
         return;
      case 10:
         element.removeMoveTo(index);
         return;
      case 11:
         element.removePermStart(index);
         return;
      case 12:
         element.removeCommentRangeStart(index);
         return;
      case 13:
         element.removeDir(index);
         return;
      case 14:
         element.removeCommentRangeEnd(index);
         return;
      case 15:
         element.removeMoveFromRangeEnd(index);
         return;
      case 16:
         element.removeMoveToRangeEnd(index);
         return;
      case 17:
         element.removeCustomXmlMoveToRangeStart(index);
         return;
      case 18:
         element.removeHyperlink(index);
         return;
      case 19:
         element.removeCustomXmlDelRangeEnd(index);
         return;
      case 20:
         element.removeCustomXmlMoveFromRangeEnd(index);
         return;
      case 21:
         element.removeSdt(index);
         return;
      case 22:
         element.removeR(index);
         return;
      case 23:
         element.removeSmartTag(index);
         return;
      case 24:
         element.removeOMath(index);
         return;
      case 25:
         element.removeCustomXmlMoveFromRangeStart(index);
         return;
      case 26:
         element.removeMoveFromRangeStart(index);
         return;
      case 27:
         element.removeCustomXmlDelRangeStart(index);
         return;
      case 28:
         element.removeOMathPara(index);
         return;
      // Codes above 28 or below 0 all remove a custom XML move-to range end.
      default:
         element.removeCustomXmlMoveToRangeEnd(index);
         return;
      }
   }
}
