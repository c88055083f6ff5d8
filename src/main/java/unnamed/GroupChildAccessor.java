/*
 * Reads or creates one child particle of an XML Schema group definition at an index, with a byte
 * id choosing the particle kind and the action. Getter and insert ids pair up: group 0 and 9, all
 * 1 and 2, choice 3 and 4, element 5 and 6, any 7 and 8, sequence 10 and the default.
 */
package unnamed;

import java.util.function.Function;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.GroupImpl;

public final class GroupChildAccessor implements Function
{
    public final byte id;
    public final GroupImpl target;
    
    public GroupChildAccessor(final GroupImpl target, final byte id) {
        this.id = id;
        this.target = target;
    }
    
    @Override
    public final Object apply(final Object o) {
        final byte id = this.id;
        final GroupImpl target = this.target;
        // The argument must be a non-null Integer; it is the array position to read or insert at.
        final int intValue = (int)o;
        Object child = null;
        switch (id) {
            // Any id outside 0 to 10 inserts a new sequence, so an unexpected id creates a child
            // rather than failing.
            default: {
                child = target.insertNewSequence(intValue);
                break;
            }
            case 0: {
                child = target.getGroupArray(intValue);
                break;
            }
            case 1: {
                child = target.getAllArray(intValue);
                break;
            }
            case 2: {
                child = target.insertNewAll(intValue);
                break;
            }
            case 3: {
                child = target.getChoiceArray(intValue);
                break;
            }
            case 4: {
                child = target.insertNewChoice(intValue);
                break;
            }
            case 5: {
                child = target.getElementArray(intValue);
                break;
            }
            case 6: {
                child = target.insertNewElement(intValue);
                break;
            }
            case 7: {
                child = target.getAnyArray(intValue);
                break;
            }
            case 8: {
                child = target.insertNewAny(intValue);
                break;
            }
            case 9: {
                child = target.insertNewGroup(intValue);
                break;
            }
            case 10: {
                child = target.getSequenceArray(intValue);
                break;
            }
        }
        // Getters return an existing child; insert calls return the newly created one.
        return child;
    }
}
