/*
 * Handles a tap that changes a card's next memory time. The holder's model is a Triple: its third
 * value (a Boolean) says whether the change is allowed, and its second value (a Number) is added
 * to the current time. When the change is allowed, the result is written through
 * updateMemoryRecord on an IO coroutine. When it is not, only a localized toast is shown.
 */
package club.miletor.android.filesystem.card_memory_adjust;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import club.miletor.android.AppKt;
import club.miletor.android.utils.PopupDialogManage;
import club.miletor.android.utils.TimeUtil;

import com.drake.brv.BindingAdapter;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class NextTimeChangeHandler implements Function1 {

    public final BindingAdapter.BindingViewHolder holder;
    public final CardMemoryAdjustFragment fragment;

    public NextTimeChangeHandler(BindingAdapter.BindingViewHolder holder, CardMemoryAdjustFragment fragment) {
        this.holder = holder;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object view) {
        ((View) view).getClass();
        BindingAdapter.BindingViewHolder holder = this.holder;
        // A model that is not a Triple throws ClassCastException here. A null third value throws
        // NullPointerException when it is unboxed.
        boolean isPermission = ((Boolean) ((Triple) holder.getModel()).getThird()).booleanValue();
        CardMemoryAdjustFragment fragment = this.fragment;
        if (isPermission) {
            AppKt.vibrate2(holder.getContext(), 30L, 20);
            //秒单位,记忆时间和操作时间都应该以秒为单位
            long oldTempTime = TimeUtil.currentTimeMillis() / 1000 * 1000;
            // Example: at 1,234,567 ms, oldTempTime is 1,234,000, so a second value of 60,000
            // gives nextTime 1,294,000. Both values go to updateMemoryRecord.
            long nextTime = ((Number) ((Triple) holder.getModel()).getSecond()).longValue() + oldTempTime;
            // The activity's scope, so the write outlives this dialog.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment.requireActivity()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> CardMemoryAdjustFragmentKt.updateMemoryRecord(fragment, nextTime, oldTempTime, c));
        } else {
            String string = fragment.getString(club.miletor.android.R.string.card_memory_change_next_time_error_hint);
            string.getClass();
            PopupDialogManage.showToast(string);
        }
        return Unit.INSTANCE;
    }
}
