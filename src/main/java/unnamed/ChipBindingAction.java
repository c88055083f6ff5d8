/*
 * Binds a filter chip inside a list row and returns Unit, acting as a Kotlin Function1 that
 * receives a BindingAdapter view holder. Selector 0 binds a tag chip for a CardTagFragment,
 * copying the checked state and name from the row's CardFilterTag model and then attaching a
 * CardTagCheckListener. Every other selector binds a card bag chip for a ReviewCardFilterDialog,
 * copying the flag and name from a CardBagIdAndName and wiring a click through
 * Util.setThrottledClick scoped to the dialog's view lifecycle. In both branches the boolean
 * switches the chip to the bundled lxgw_normal font.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import club.miletor.android.database.fmsdaos.CardDao;
import club.miletor.android.filesystem.card_tag.CardFilterTag;
import club.miletor.android.filesystem.card_tag.CardTagCheckListener;
import club.miletor.android.filesystem.card_tag.CardTagFragment;
import club.miletor.android.filesystem.review_day.ReviewCardFilterDialog;
import club.miletor.android.utils.Util;

import com.drake.brv.BindingAdapter;
import com.google.android.material.chip.Chip;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Type 0 binds a card tag chip, any other type binds a card bag chip.
 * For the chip types the flag selects the custom font.
 */
public final class ChipBindingAction implements Function1 {

    public final byte type;

    /**
     * Either a CardTagFragment or a ReviewCardFilterDialog; the selector decides which cast invoke
     * applies, so a mismatched pair throws ClassCastException.
     */
    public final Object target;

    public final boolean flag;

    /**
     * Shortcut for the tag-chip binding: it forces selector 0, so the target must be the fragment.
     */
    public ChipBindingAction(boolean flag, CardTagFragment cardTagFragment) {
        this.type = 0;
        this.flag = flag;
        this.target = cardTagFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        byte b = this.type;
        Unit unit = Unit.INSTANCE;
        boolean flag = this.flag;
        Object target = this.target;
        switch (b) {
            case 0:
                CardTagFragment cardTagFragment = (CardTagFragment) target;
                BindingAdapter.BindingViewHolder bindingViewHolder = (BindingAdapter.BindingViewHolder) obj;
                // Called only for its side effect, throwing NullPointerException for a null holder
                // before any view lookup.
                bindingViewHolder.getClass();
                Chip chip = (Chip) bindingViewHolder.itemView.findViewById(club.miletor.android.R.id.tagChip);
                chip.setChecked(((CardFilterTag) bindingViewHolder.getModel()).getChecked());
                if (flag) {
                    Context context = chip.getContext();
                    // A restricted context yields a null typeface, which setTypeface treats as the
                    // default face, instead of loading the font resource.
                    Typeface typeface = context.isRestricted() ? null : ResourcesCompat.getFont(context, club.miletor.android.R.font.lxgw_normal);
                    chip.setTypeface(typeface);
                }
                chip.setText(((CardFilterTag) bindingViewHolder.getModel()).getEntity().getName());
                // The listener is attached after the checked state and text are set, so those
                // assignments are not reported to this new CardTagCheckListener.
                chip.setOnCheckedChangeListener(new CardTagCheckListener(cardTagFragment, bindingViewHolder));
                return unit;
            default:
                ReviewCardFilterDialog reviewCardFilterDialog = (ReviewCardFilterDialog) target;
                BindingAdapter.BindingViewHolder bindingViewHolder2 = (BindingAdapter.BindingViewHolder) obj;
                bindingViewHolder2.getClass();
                CardDao.CardBagIdAndName cardBagIdAndName = (CardDao.CardBagIdAndName) bindingViewHolder2.getModel();
                View view = bindingViewHolder2.itemView;
                Chip chip2 = (Chip) view.findViewById(club.miletor.android.R.id.cardBagName);
                if (flag) {
                    // Uses the holder's context rather than the chip's, with the same fallback to
                    // null for a restricted context.
                    Context context2 = bindingViewHolder2.getContext();
                                        Typeface typeface2 = context2.isRestricted() ? null : ResourcesCompat.getFont(context2, club.miletor.android.R.font.lxgw_normal);
                    chip2.setTypeface(typeface2);
                }
                chip2.setChecked(cardBagIdAndName.getFlag());
                chip2.setText(cardBagIdAndName.getName());
                Util util = Util.INSTANCE;
                View findViewById = view.findViewById(club.miletor.android.R.id.cardBagName);
                LifecycleOwner viewLifecycleOwner = reviewCardFilterDialog.getViewLifecycleOwner();
                // Throws NullPointerException for a null owner before its lifecycle scope is read.
                viewLifecycleOwner.getClass();
                // Click handling is tied to the view lifecycle scope and runs a TaggedLambda with
                // tag 24 that captures the dialog and this row's card bag model.
                Util.setThrottledClick(findViewById, LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), (Function1) new TaggedLambda(reviewCardFilterDialog, cardBagIdAndName, (byte) 24));
                return unit;
        }
    }

    public ChipBindingAction(Object target, boolean flag, byte type) {
        this.type = type;
        this.target = target;
        this.flag = flag;
    }
}
