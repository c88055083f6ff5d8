/*
 * Handles a click on a MaterialTimePicker for the card bag memory fragment, with the mode fixed at
 * construction. Mode 0 passes the picker and the fragment straight to onDailyReminderTimeSelected
 * on the clicking thread. Any other mode saves the new card update time inside a coroutine on the
 * IO dispatcher, in the fragment view model's scope.
 */
package club.miletor.android.filesystem.grouping;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.material.timepicker.MaterialTimePicker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ReminderTimePickerClickListener implements View.OnClickListener {
    public final byte mode;
    public final CardBagMemoryFragment fragment;
    public final MaterialTimePicker picker;

    public ReminderTimePickerClickListener(CardBagMemoryFragment fragment, MaterialTimePicker picker, byte mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.mode;
        MaterialTimePicker materialTimePicker = this.picker;
        CardBagMemoryFragment cardBagMemoryFragment = this.fragment;
        // mode 0 sets the daily reminder time, any other value the new card update time
        switch (b) {
            case 0:
                // The permission check and the alarm run from the click; the count query is
                // launched on the IO dispatcher by ReminderAlarmScheduleAction.
                DailyReminderTimeSelectedKt.onDailyReminderTimeSelected(materialTimePicker, cardBagMemoryFragment);
                return;
            default:
                CoroutineScope scope2 = ViewModelKt.getViewModelScope(cardBagMemoryFragment.getViewModel());
                CoroutineDispatcher defaultScheduler2 = Dispatchers.getDefault();
                // The picker is captured, and saveNewCardUpdateTime reads it inside the coroutine
                // after onClick has returned; the job is cancelled if the view model is cleared
                // first.
                BuildersKt.launch(scope2, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> {
                    SaveNewCardUpdateTimeKt.saveNewCardUpdateTime(materialTimePicker, cardBagMemoryFragment);
                    return Unit.INSTANCE;
                });
                return;
        }
    }
}
