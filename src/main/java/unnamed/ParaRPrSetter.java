/*
 * BiConsumer that replaces one element of a paragraph-mark run property array, using the first
 * argument as the index and the second as the new element. The opcode picks the array. Opcodes 2,
 * 4 and 5 all take CTOnOff, so the cast cannot tell their values apart. Opcode 6 and every other
 * value, negatives included, set shading.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTEm;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTOnOff;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTShd;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSignedTwipsMeasure;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTVerticalAlignRun;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTParaRPrImpl;

public final class ParaRPrSetter implements BiConsumer{
	public final byte opcode;
	public final CTParaRPrImpl target;
	public ParaRPrSetter(CTParaRPrImpl target, byte opcode){
		this.opcode = opcode;
		this.target = target;
	}
	@Override
    @SuppressWarnings({"unchecked", "rawtypes"})
	public final void accept(Object val0, Object val1) {
         // XmlBeans array setters replace an element that already exists at the index and throw
         // IndexOutOfBoundsException when none is there; they never append.
         int arg0 = (int)val0;
         switch (opcode){
         	case 0: this.target.setEmArray(arg0, (CTEm)val1);
     			return;
     		case 1: this.target.setSpacingArray(arg0, (CTSignedTwipsMeasure)val1);
     			return;
         	case 2: this.target.setVanishArray(arg0, (CTOnOff)val1);
     			return;
         	case 3: this.target.setVertAlignArray(arg0, (CTVerticalAlignRun)val1);
     			return;
         	case 4: this.target.setSnapToGridArray(arg0, (CTOnOff)val1);
     			return;
         	case 5: this.target.setSpecVanishArray(arg0, (CTOnOff)val1);
     			return;
     		default: this.target.setShdArray(arg0, (CTShd)val1);
     			return;
         }
   }
}
