/*
 * Click callback for a row in the tag list that opens the card list for that tag. It looks up the
 * row's LadleWithArticle model through the adapter at the holder's current position and takes the
 * tag's id and name. It then navigates with the action from labelManageFragment to the label card
 * screen.
 */
package club.miletor.android.filesystem.tag;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.R;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.database.entitys.LadleWithArticle;

import com.drake.brv.BindingAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TagOpenLabelCardAction implements Function1 {
    public final TagManageFragment fragment;
    public final BindingAdapter adapter;
    public final BindingAdapter.BindingViewHolder holder;

    public TagOpenLabelCardAction(TagManageFragment fragment, BindingAdapter adapter, BindingAdapter.BindingViewHolder holder) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object obj) {
        ((View) obj).getClass();
        NavController navController = FragmentKt.findNavController(this.fragment);
        NavDestination destination = navController.getCurrentDestination();
        // Navigation happens only while the current destination is labelManageFragment. A second
        // tap that arrives after the screen has already changed does nothing, instead of resolving
        // the action from the wrong destination.
        if (destination != null && destination.getId() == R.id.labelManageFragment) {
            int bindingAdapterPosition = this.holder.getBindingAdapterPosition();
            DocManagementEntity docManagementEntity = ((LadleWithArticle)this.adapter.getModel(bindingAdapterPosition)).getTag();
            long id = docManagementEntity.getId();
            String name = docManagementEntity.getName();
            name.getClass();
            navController.navigate(TagManageFragmentDirections.Companion.actionLabelManageFragmentToLabelCardFragment(id, name));
        }
        return Unit.INSTANCE;
    }
}
