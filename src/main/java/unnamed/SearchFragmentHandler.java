/*
 * Kotlin Function1 bound to a SearchFragment that runs one of six actions picked by the selector.
 * Selector 0 clears the keyword box. Selector 1 stops audio playback and swaps the card-type flow
 * between CARD and CARD_BAG; both 0 and 1 first call vibrate2. Selectors 2, 3 and 4 act through
 * the fragment's NavController, and only while the current destination is the search fragment. Any
 * other selector opens the card bag behind a RapidCardBag argument.
 */
package unnamed;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.AppKt;
import club.miletor.android.HomeNavDirections;
import club.miletor.android.R;
import club.miletor.android.audioPlay.KeAudioPlay;
import club.miletor.android.databinding.FragmentSearchBinding;
import club.miletor.android.filesystem.card.OpenType;
import club.miletor.android.filesystem.rapidaccess.InterfaceRapid;
import club.miletor.android.filesystem.rapidaccess.RapidAccessCardBag;
import club.miletor.android.filesystem.rapidaccess.RapidCardBag;
import club.miletor.android.filesystem.rapidaccess.RapidType;
import club.miletor.android.filesystem.search.SearchFragment;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

public final class SearchFragmentHandler implements Function1<Object, Unit> {
  public final byte selector;
  public final SearchFragment fragment;

  public SearchFragmentHandler(SearchFragment fragment, byte selector) {
    this.selector = selector;
    this.fragment = fragment;
  }

  @Override
  public final Unit invoke(final Object obj) {
    switch (this.selector) {
      case 0:
        // The arguments 60L and 20 match the vibrate2 call that starts selector 1.
        AppKt.vibrate2(this.fragment.requireContext(), 60L, 20);
        ((FragmentSearchBinding)this.fragment.getBinding()).keywordEdit.setText("");
        return Unit.INSTANCE;
      case 1:
        AppKt.vibrate2(this.fragment.requireContext(), 60L, 20);
        KeAudioPlay.INSTANCE.stopPlayback();
        // The value is read once, and the new value is written back to the same flow, so each call
        // flips it exactly once.
        final MutableStateFlow mStateFlow = this.fragment.getViewModel().getCardTypeFlow();
        final RapidType type = (RapidType)mStateFlow.getValue();
        // Only CARD and CARD_BAG toggle. Any other value leaves the flow unchanged and throws.
        switch (type) {
          case CARD:
            mStateFlow.setValue(RapidType.CARD_BAG);
            break;
          case CARD_BAG:
            mStateFlow.setValue(RapidType.CARD);
            break;
          default:
            throw new NoWhenBranchMatchedException();
        }
        return Unit.INSTANCE;
      case 2:
        final NavController cNavController = FragmentKt.findNavController(this.fragment);
        final NavDestination cNavDestination = cNavController.getCurrentDestination();
        // The pop runs only while the current destination id equals R.id.searchFragment. With no
        // current destination, or any other one, nothing happens.
        if (cNavDestination != null && cNavDestination.getId() == R.id.searchFragment)
          cNavController.popBackStack();
        return Unit.INSTANCE;
      case 4:
        // The argument must be a boxed Long. It is unboxed before the destination check, so null
        // throws NullPointerException even when navigation would be skipped.
        final long long1 = (Long)obj;
        final NavController cNavController2 = FragmentKt.findNavController(this.fragment);
        final NavDestination cNavDestination2 = cNavController2.getCurrentDestination();
        if (cNavDestination2 != null && cNavDestination2.getId() == R.id.searchFragment)
          cNavController2.navigate(HomeNavDirections.Companion.actionGlobalGroupingFragment(long1));
        return Unit.INSTANCE;
      case 3:
        // This is the same Long rule and destination check as selector 4, but it leads to the
        // browse-card action.
        final long long2 = (Long)obj;
        final NavController cNavController3 = FragmentKt.findNavController(this.fragment);
        final NavDestination cNavDestination3 = cNavController3.getCurrentDestination();
        if (cNavDestination3 != null && cNavDestination3.getId() == R.id.searchFragment)
          cNavController3.navigate(HomeNavDirections.Companion
                .actionGlobalBrowseCardFragment(OpenType.SEARCH_OPEN_CARD, long2, "", 0, 0, false,
                    this.fragment.getViewModel().getAllCardsFlow().getValue(), 60));
        return Unit.INSTANCE;
      default:
        // The cast admits null, which then fails the instanceof test. Only RapidCardBag items act;
        // null and every other InterfaceRapid type are ignored.
        final InterfaceRapid cInterfaceRapid = (InterfaceRapid)obj;
        if (cInterfaceRapid instanceof RapidCardBag) {
          final RapidAccessCardBag cRapidAccessCardBag = ((RapidCardBag)cInterfaceRapid).getCardBag();
          // Passing R.id.searchFragment tells openCardBag which destination the call comes from.
          this.fragment.openCardBag(cRapidAccessCardBag.getCardBagId(), cRapidAccessCardBag.getLearnNewCardOrder(), R.id.searchFragment);
        }
        return Unit.INSTANCE;
    }
  }
}
