/*
 * Confirm-button handler for a dialog on the memory details screen. On a click it launches a save
 * action on the IO dispatcher in the block view model's scope, built from the dialog's view and
 * the fragment. It then dismisses the dialog at once, without waiting for the save.
 */
package club.miletor.android.filesystem.memory;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.blocks.BlockViewModel;

import com.kongzue.dialogx.dialogs.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

// On click, applies the dialog's view on the IO dispatcher and dismisses the dialog.
public final class AssistTimeMinConfirmHandler implements Function1 {
    public final MemoryDetailsFragment fragment;
    public final CustomDialog dialog;
    public final View view;

    public AssistTimeMinConfirmHandler(MemoryDetailsFragment fragment, CustomDialog dialog, View view) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        ((View) obj).getClass();
        MemoryDetailsFragment memoryDetailsFragment = fragment;
        // Kotlin's Lazy creates or fetches the view model on first use, and the cast fixes the
        // scope to that BlockViewModel.
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope((BlockViewModel) memoryDetailsFragment.blockViewModelLazy.getValue());
        // The lambda captures the view, so the save action still holds it after the dialog is
        // dismissed below.
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> {
            new AssistTimeMinSaveAction(view, memoryDetailsFragment).run();
            return Unit.INSTANCE;
        });
        // Runs right after the launch returns, so the dismissal neither waits for the save nor
        // sees its failures.
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
