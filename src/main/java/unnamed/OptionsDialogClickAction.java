/*
 * Collects the handlers of an options dialog fragment into one Kotlin callback, with a byte chosen
 * at construction deciding which handler runs. Most branches read the options view model's state,
 * a pair of an option list and a boolean. Depending on the id, a branch resets a flag on every
 * option, opens a link, launches the photo launcher, or builds an option block and writes it into
 * the block view model. Another id confirms leaving the dialog, and the default id saves the
 * options passed in. Only the default branch uses its argument, and every branch returns Unit.
 */
package unnamed;

import club.miletor.android.App;
import kotlin.jvm.functions.Function0;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.blocktypes.OptionBlockData;
import club.miletor.android.blocks.blocktypes.BlockId;
import club.miletor.android.blocks.blocktypes.BlockType;
import club.miletor.android.blocks.options_utils.OptionsData;
import club.miletor.android.blocks.options_utils.OptionsDialogFragment;
import club.miletor.android.blocks.options_utils.OptionsViewModel;
import club.miletor.android.utils.PopupDialogManage;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.json.Json;

public final class OptionsDialogClickAction implements Function1 {
    /**
     * Selects the handler. The fragment is the only state the branches share.
     */
    public final byte id;
    public final OptionsDialogFragment fragment;

    public OptionsDialogClickAction(OptionsDialogFragment optionsDialogFragment, byte b) {
        this.id = b;
        this.fragment = optionsDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        byte b = this.id;
        Unit unit = Unit.INSTANCE;
        OptionsDialogFragment optionsDialogFragment = this.fragment;
        switch (b) {
            // Rewrites every option with false as its last copy argument, keeping type, text,
            // image name and isTrue, then passes the whole list back through reorderOptions.
            case 0:
                OptionsViewModel optionsViewModel = optionsDialogFragment.getOptionsViewModel();
                Pair<List<OptionsData>, Boolean> value = (Pair<List<OptionsData>, Boolean>) optionsViewModel.getState().getValue();
                List<OptionsData> list = value.getFirst();
                Boolean bool = value.getSecond();
                // Copying into a new ArrayList lets the loop overwrite entries by index without
                // altering the list held in the current state.
                ArrayList<OptionsData> options = new ArrayList<>(list);
                int i = 0;
                for (OptionsData optionsData : options) {
                    int i2 = i + 1;
                    // Guards the running index against passing Integer.MAX_VALUE;
                    // throwIndexOverflow throws, so the following throw null is never reached.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // set replaces an element without changing the list's size, so writing during
                    // the for-each loop does not raise ConcurrentModificationException.
                    options.set(i, optionsData.copy(optionsData.getType(), optionsData.getText(), optionsData.getImageName(), optionsData.isTrue(), false));
                    i = i2;
                }
                optionsViewModel.reorderOptions(options);
                return unit;
            case 1:
                // Builds a VIEW intent for the URL stored in the option_doc_url string resource
                // and starts it from the fragment.
                String string = optionsDialogFragment.getString(R.string.option_doc_url);
                Uri uri = Uri.parse(string);
                optionsDialogFragment.startActivity(new Intent("android.intent.action.VIEW", uri));
                return unit;
            case 2:
                ActivityResultLauncher<Pair<Boolean, Integer>> activityResultLauncher = optionsDialogFragment.pickPhotoLauncher;
                // If the launcher is null the click does nothing; otherwise it launches with TRUE
                // and -1.
                if (activityResultLauncher != null) {
                    activityResultLauncher.launch(new Pair<>(Boolean.TRUE, -1));
                }
                return unit;
            case 3:
                ViewModelLazy viewModelLazy = optionsDialogFragment.blockViewModelLazy;
                Json.Default.getSerializersModule();
                // The current option list is encoded to a JSON string with the default Json
                // instance and stored in the new block together with the state's boolean.
                String encodeToString = Json.Default.encodeToString(new ArrayListSerializer(OptionsData.Companion.serializer()), ((Pair) optionsDialogFragment.getOptionsViewModel().getState().getValue()).getFirst());
                boolean booleanValue = ((Boolean) ((Pair) optionsDialogFragment.getOptionsViewModel().getState().getValue()).getSecond()).booleanValue();
                // Every save builds a new block with a fresh id from App.Companion.nextId(), even
                // when it replaces an existing block.
                OptionBlockData optionBlockData = new OptionBlockData(BlockType.TYPE_OPTION.INSTANCE, new BlockId(App.Companion.nextId(), 0), encodeToString, booleanValue, 1.0f, -1, null);
                if (optionsDialogFragment.getArgs().isCreate()) {
                    int i3 = optionsDialogFragment.getArgs().getCurrentPos();
                    // -1 stands for the index of the last block
                    if (optionsDialogFragment.getArgs().getCurrentPos() == -1) {
                        // Example: with 5 block items and currentPos -1, the insert index becomes
                        // 5 - 1 = 4.
                        i3 = ((BlockViewModel.Contextual) ((BlockViewModel) viewModelLazy.getValue()).getContextualFlow().getValue()).getBlockItems().size() - 1;
                    }
                    ((BlockViewModel) viewModelLazy.getValue()).insertBlocks(i3, CollectionsKt.listOf(optionBlockData));
                } else {
                    // When editing, currentPos is passed to replaceBlock as given; the -1 mapping
                    // applies only to inserts.
                    int i4 = optionsDialogFragment.getArgs().getCurrentPos();
                    ((BlockViewModel) viewModelLazy.getValue()).replaceBlock(optionBlockData, i4, false);
                }
                // The success toast appears only when creating and the options image names string
                // is non-empty.
                if (optionsDialogFragment.getArgs().isCreate() && optionsDialogFragment.getArgs().getOptionsImageNames().length() > 0) {
                    String string2 = optionsDialogFragment.getString(R.string.option_create_success);
                    PopupDialogManage.showToast(string2);
                }
                NavController navController = FragmentKt.findNavController(optionsDialogFragment);
                NavDestination destination = navController.getCurrentDestination();
                // Pops only while the options dialog is still the current destination, so a click
                // handled after navigation has moved on leaves the other screen in place.
                if (destination != null && destination.getId() == R.id.optionsDialogFragment) {
                    navController.popBackStack();
                }
                return unit;
            case 4:
                NavController navController2 = FragmentKt.findNavController(optionsDialogFragment);
                NavDestination destination2 = navController2.getCurrentDestination();
                if (destination2 != null && destination2.getId() == R.id.optionsDialogFragment) {
                    // When editing, or when creating with at least one option, the user sees a
                    // confirm dialog whose action is a SwitchRunnable with selector 17 around the
                    // fragment and nav controller. Creating with an empty list submits and closes
                    // straight away.
                    if (!optionsDialogFragment.getArgs().isCreate() || !((List) ((Pair) optionsDialogFragment.getOptionsViewModel().getState().getValue()).getFirst()).isEmpty()) {
                        String string3 = optionsDialogFragment.getString(R.string.memory_details_Important_title);
                        String string4 = optionsDialogFragment.getString(R.string.memory_details_Important_content);
                        PopupDialogManage.showAlertDialog(string3, string4, (Function0) new SwitchRunnable(optionsDialogFragment, navController2, (byte) 17), null);
                    } else {
                        optionsDialogFragment.submitSelection();
                        navController2.popBackStack();
                    }
                }
                return unit;
            default:
                // The argument must be a List of OptionsData. Each entry is saved one at a time
                // with a null second argument, and an empty list saves nothing.
                List<OptionsData> list2 = (List) obj;
                List<OptionsData> list3 = list2;
                OptionsDialogFragment optionsDialogFragment2 = optionsDialogFragment;
                for (OptionsData optionsData2 : list3) {
                    OptionsViewModel optionsViewModel2 = optionsDialogFragment2.getOptionsViewModel();
                    optionsViewModel2.saveOption(optionsData2, null);
                }
                return unit;
        }
    }
}
