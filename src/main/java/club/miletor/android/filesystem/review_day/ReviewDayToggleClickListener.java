/*
 * A click listener on the review-day screen. It gives haptic feedback, flips the boolean in the
 * view model's show-state flow and only then calls changeReviewDayCardShowState. The fragment's
 * context and view model are looked up again on every click.
 */
package club.miletor.android.filesystem.review_day;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.AppKt;

import kotlin.Lazy;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.CoroutineStart;

/**
 * Toggles the review-day show state and vibrates first, for vibrate2's default length.
 */
public final class ReviewDayToggleClickListener implements View.OnClickListener {
    public final ReviewDayFragment fragment;

    public ReviewDayToggleClickListener(ReviewDayFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        ReviewDayFragment fragment2 = this.fragment;
        Context requireContext = fragment2.requireContext();
        requireContext.getClass();
        AppKt.vibrate2(requireContext);
        ReviewDayViewModel viewModel = fragment2.getViewModel();
        MutableStateFlow showStateFlow = viewModel.getShowStateFlow();
        // The flow's value is read, negated and written back, so true becomes false; a null value
        // would throw NullPointerException on unboxing.
        showStateFlow.setValue(!((Boolean) showStateFlow.getValue()).booleanValue());
        viewModel.changeReviewDayCardShowState();
    }
}
