/*
 * Kotlin no-argument callback bound to a CardItemFragment. Selector 0 dismisses the balloon
 * currently held in the fragment's anchorBalloon field, and any other selector clears that field.
 * Both return Unit.
 */
package unnamed;

import club.miletor.android.filesystem.card.CardItemFragment;

import com.skydoves.balloon.Balloon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CardItemFragmentAction implements Function0
{
    public final byte selector;
    public final CardItemFragment fragment;
    
    public CardItemFragmentAction(final CardItemFragment fragment, final byte selector) {
        this.selector = selector;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke() {
        final byte selector = this.selector;
        final Unit unit = Unit.INSTANCE;
        final CardItemFragment fragment = this.fragment;
        switch (selector) {
            // This branch only drops the reference and leaves a shown balloon alone. A dismiss
            // through selector 0 therefore has to run first, while the field still points at the
            // balloon; after clearing, selector 0 finds null and does nothing.
            default: {
                fragment.anchorBalloon = null;
                return unit;
            }
            case 0: {
                final Balloon balloon = fragment.anchorBalloon;
                // When no balloon is anchored, selector 0 returns without doing anything.
                if (balloon != null) {
                    balloon.dismiss();
                }
                return unit;
            }
        }
    }
}
