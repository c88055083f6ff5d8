/*
 * Consumer that removes one child at the index it receives from an XML schema group element. Kind
 * 0 removes a sequence, 1 calls removeAll, and any other kind removes a choice.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.xmlbeans.impl.xb.xsdschema.impl.RealGroupImpl;

public final /* synthetic */ class GroupChildRemover implements Consumer {
    public final /* synthetic */ byte kind;
    public final /* synthetic */ RealGroupImpl target;

    public /* synthetic */ GroupChildRemover(RealGroupImpl target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        byte kind = this.kind;
        RealGroupImpl target = this.target;
        // The argument must be a non-null Integer. Any other type throws ClassCastException, and
        // null throws NullPointerException on unboxing.
        int index = ((Integer)value).intValue();
        switch (kind) {
            case 0:
                target.removeSequence(index);
                return;
            case 1:
                target.removeAll(index);
                return;
            default:
                target.removeChoice(index);
        }
    }
}
