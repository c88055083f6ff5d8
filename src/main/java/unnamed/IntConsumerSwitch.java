package unnamed;

import com.zaxxer.sparsebits.SparseBitSet;

import java.util.BitSet;
import java.util.function.IntConsumer;

import org.apache.commons.compress.harmony.pack200.IntList;
import org.apache.commons.compress.harmony.pack200.SegmentHeader;
import org.apache.commons.io.function.IOIntConsumer;

/**
 * One IntConsumer type serves five kinds of target. switching_field picks both the call and the
 * cast, so a mismatched pair throws ClassCastException on the first accept.
 */
public final class IntConsumerSwitch implements IntConsumer {
    public final byte switching_field;
    public final Object target;

    public IntConsumerSwitch(Object obj, byte b) {
        this.switching_field = b;
        this.target = obj;
    }

    @Override // java.util.function.IntConsumer
    public final void accept(int i) {
        switch (this.switching_field) {
            case 0:
                ((SegmentHeader) this.target).appendBandCodingSpecifier(i);
                return;
            case 1:
                ((IntList) this.target).add(i);
                return;
            case 2:
                IOIntConsumer.b((IOIntConsumer) this.target, i);
                return;
            case 3:
                ((SparseBitSet) this.target).e(i);
                return;
            // Any value other than 0 to 3 treats target as a BitSet.
            default:
                ((BitSet) this.target).set(i);
                return;
        }
    }
}
