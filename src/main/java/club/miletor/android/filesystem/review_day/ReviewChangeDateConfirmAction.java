/*
 * Confirm-click callback for the review change-date dialog. It reads the wheel view's selected
 * text and its position from the dialog's binding at the moment of the click. It then launches a
 * coroutine on the IO dispatcher in the review-day view model's scope, passing that text, the
 * initialValue given at construction, the dialog and the position. invoke returns Unit without
 * waiting for that work.
 */
package club.miletor.android.filesystem.review_day;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import club.miletor.android.databinding.PopupReviewMemoryChangeTiemLayoutBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ReviewChangeDateConfirmAction implements Function1 {
    public final ReviewChangeDateDialog dialog;
    public final String initialValue;

    public ReviewChangeDateConfirmAction(ReviewChangeDateDialog dialog, String initialValue) {
        this.dialog = dialog;
        this.initialValue = initialValue;
    }

    @Override
    public final Object invoke(Object obj) {
        ((View) obj).getClass();
        ReviewChangeDateDialog dialog2 = this.dialog;
        PopupReviewMemoryChangeTiemLayoutBinding popupReviewMemoryChangeTiemLayoutBinding = dialog2.getBinding();
        popupReviewMemoryChangeTiemLayoutBinding.getClass();
        // The selected item is cast to String, so the wheel must hold String items or this throws
        // ClassCastException.
        String currentItem = (String) popupReviewMemoryChangeTiemLayoutBinding.wheelView.getWheelView().getCurrentItem();
        PopupReviewMemoryChangeTiemLayoutBinding positionBinding = dialog2.getBinding();
        positionBinding.getClass();
        int currentPosition = positionBinding.wheelView.getWheelView().getCurrentPosition();
        ReviewDayViewModel reviewDayViewModel = dialog2.getViewModel();
        // The work runs in the view model's scope, so it is cancelled when that view model is
        // cleared rather than when the clicked view goes away.
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(reviewDayViewModel);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        BuildersKt.launch(viewModelScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ReviewChangeDateDialog$onViewCreated$2$1(currentItem, this.initialValue, dialog2, currentPosition, null));
        return Unit.INSTANCE;
    }
}
