/*
 * Moves focus in the blocks list to one block position. Every kind runs the same steps: clear
 * focus from whichever child of the fragment's document RecyclerView holds it, then ask the
 * fragment's view model to focus the block at the stored position, passing true. The kind code
 * does not change the outcome, and the result is always Unit.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import club.miletor.android.blocks.BlocksListFragment;
import club.miletor.android.databinding.FragmentBlocksListBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BlocksFocusAction implements Function0 {
    public final byte kind;
    public final BlocksListFragment fragment;
    public final int position;

    public BlocksFocusAction(BlocksListFragment blocksListFragment, int i, byte b) {
        this.kind = b;
        this.fragment = blocksListFragment;
        this.position = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All five branches, 0 to 3 and default, are identical, so a change made to one must be
        // copied to the others to keep every kind behaving the same.
        switch (this.kind) {
            case 0:
                ViewBinding viewBinding = this.fragment.getBinding();
                // The binding is cast to FragmentBlocksListBinding, so the fragment's binding must
                // be of that type or the cast throws ClassCastException.
                View focusedChild = ((FragmentBlocksListBinding) viewBinding).documentRecyclerView.getFocusedChild();
                // getFocusedChild returns null when no child has or contains focus; then nothing
                // is cleared and the method goes straight to focusBlock.
                if (focusedChild != null) {
                    focusedChild.clearFocus();
                }
                // Focus is cleared before this call, so the previously focused child gives it up
                // before the view model handles the new position.
                this.fragment.getViewModel().focusBlock(this.position, true);
                return Unit.INSTANCE;
            case 1:
                ViewBinding viewBinding2 = this.fragment.getBinding();
                View focusedChild2 = ((FragmentBlocksListBinding) viewBinding2).documentRecyclerView.getFocusedChild();
                if (focusedChild2 != null) {
                    focusedChild2.clearFocus();
                }
                this.fragment.getViewModel().focusBlock(this.position, true);
                return Unit.INSTANCE;
            case 2:
                ViewBinding viewBinding3 = this.fragment.getBinding();
                View focusedChild3 = ((FragmentBlocksListBinding) viewBinding3).documentRecyclerView.getFocusedChild();
                if (focusedChild3 != null) {
                    focusedChild3.clearFocus();
                }
                this.fragment.getViewModel().focusBlock(this.position, true);
                return Unit.INSTANCE;
            case 3:
                ViewBinding viewBinding4 = this.fragment.getBinding();
                View focusedChild4 = ((FragmentBlocksListBinding) viewBinding4).documentRecyclerView.getFocusedChild();
                if (focusedChild4 != null) {
                    focusedChild4.clearFocus();
                }
                this.fragment.getViewModel().focusBlock(this.position, true);
                return Unit.INSTANCE;
            default:
                ViewBinding viewBinding5 = this.fragment.getBinding();
                View focusedChild5 = ((FragmentBlocksListBinding) viewBinding5).documentRecyclerView.getFocusedChild();
                if (focusedChild5 != null) {
                    focusedChild5.clearFocus();
                }
                this.fragment.getViewModel().focusBlock(this.position, true);
                return Unit.INSTANCE;
        }
    }
}
