/*
 * A no-argument callback that saves the fragment's focused article and returns TRUE.
 */
package club.miletor.android.blocks;

import kotlin.jvm.functions.Function0;



public final class ToolbarStyleAction implements Function0 {
    public final byte kind;
    public final BlocksListFragment fragment;


    public ToolbarStyleAction(BlocksListFragment blocksListFragment, byte kind) {
        this.kind = kind;
        this.fragment = blocksListFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Kind 0, kind 1 and any other kind all make the same call, so kind does not change the
        // behaviour, and the result is always Boolean.TRUE.
        switch (this.kind) {
            case 0:
                this.fragment.saveFocusedArticle();
                break;
            case 1:
                this.fragment.saveFocusedArticle();
                break;
            default:
                this.fragment.saveFocusedArticle();
                break;
        }
        return Boolean.TRUE;
    }
}
