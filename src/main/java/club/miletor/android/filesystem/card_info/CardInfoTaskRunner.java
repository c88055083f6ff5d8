/*
 * Implements a Function0 that launches cardInfoFragmentOnViewCreated_10_1_1 for the fragment on
 * the IO dispatcher, within the card info view model's scope, and then returns Unit without
 * waiting for that work.
 */
package club.miletor.android.filesystem.card_info;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardInfoTaskRunner implements Function0 {
   public final CardInfoFragment fragment;

   public CardInfoTaskRunner(CardInfoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      CardInfoFragment fragment = this.fragment;
      CoroutineScope scope = ViewModelKt.getViewModelScope(fragment.getCardInfoViewModel());
      // The task is tied to the view model's lifetime, not to the view, and invoke returns before
      // the task finishes.
      BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (s, c) -> CardInfoFragmentOnViewCreated_10_1_1Kt.cardInfoFragmentOnViewCreated_10_1_1(fragment, c));
      return Unit.INSTANCE;
   }
}
