/*
 * One Kotlin callback class serves five buttons of the memory-state dialog. The byte fixed at
 * construction picks the action: new memory, resume, pause, complete or archive. Each branch
 * null-checks the view and launches the chosen suspend call on the IO dispatcher in the dialog
 * view model's scope. It then returns at once, before the state change has run.
 */
package club.miletor.android.filesystem.card;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardMemoryStateClickListener implements Function1 {

    /**
     * Selector fixed for the instance's lifetime. The view model scope is fetched on each click,
     * so the dialog's view model must exist by then.
     */
    public final byte $switch;
    public final CardMemoryStateDialog dialog;


    public CardMemoryStateClickListener(CardMemoryStateDialog cardMemoryStateDialog, byte $switch) {
        this.$switch = $switch;
        this.dialog = cardMemoryStateDialog;
    }

    @Override
    public final Object invoke(Object view) {
        // Value 0 calls applyNewCardMemory, 1 resumes and 2 pauses the memory stage, and 3 calls
        // applyCompleteMemory.
        switch ($switch) {
            case 0:
                view.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(dialog.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> dialog.applyNewCardMemory(c));
                return Unit.INSTANCE;
            case 1:
                view.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(dialog.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> ResumeMemoryStageKt.resumeMemoryStage(dialog, c));
                return Unit.INSTANCE;
            case 2:
                view.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(dialog.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> PauseMemoryStageKt.pauseMemoryStage(dialog, c));
                return Unit.INSTANCE;
            case 3:
                view.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(dialog.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> dialog.applyCompleteMemory(c));
                return Unit.INSTANCE;
            // Every other value reaches this branch, negatives and 4 or more included, and
            // archives the memory.
            default:
                view.getClass();
                BuildersKt.launch(ViewModelKt.getViewModelScope(dialog.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> dialog.applyArchiveMemory(c));
                return Unit.INSTANCE;
        }
    }
}
