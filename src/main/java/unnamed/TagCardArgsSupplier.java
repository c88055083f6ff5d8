/*
 * Reads one navigation argument of a tag card fragment on demand: kind 0 yields labelId and any
 * other kind yields labelName. getArgs is called on each invoke, so the value comes from the
 * arguments present at call time, not at construction.
 */
package unnamed;

import club.miletor.android.filesystem.tag.TagCardFragment;
import club.miletor.android.filesystem.tag.TagCardFragmentArgs;

import kotlin.jvm.functions.Function0;

public final class TagCardArgsSupplier implements Function0 {
    public final byte kind;
    public final TagCardFragment fragment;

    public TagCardArgsSupplier(TagCardFragment tagCardFragment, byte b) {
        this.kind = b;
        this.fragment = tagCardFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ((TagCardFragmentArgs) this.fragment.getArgs()).labelId;
            default:
                return ((TagCardFragmentArgs) this.fragment.getArgs()).labelName;
        }
    }
}
