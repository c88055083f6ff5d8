/*
 * Click handler shared by two fragments, chosen by the type byte. One case starts a card test. The
 * other re-runs test preference observation.
 */
package club.miletor.android.filesystem.card_test;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import club.miletor.android.BaseFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardTestClickHandler implements Function1 {

    /**
     * A type of 0 expects a CardTestFragment, and any other value expects a
     * TestEvaluationFragment. A mismatch throws ClassCastException in invoke.
     */
    public final byte type;
    public final BaseFragment fragment;

    public CardTestClickHandler(BaseFragment fragment, byte type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(final Object view) {
        switch (type) {
            case (byte) 0: {
                CardTestFragment fragment = (CardTestFragment) this.fragment;
                ((View) view).getClass();
                // Runs on the main dispatcher in the view model's scope, so the test start
                // outlives the fragment's view.
                BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getViewModel()), Dispatchers.getMain(), CoroutineStart.DEFAULT, (startScope, c) -> fragment.startCardTest(c));
                return Unit.INSTANCE;
            }
            default: {
                TestEvaluationFragment fragment = (TestEvaluationFragment) this.fragment;
                ((View) view).getClass();
                // getViewLifecycleOwner throws if the fragment has no view. The launched job is
                // cancelled when the view is destroyed.
                LifecycleOwner owner = fragment.getViewLifecycleOwner();
                owner.getClass();
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(owner), Dispatchers.getIO(), CoroutineStart.DEFAULT, (againScope, c) -> fragment.observeTestPreferences(c));
                return Unit.INSTANCE;
            }
        }
    }
}
