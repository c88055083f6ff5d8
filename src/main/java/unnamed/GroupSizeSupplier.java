/*
 * Reports, as a boxed Integer, how many children of one kind a schema group holds. The kind byte,
 * fixed at construction, picks which child array is counted.
 */
package unnamed;

import java.util.function.Supplier;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;

public final class GroupSizeSupplier implements Supplier {
 public final byte kind;
 public final GroupImpl target;
 public GroupSizeSupplier(GroupImpl group, byte x){
  kind= x;
  target= group;

 }

 @Override
 public final Object get() {
  return switch (kind){
   case 0 -> target.sizeOfAllArray();
   case 1 -> target.sizeOfChoiceArray();
   case 2 -> target.sizeOfElementArray();
   case 3 -> target.sizeOfAnyArray();
   case 4 -> target.sizeOfGroupArray();
   // Kind 5 and every value outside 0 to 4, negatives included, count sequence children.
   default -> target.sizeOfSequenceArray();
  };
 }
}
