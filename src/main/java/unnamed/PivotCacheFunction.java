/*
 * Function from a boxed Integer index to a pivot cache element. Opcode 0 returns the existing
 * element at that index. Any other opcode inserts a new element there, shifting later ones up, and
 * returns it.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTPivotCachesImpl;

public final class PivotCacheFunction implements Function{
	public final byte opcode;
	public final CTPivotCachesImpl target;
	public PivotCacheFunction(CTPivotCachesImpl target, byte opcode){
		this.opcode = opcode;
		this.target = target;
	}
	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	public final Object apply(Object obj) {
         int val = (int) obj;
         return (Object)switch (opcode){
        	case 0: yield this.target.getPivotCacheArray(val);
         	default: yield this.target.insertNewPivotCache(val);
         };
   }
}
