package club.miletor.android.filesystem.grouping;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.google.android.material.timepicker.MaterialTimePicker;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

/**
 * Confirm listener for a time picker. Both branches pass the picker itself, together with the
 * fragment, to the launched work.
 */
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
                CloseableCoroutineScope scope = ViewModelKt.a(cardBagMemoryFragment.getViewModel());
                DefaultScheduler defaultScheduler = Dispatchers.a;
                // The work runs on the IO dispatcher in the fragment view model's scope, and the
                // click handler returns immediately.
                BuildersKt.c(scope, DefaultIoScheduler.d, null, new CardBagMemoryFragment$dailyReminderTimeDialog$1$1$1(materialTimePicker, cardBagMemoryFragment, null), 2);
                return;
            default:
                CloseableCoroutineScope scope2 = ViewModelKt.a(cardBagMemoryFragment.getViewModel());
                DefaultScheduler defaultScheduler2 = Dispatchers.a;
                BuildersKt.c(scope2, DefaultIoScheduler.d, null, new CardBagMemoryFragment$newCardUpdateTimeDialog$1$1$1(materialTimePicker, cardBagMemoryFragment, null), 2);
                return;
        }
    }
}
