/*
 * Consumer that removes one child element from a math argument element. The accepted value is the
 * index, and the opcode fixed at construction picks which kind of child is removed. Indices count
 * only children of that kind. Each call removes exactly one element, so later elements of the same
 * kind move down one index after each removal.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathArgImpl;

public final class MathArgRemoveConsumer implements Consumer{
	public final byte opcode;
	public final CTOMathArgImpl target;
	/**
	 * Opcodes 0 to 28 select the named removals below. Every other byte value, including
	 * negatives, reaches the default and removes a smart tag.
	 */
	public MathArgRemoveConsumer(CTOMathArgImpl target, byte opcode){
		this.opcode = opcode;
		this.target = target;
	}
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final void accept(Object a) {
         // The value must be a non-null Integer: null fails unboxing with NullPointerException,
         // and any other type throws ClassCastException before anything is removed.
         int arg0 = (int)a;
         switch (opcode){
         	case 0: this.target.removeCustomXmlMoveFromRangeEnd(arg0);
         		return;
         	// Example: opcode 1 with value 2 removes the third d child, counted among d children
         	// only, not among all children.
         	case 1: this.target.removeD(arg0);
         		return;
         	case 2: this.target.removeOMathPara(arg0);
         		return;
         	case 3: this.target.removeBookmarkStart(arg0);
     			return;
         	case 4: this.target.removeFunc(arg0);
     			return;
         	case 5: this.target.removeMoveFromRangeStart(arg0);
     			return;
         	case 6: this.target.removeRad(arg0);
     			return;
         	case 7: this.target.removeMoveFromRangeEnd(arg0);
     			return;
         	case 8: this.target.removeF(arg0);
     			return;
         	// Example: opcode 9 with value 0 removes the first nary child and leaves other kinds
         	// of children untouched.
         	case 9: this.target.removeNary(arg0);
     			return;
         	case 10: this.target.removeDel(arg0);
     			return;
         	case 11: this.target.removeBookmarkEnd(arg0);
     			return;
         	case 12: this.target.removeMoveToRangeStart(arg0);
     			return;
         	case 13: this.target.removeAcc(arg0);
         		return;
         	case 14: this.target.removeCustomXmlInsRangeEnd(arg0);
         		return;
         	case 15: this.target.removeCustomXmlMoveToRangeEnd(arg0);
         		return;
         	case 16: this.target.removeHyperlink(arg0);
         		return;
         	case 17: this.target.removeGroupChr(arg0);
     			return;
         	case 18: this.target.removeMoveToRangeEnd(arg0);
     			return;
         	case 19: this.target.removeCommentRangeStart(arg0);
     			return;
         	case 20: this.target.removeCustomXmlDelRangeStart(arg0);
     			return;
         	case 21: this.target.removeBar(arg0);
     			return;
         	case 22: this.target.removeCustomXmlMoveToRangeStart(arg0);
     			return;
         	case 23: this.target.removeCustomXmlDelRangeEnd(arg0);
     			return;
         	case 24: this.target.removeSdt(arg0);
     			return;
         	case 25: this.target.removeSPre(arg0);
         		return;
         	case 26: this.target.removeIns(arg0);
 				return;
         	case 27: this.target.removeMoveFrom(arg0);
     			return;
         	case 28: this.target.removeFldSimple(arg0);
         		return;
         	default: this.target.removeSmartTag(arg0);
 				return;
         }
   }
}
