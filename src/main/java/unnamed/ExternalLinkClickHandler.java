/*
 * Handles four user actions in an external-link dialog as one Kotlin Function1, with the mode
 * picking the action. Mode 0 asks for confirmation before leaving. Modes 1 and 2 switch the link
 * between simple and detailed. Any other mode turns the link state into a block and saves it. The
 * dialog's view model link state is the shared data: modes 1 and 2 write it, and the save path
 * reads it. Every mode ignores its argument and returns Unit.
 */
package unnamed;

import club.miletor.android.App;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.blocktypes.BlockId;
import club.miletor.android.blocks.blocktypes.BlockType;
import club.miletor.android.blocks.blocktypes.LinkBlockData;
import club.miletor.android.blocks.external_link_utils.ExternalLinkDialogFragment;
import club.miletor.android.blocks.external_link_utils.ExternalLinkViewModel;
import club.miletor.android.utils.PopupDialogManage;
import club.miletor.android.utils.Util;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ExternalLinkClickHandler implements Function1 {
    public final byte mode;

    public final ExternalLinkDialogFragment target;

    public ExternalLinkClickHandler(ExternalLinkDialogFragment target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ExternalLinkDialogFragment dialogFragment = this.target;
        switch (mode){
            // The alert appears only while the dialog is still the current destination. This guard
            // keeps a stale click, arriving after navigation has moved on, from opening a prompt
            // over another screen.
            case 0: NavController controller = FragmentKt.findNavController(dialogFragment);
                NavDestination curDestination = controller.getCurrentDestination();
                if (curDestination != null && curDestination.getId() == R.id.externalLinkDialogFragment) {
                    String title = dialogFragment.getString(R.string.memory_details_Important_title);
                    String text = dialogFragment.getString(R.string.memory_details_Important_content);
                    // DialogConfirmListener receives the same controller, so the confirm action
                    // works on the back stack that was checked above.
                    PopupDialogManage.showAlertDialog(title, text, new DialogConfirmListener(controller, (byte) 1), null);
                }
                return unit;
            case 1: MutableStateFlow linkState = dialogFragment.getViewModel2().getLinkState();
                ExternalLinkViewModel.LinkData link = (ExternalLinkViewModel.LinkData) linkState.getValue();
                // A new LinkData is written only when the detailed flag actually changes. URL and
                // title are copied unchanged; only the flag flips to false.
                if (link.isDetailed()) {
                    linkState.setValue(new ExternalLinkViewModel.LinkData(link.getUrl(), link.getTitle(), false));
                }
                return unit;
            case 2: MutableStateFlow linkState1 = dialogFragment.getViewModel2().getLinkState();
                ExternalLinkViewModel.LinkData link1 = (ExternalLinkViewModel.LinkData) linkState1.getValue();
                // This is the mirror of mode 1. Only a simple link is replaced, keeping its URL
                // and title and setting detailed to true.
                if (!link1.isDetailed()) {
                    linkState1.setValue(new ExternalLinkViewModel.LinkData(link1.getUrl(), link1.getTitle(), true));
                }
                return unit;
            default: BlockViewModel blockViewModel = dialogFragment.getBlockViewModel();
                // When the URL fails isValidUrl, nothing is saved and the dialog stays open.
                if (Util.INSTANCE.isValidUrl(((ExternalLinkViewModel.LinkData) FlowKt.asStateFlow(dialogFragment.getViewModel2().getLinkState()).getValue()).getUrl())) {
                    // The link state is read again for each field. A detailed block gets an empty
                    // title and the detailed type, while a simple block keeps the title. The block
                    // gets a fresh id from App.Companion.nextId().
                    LinkBlockData block = new LinkBlockData(((ExternalLinkViewModel.LinkData) FlowKt.asStateFlow(dialogFragment.getViewModel2().getLinkState()).getValue()).getUrl(),
                            ((ExternalLinkViewModel.LinkData) FlowKt.asStateFlow(dialogFragment.getViewModel2().getLinkState()).getValue()).isDetailed() ? ""
                                    : ((ExternalLinkViewModel.LinkData) FlowKt.asStateFlow(dialogFragment.getViewModel2().getLinkState()).getValue()).getTitle(),
                            ((ExternalLinkViewModel.LinkData) FlowKt.asStateFlow(dialogFragment.getViewModel2().getLinkState()).getValue()).isDetailed()
                                    ? BlockType.TYPE_LINK_DETAILED.INSTANCE : BlockType.TYPE_LINK_SIMPLE.INSTANCE, new BlockId(App.Companion.nextId(), 0), -1, 1f, null);
                    // Edit mode replaces the block at currentPos. Create mode inserts at
                    // currentPos instead.
                    if (!dialogFragment.getArgs().isCreate()){
                        blockViewModel.replaceBlock(block, dialogFragment.getArgs().getCurrentPos(), false);
                    } else {
                        int index = dialogFragment.getArgs().getCurrentPos();
                        // A position of -1 means no position was given, so the insert index
                        // becomes the last index of the contextual block list. Example: with 5
                        // items, the block is inserted at index 4.
                        if (index == -1) index = ((BlockViewModel.Contextual) blockViewModel
                                .getContextualFlow().getValue()).getBlockItems().size()-1;
                        blockViewModel.insertBlocks(index, CollectionsKt.listOf(block));
                    }
                    NavController controller1 = FragmentKt.findNavController(dialogFragment);
                    NavDestination curDestination1 = controller1.getCurrentDestination();
                    // Same destination check as mode 0: controller1.popBackStack() runs only while the
                    // destination still has this dialog's id.
                    if (curDestination1 != null && curDestination1.getId() == R.id.externalLinkDialogFragment){
                        controller1.popBackStack();
                    }
                }
                return unit;
        }
    }
}
