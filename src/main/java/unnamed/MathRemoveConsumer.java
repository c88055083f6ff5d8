/*
 * Consumer that removes one child element from a math element. The accepted value is the index
 * within that kind of child, and the opcode chosen at construction picks the kind. Each call
 * removes exactly one element, shifting later elements of the same kind down by one index.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.officeDocument.x2006.math.impl.CTOMathImpl;

public final class MathRemoveConsumer implements Consumer{
	public final byte opcode;
	public final CTOMathImpl target;
	/**
	 * Opcodes 0 to 28 select the named removals. Any other byte value, negatives included, removes
	 * a move-to range start. Opcode numbers differ from those of the math argument consumer:
	 * removeOMathPara is opcode 6 here but 2 there.
	 */
	public MathRemoveConsumer(CTOMathImpl dish, byte opcode){
		this.opcode = opcode;
		this.target = dish;
	}
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final void accept(Object val) {
         // A null value fails unboxing with NullPointerException, and a non-Integer value throws
         // ClassCastException.
         int val2 = (int) val;
         switch (opcode){
	         case 0:
	            target.removeFldSimple(val2);
	            return;
	        case 1:
	            target.removePhant(val2);
	            return;
	        case 2:
	        	target.removeM(val2);
	            return;
	        case 3:
	        	target.removeMoveTo(val2);
	           return;
	        case 4:
	        	target.removeCommentRangeEnd(val2);
	            return;
	        case 5:
	        	target.removeCustomXmlInsRangeEnd(val2);
	            return;
	        case 6:
	        	target.removeOMathPara(val2);
	            return;
	        case 7:
	        	target.removeBox(val2);
	            return;
	        case 8:
	        	target.removeRad(val2);
	            return;
	        case 9:
	        	target.removeIns(val2);
	            return;
	        case 10:
	        	target.removeProofErr(val2);
	            return;
	        case 11:
	        	target.removeBookmarkStart(val2);
	            return;
	        case 12:
	        	target.removeBookmarkEnd(val2);
	            return;
	        case 13:
	        	target.removeMoveFromRangeEnd(val2);
	            return;
	        case 14:
	        	target.removeMoveFromRangeStart(val2);
	            return;
	        case 15:
	        	target.removeNary(val2);
	            return;
	        case 16:
	        	target.removeSdt(val2);
	            return;
	        case 17:
	        	target.removeCommentRangeStart(val2);
	            return;
	        case 18:
	        	target.removeBar(val2);
	            return;
	        case 19:
	        	target.removeHyperlink(val2);
	            return;
	        case 20:
	        	target.removeLimLow(val2);
	            return;
	        case 21:
	        	target.removeF(val2);
	            return;
	        case 22:
	        	target.removeSSubSup(val2);
	            return;
	        case 23:
	        	// Example: opcode 23 with value 0 removes the first r child, counted among r
	        	// children only.
	        	target.removeR(val2);
	            return;
	        case 24:
	        	target.removeSmartTag(val2);
	            return;
	        case 25:
	        	target.removeCustomXmlMoveFromRangeStart(val2);
	            return;
	        case 26:
	        	target.removePermStart(val2);
	            return;
	        case 27:
	        	target.removeOMath(val2);
	            return;
	        case 28:
	        	target.removeSPre(val2);
	            return;
	        default:
	        	target.removeMoveToRangeStart(val2);
	           return;
         }
        }
}
