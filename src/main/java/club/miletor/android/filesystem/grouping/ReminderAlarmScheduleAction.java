/*
 * Schedules a single reminder alarm from the card bag memory fragment's time and the given hour,
 * then starts a reminder count check in the background. The alarm is set on the calling thread
 * before the check is launched on the IO dispatcher in the fragment view model's scope. invoke
 * returns Unit without waiting for the check.
 */
package club.miletor.android.filesystem.grouping;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import club.miletor.android.utils.AlarmReceiver;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class ReminderAlarmScheduleAction implements Function0 {
    public final CardBagMemoryFragment fragment;
    public final int hoursOfTheDay;

    public ReminderAlarmScheduleAction(CardBagMemoryFragment cardBagMemoryFragment, int i) {
        this.fragment = cardBagMemoryFragment;
        this.hoursOfTheDay = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CardBagMemoryFragment cardBagMemoryFragment = this.fragment;
        int hours = this.hoursOfTheDay;
        // The alarm list holds exactly one pair: the fragment's getTimeMillis value and the hour
        // passed to the constructor.
        List alarms = CollectionsKt.listOf(new Pair(cardBagMemoryFragment.getTimeMillis(), hours));
        Context requireContext = cardBagMemoryFragment.requireContext();
        AlarmReceiver.INSTANCE.scheduleAlarms(requireContext, alarms);
        CoroutineScope scope = ViewModelKt.getViewModelScope(cardBagMemoryFragment.getViewModel());
        // The check gets the same hour that was used for the alarm and is cancelled if the view
        // model is cleared.
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (countScope, c) -> CheckReminderCountAndNotifyKt.checkReminderCountAndNotify(cardBagMemoryFragment, hours, c));
        return Unit.INSTANCE;
    }
}
