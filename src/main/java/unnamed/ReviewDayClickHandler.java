/*
 * Handles taps on the review day screen as a Kotlin one-argument function that takes the clicked
 * View. Kind 0 opens the card filter dialog and any other kind opens the change date dialog, each
 * through the fragment's NavController. It returns Unit because Function1 must yield a value.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.filesystem.review_day.ReviewDayFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReviewDayClickHandler implements Function1 {
	public final byte kind;
	public final ReviewDayFragment target;

	public ReviewDayClickHandler(ReviewDayFragment target, byte kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object value) {
		byte selector = this.kind;
		Object owner = this.target;
		View view = (View)value;
		ReviewDayFragment fragment = (ReviewDayFragment)owner;
		switch (selector) {
			case 0: {
				ReviewDayFragment host = fragment;
				// Calling getClass on the view throws NullPointerException for a null view and
				// otherwise has no effect.
				view.getClass();
				// After the first navigate runs, the current destination becomes the dialog. A
				// second quick tap then fails the check instead of requesting an action the new
				// destination does not have, which NavController would reject with an exception.
				NavDestination destination = FragmentKt.findNavController(host).getCurrentDestination();
				// Only navigate while the review day screen is the current destination
				if (destination != null && destination.getId() == club.miletor.android.R.id.reviewDayFragment) {
					FragmentKt.findNavController(host)
							.navigate(club.miletor.android.R.id.action_reviewDayFragment_to_reviewCardFilterDialog, null);
				}

				return Unit.INSTANCE;
			}
			default: {
				ReviewDayFragment host = fragment;
				view.getClass();
				NavDestination destination = FragmentKt.findNavController(host).getCurrentDestination();
				if (destination != null && destination.getId() == club.miletor.android.R.id.reviewDayFragment) {
					FragmentKt.findNavController(host)
							.navigate(club.miletor.android.R.id.action_reviewDayFragment_to_reviewChangeDateDialog, null);
				}

				return Unit.INSTANCE;
			}
		}
	}
}
