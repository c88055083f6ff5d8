package club.miletor.android.blocks;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import unnamed.UiUtils;

/**
 * kind 0 edits the card bag and kind 1 the catalogue, both in the blocks scope. Any other kind is
 * the button action, which runs in the view-model scope.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final byte kind;
    public final BlocksListFragment fragment;


    public ToolbarClickListener(BlocksListFragment blocksListFragment, byte kind) {
        this.kind = kind;
        this.fragment = blocksListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BuildersKt.c(UiUtils.getBlocksScope(this.fragment), null, null, new BlocksListFragment$modifyCardBag$1(this.fragment, null), 3);
                break;
            case 1:
                BuildersKt.c(UiUtils.getBlocksScope(this.fragment), null, null, new BlocksListFragment$modifyCatalogue$1(this.fragment, null), 3);
                break;
            default:
                // prepareButtonAction runs synchronously on the click, before the coroutine is
                // handed to the scope.
                this.fragment.prepareButtonAction();
                BuildersKt.c(ViewModelKt.getViewModelScope(this.fragment.getViewModel()), null, null, new BlocksListFragment$initButton$3$1(this.fragment, null), 3);
                break;
        }
    }
}
