/*
 * Kotlin function object that serves two roles for a template showcase fragment, chosen by a
 * selector byte. With selector 0 it ignores its argument and navigates back from the showcase.
 * With any other selector it receives a list item holder from a binding adapter, then sizes, binds
 * and wires up the card in that item. Both paths return Unit, as a Unit-returning Kotlin function
 * type expects.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.blocks.template.TemplateShowcaseFragment;
import club.miletor.android.blocks.template.TemplateClickListener;
import club.miletor.android.utils.CardBuildData;
import club.miletor.android.utils.CardViewBuild;
import club.miletor.android.utils.Util;
import club.miletor.android.utils.DoubleOrSingleOrLongTouchListener;

import com.blankj.utilcode.util.SizeUtils;
import com.drake.brv.BindingAdapter;
import com.google.android.material.button.MaterialButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TemplateShowcaseClickHandler implements Function1 {
   public final byte selector;
   public final TemplateShowcaseFragment fragment;

   public TemplateShowcaseClickHandler(TemplateShowcaseFragment fragment, byte selector) {
      this.selector = selector;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object value) {
      byte selector = this.selector;
      Unit unit = Unit.INSTANCE;
      TemplateShowcaseFragment fragment = this.fragment;
      switch (selector) {
         case 0: {
            // Finds the controller hosting the fragment; it throws IllegalStateException when the
            // fragment has no navigation host.
            NavController controller = FragmentKt.findNavController(fragment);
            NavDestination destination = controller.getCurrentDestination();
            // Go back only while the showcase is the current destination
            if (destination != null && destination.getId() == club.miletor.android.R.id.templateShowcaseFragment) {
               controller.popBackStack();
            }
            return unit;
         }
         default: {
            BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder)value;
            View itemView = holder.itemView;
            ViewGroup.LayoutParams layoutParams = itemView.findViewById(club.miletor.android.R.id.card_view).getLayoutParams();
            // Fixes the card width at 165 dp converted to pixels and derives the height at a 4:5
            // ratio; where 165 dp is 330 px, the product 412.5 is truncated to a height of 412.
            layoutParams.width = SizeUtils.dp2px(165.0F);
            layoutParams.height = (int)(layoutParams.width * 1.25F);
            // Setting the params again makes the card request a new layout with the changed size.
            itemView.findViewById(club.miletor.android.R.id.card_view).setLayoutParams(layoutParams);
            View cardView = itemView.findViewById(club.miletor.android.R.id.card_view);
            // The holder's model must be a CardBuildData, or this cast throws ClassCastException.
            CardBuildData data = (CardBuildData)holder.getModel();
            CardViewBuild.INSTANCE.bindCard(cardView, data, null);
            Util util = Util.INSTANCE;
            // A GestureDetector is built from a listener holding the card, holder and fragment,
            // then installed through a new touch listener that replaces any earlier one on the
            // card, so a rebound holder keeps only the latest.
            TemplateClickListener listener = new TemplateClickListener(cardView, holder, fragment);
            GestureDetector detector = new GestureDetector(cardView.getContext(), listener);
            cardView.setOnTouchListener(new DoubleOrSingleOrLongTouchListener(detector));
            ((MaterialButton)itemView.findViewById(club.miletor.android.R.id.starButton)).setAlpha(0.0F);
            return unit;
         }
      }
   }
}
