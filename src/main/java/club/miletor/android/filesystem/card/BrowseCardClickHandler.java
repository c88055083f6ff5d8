/*
 * Handles two toolbar actions of the card browser, chosen by mode. Both act only when a current
 * item fragment exists and the navigation controller is still at browseCardFragment. Otherwise
 * they return Unit without doing anything. Mode 0 stores the card's id and current text in the app
 * view model before navigating to card info. The other mode passes only the card id to the
 * annotation dialog route.
 */
package club.miletor.android.filesystem.card;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.BaseViewModel;
import club.miletor.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * One handler serves several BrowseCardFragment callbacks. Mode 0 opens card info. Any other mode
 * opens the annotation dialog.
 */
public final class BrowseCardClickHandler implements Function1 {
    public final byte mode;
    public final BrowseCardFragment fragment;

    public BrowseCardClickHandler(BrowseCardFragment browseCardFragment, byte b) {
        mode = b;
        fragment = browseCardFragment;
    }

    @Override
    public final Object invoke(Object p0) {
        String value;
        long j;
        Unit unit = Unit.INSTANCE;
        BrowseCardFragment ths = this.fragment;
        switch (mode) {
            case 0:
                CardItemFragment itemFragment = fragment.getCurrentItemFragment();
                if(itemFragment != null ){
                    NavController navController = FragmentKt.findNavController(ths);
                    NavDestination destination = navController.getCurrentDestination();
                    // Because of this destination check, a second call after navigation has left
                    // browseCardFragment does not navigate again.
                    if (destination != null && destination.getId() == R.id.browseCardFragment) {
                        BaseViewModel viewModel = ths.getAppViewModel();
                        j = itemFragment.cardId;
                        StateFlow stateFlow = itemFragment.getItemViewModel().textState;
                        value = (String)stateFlow.getValue();
                        // A text state holding null is passed on as an empty string.
                        if(value == null){
                            value = "";
                        }
                        // The current card reference is set before navigate is called, so it is
                        // already in place when the info screen is requested.
                        viewModel.setCurrentCardRef(j, value, false);
                        long anj = itemFragment.cardId;
                        NavDirections ActionBrowseCardFragmentToCardInfoFragment = BrowseCardFragmentDirections.Companion.actionBrowseCardFragmentToCardInfoFragment(anj);
                        navController.navigate(ActionBrowseCardFragmentToCardInfoFragment);
                    }
                }
                return unit;
            default:
                CardItemFragment currentFragment = fragment.getCurrentItemFragment();
                if(currentFragment != null ){
                    NavController navController = FragmentKt.findNavController(ths);
                    NavDestination destination = navController.getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.browseCardFragment) {
                        j = currentFragment.cardId;
                        // Unlike mode 0, this path does not touch the app view model; the card id
                        // travels only in the navigation arguments.
                        NavDirections ActionBrowseCardFragmentToCardAnnotationDialog = BrowseCardFragmentDirections.Companion.actionBrowseCardFragmentToCardAnnotationDialog(j);
                        navController.navigate(ActionBrowseCardFragmentToCardAnnotationDialog);
                    }
                }
                return unit;
        }
    }
}
