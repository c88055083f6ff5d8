/*
 * Confirm handler for the time-node picker dialog on the memory details screen. On a click it
 * finds the wheel layout in the dialog's view and launches a coroutine in the block view model's
 * scope. That coroutine passes the wheel, the time node type and the position to confirmTimeNode.
 * The dialog is dismissed right after the launch.
 */
package club.miletor.android.filesystem.memory;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModel;

import com.github.gzuliyujiang.wheelpicker.widget.LinkageWheelLayout;
import com.kongzue.dialogx.dialogs.CustomDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

// On click, applies the wheel picker's value to the time node and dismisses the dialog.
public final class TimeNodePickHandler implements Function1 {
    public final View view;
    public final CustomDialog dialog;
    public final MemoryDetailsFragment fragment;
    public final MemoryDetailsFragment.TimeNodeType timeNode;
    /**
     * Passed unchanged, together with the time node type, to confirmTimeNode.
     */
    public final int position;

    public TimeNodePickHandler(View view, CustomDialog dialog, MemoryDetailsFragment fragment,
                               MemoryDetailsFragment.TimeNodeType timeNode, int position) {
        this.view = view;
        this.dialog = dialog;
        this.fragment = fragment;
        this.timeNode = timeNode;
        this.position = position;
    }

    @Override
    public final Object invoke(Object obj) {
        ((View) obj).getClass();
        // The lookup happens before the dismissal below and the lambda captures the wheel it
        // finds; if the id is missing from the view, the value is null.
        LinkageWheelLayout wheelView = (LinkageWheelLayout) view.findViewById(R.id.wheel_view);
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope((BlockViewModel) fragment.blockViewModelLazy.getValue());
        // Main.immediate runs the block at once when already on the main thread, where click
        // handlers run, so the wheel is read before the dialog is dismissed.
        BuildersKt.launch(viewModelScope, Dispatchers.getMain().getImmediate(), CoroutineStart.DEFAULT, (scope, c) -> {
            TimeNodeConfirmKt.confirmTimeNode(fragment, wheelView, timeNode, position);
            return Unit.INSTANCE;
        });
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
