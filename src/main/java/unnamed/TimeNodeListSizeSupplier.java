/*
 * Counts the entries of one child array of a presentation time-node list, such as animations,
 * media, commands or nested parallel, sequence and exclusive nodes. The array is fixed by the
 * selector byte, and each get() reads the count again and boxes it as an Integer.
 */
package unnamed;

import java.util.function.Supplier;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTimeNodeListImpl;

public final class TimeNodeListSizeSupplier implements Supplier
{
    public final byte selector;
    public final CTTimeNodeListImpl target;
    
    public TimeNodeListSizeSupplier(final CTTimeNodeListImpl target, final byte selector) {
        this.selector = selector;
        this.target = target;
    }
    
    @Override
    public final Object get() {
        final byte selector = this.selector;
        final CTTimeNodeListImpl target = this.target;
        // Every path, including default, assigns n, so a 0 result means the chosen array is empty.
        int n = 0;
        switch (selector) {
            // Covers every selector outside 0 to 11, for example 12 or -1, and counts seq nodes.
            default: {
                n = target.sizeOfSeqArray();
                break;
            }
            case 0: {
                n = target.sizeOfAnimMotionArray();
                break;
            }
            case 1: {
                n = target.sizeOfAnimEffectArray();
                break;
            }
            case 2: {
                n = target.sizeOfAnimScaleArray();
                break;
            }
            case 3: {
                n = target.sizeOfAnimRotArray();
                break;
            }
            case 4: {
                n = target.sizeOfExclArray();
                break;
            }
            case 5: {
                n = target.sizeOfAnimClrArray();
                break;
            }
            case 6: {
                n = target.sizeOfParArray();
                break;
            }
            case 7: {
                n = target.sizeOfSetArray();
                break;
            }
            case 8: {
                n = target.sizeOfAudioArray();
                break;
            }
            case 9: {
                n = target.sizeOfVideoArray();
                break;
            }
            case 10: {
                n = target.sizeOfAnimArray();
                break;
            }
            case 11: {
                n = target.sizeOfCmdArray();
                break;
            }
        }
        // Autoboxed to Integer because Supplier.get returns Object.
        return n;
    }
}
