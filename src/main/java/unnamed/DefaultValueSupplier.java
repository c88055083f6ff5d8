/*
 * Returns a preset value chosen by a byte kind each time it is invoked, as a zero-argument Kotlin
 * function. Kinds 0, 1, 3, 7 and 14 each build a new MutableStateFlow with a starting value: true,
 * a review-day filter stamped with the current time, an empty string, a zeroed search card, or the
 * current time. Kinds 2, 4–6, 10–13, 16 and 19 return the shared ViewModel factory, 17 returns
 * Unit and 18 returns true. Every call builds new flows, so two calls never return the same flow.
 */
package unnamed;


import androidx.lifecycle.ViewModelProvider;

import club.miletor.android.filesystem.SelectViewMode;
import club.miletor.android.filesystem.review_day.ReviewDayViewModel;
import club.miletor.android.utils.TimeUtil;
import club.miletor.android.utils.ViewModelFactoryKt;




import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlowKt;


public final /* synthetic */ class DefaultValueSupplier implements Function0 {
    /**
     * Fixed at construction and read on every invoke to pick the branch.
     */
    public final /* synthetic */ byte kind;

    public /* synthetic */ DefaultValueSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        // Read before the switch, so every factory branch returns this one value.
        ViewModelProvider.Factory factory = ViewModelFactoryKt.allViewModelFactory;
        switch (kind) {
            case 0:
                return StateFlowKt.MutableStateFlow(true);
            case 1:
                long now = TimeUtil.currentTimeMillis();
                // The filter starts at the current time with an empty LinkedHashSet and true. The
                // trailing 8 is passed to the constructor as written.
                ReviewDayViewModel.ReviewDayFilterData filterData = new ReviewDayViewModel.ReviewDayFilterData(now, new java.util.LinkedHashSet(), true, null, 8);
                return StateFlowKt.MutableStateFlow(filterData);
            case 2:
                return factory;
            case 3:
                return StateFlowKt.MutableStateFlow("");
            case 4:
            case 5:
            case 6:
                return factory;
            case 7:
                SelectViewMode.SearchCardData searchData = new SelectViewMode.SearchCardData(0L, 0L, 0L, null);
                return StateFlowKt.MutableStateFlow(searchData);
            case 10:
            case 11:
            case 12:
            case 13:
                return factory;
            case 14:
                // The time is taken at invoke time, so two calls made moments apart start with
                // different values.
                return StateFlowKt.MutableStateFlow(TimeUtil.currentTimeMillis());
            case 16:
                return factory;
            case 17:
                return Unit.INSTANCE;
            case 18:
                return true;
            case 19:
                return factory;
            // Kinds with no case, such as 8, 9 and 15, reach this line and throw
            // IllegalStateException instead of returning a value.
            default:
                throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for `getForegroundInfo()`");
        }
    }

    public /* synthetic */ DefaultValueSupplier(Object owner, byte kind) {
        this.kind = kind;
    }
}
