/*
 * Stop action for the recording dialog. It stops the session's mixer recorder when one exists. If
 * the session has a file path, it then launches work on the IO dispatcher with that path and the
 * fragment.
 */
package club.miletor.android.blocks.recordutils;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import me.valmetor.recorder.mixRecorder.MixRecorder;
import kotlinx.coroutines.CoroutineStart;

public final class RecordingStopAction implements Function1<View, Unit> {
    public final RecordingDialogFragment fragment;
    public RecordingStopAction(RecordingDialogFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public Unit invoke(View view) {
        view.getClass();
        RecordingDialogFragment fragment = this.fragment;
        MixRecorder MR = fragment.getRecordingViewModel().recordSession.mixRecorder;
        // Stopping comes before the launch, so the background work starts only after the recorder
        // has been told to stop.
        if(MR != null) MR.stop();
        String filePath = fragment.getRecordingViewModel().recordSession.filePath;
        if (filePath != null) {
            BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getRecordingViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, new RecordingDialogFragment$onViewCreated$5$1$1(filePath, fragment, null));
        }
        return Unit.INSTANCE;
    }
}
