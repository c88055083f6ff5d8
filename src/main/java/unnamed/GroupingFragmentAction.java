/*
 * Turns one Kotlin callback type into many fragment actions, with a kind byte chosen at
 * construction deciding what invoke does with its argument. Kinds 0 to 12 other than 1 receive a
 * View, which is only null-checked. Several of them post a GroupingActionRunnable or
 * GroupingNavigationTask to the fragment's view, so the work runs on a later pass of the UI
 * message queue. Kind 1 takes an image name, while kind 13 and above and any negative kind take a
 * list of dragged cards. Every branch returns Unit.
 */
package unnamed;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import club.miletor.android.databinding.FragmentGroupingBinding;
import club.miletor.android.filesystem.grouping.GroupViewModel;
import club.miletor.android.filesystem.grouping.GroupingActionRunnable;
import club.miletor.android.filesystem.grouping.GroupingFragment;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class GroupingFragmentAction implements Function1 {
    /**
     * Fixed per instance; each distinct byte picks one behaviour in invoke.
     */
    public final byte kind;
    /**
     * Owner of everything the actions touch: its view model, binding and view.
     */
    public final GroupingFragment fragment;

    public GroupingFragmentAction(GroupingFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The argument is cast to whatever the chosen branch expects, and a wrong type throws
     * ClassCastException. In branches that call getClass on it, a null throws NullPointerException
     * before any side effect.
     */
    @Override
    public final Object invoke(Object value) {
        byte kind = this.kind;
        // Only branch 1 assigns it.
        String name = null;
        Unit unit = Unit.INSTANCE;
        GroupingFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                ((View)value).getClass();
                // Starts learning the card bag from this screen, in the bag's order of new cards.
                fragment.openCardBag(
                        fragment.getCardBagId(),
                        fragment.getGroupViewModel().getCarBagEntity().getLearnNewCardOrder(),
                        club.miletor.android.R.id.groupingFragment
                );
                return unit;
            case 1:
                name = (String) value;
                GroupViewModel model = fragment.getGroupViewModel();
                // A null name is skipped, so the view model never receives one.
                if (name!=null) {
                    model.changeCardBackImage(name);
                }
                return unit;
            case 2:
                ((View)value).getClass();
                // getView returns null when the fragment has no view. In that case the action is
                // dropped instead of posted.
                View view = fragment.getView();
                if(view!=null) {
                    // Posting defers the action until the current event has finished. The byte
                    // picks the action inside GroupingActionRunnable.
                    view.post(new GroupingActionRunnable(fragment,(byte)4));
                }
                return unit;
            case 3:
                ((View)value).getClass();
                view = fragment.getView();
                if(view!=null) {
                    view.post(new GroupingActionRunnable(fragment,(byte)0));
                }
                return unit;
            case 4:
                ((View)value).getClass();
                view = fragment.getView();
                if(view!=null) {
                    view.post(new GroupingNavigationTask(fragment, (byte)0));
                }
                return unit;
            case 5:
                ((View)value).getClass();
                view = fragment.getView();
                if(view!=null) {
                    view.post(new GroupingNavigationTask(fragment, (byte)1));
                }
                return unit;
            case 6:
                ((View)value).getClass();
                // The settings button is the popup's anchor, and Gravity.END aligns the popup with
                // the button's end edge.
                Button positionButton = ((FragmentGroupingBinding) fragment.getBinding()).settingButton;
                // Runs before the popup is built, so it takes effect even if building the menu
                // fails below.
                fragment.getGroupViewModel().recordActiveTime(false);
                try {
                    PopupMenu popupMenu = new PopupMenu(
                            fragment.getContext(),
                            positionButton,
                            Gravity.END
                    );
                    popupMenu.getMenuInflater().inflate(
                            club.miletor.android.R.menu.group_set_menu,
                            popupMenu.getMenu()
                    );
                    // The icon call is made only on API level 29 and above; on older devices the
                    // menu opens without it.
                    if (Build.VERSION.SDK_INT >= 29) {
                        ApiCompat.forceShowIcon(popupMenu);
                    }
                    popupMenu.setOnMenuItemClickListener(new FragmentMenuItemClickListener(fragment,(byte)0));
                    popupMenu.show();
                } catch (Exception ignored) {}
                return unit;
            case 7:
                ((View)value).getClass();
                view = fragment.getView();
                if (view!=null) {
                    view.post(new GroupingActionRunnable(fragment,(byte)2));
                }
                return unit;
            case 8:
                ((View)value).getClass();
                view = fragment.getView();
                if (view!=null) {
                    view.post(new GroupingActionRunnable(fragment,(byte)1));
                }
                return unit;
            case 9:
                ((View)value).getClass();
                fragment.getGroupViewModel().getMultiSelectState().setValue(false);
                return unit;
            case 10:
                ((View)value).getClass();
                view = fragment.getView();
                if (view!=null) {
                    view.post(new GroupingActionRunnable(fragment,(byte)5));
                }
                return unit;
            case 11:
                ((View)value).getClass();
                view = fragment.getView();
                if (view!=null) {
                    view.post(new GroupingActionRunnable(fragment,(byte)3));
                }
                return unit;
            case 12:
                ((View)value).getClass();
                MutableStateFlow<Boolean> isLoading = fragment.getGroupViewModel().isLoading();
                // Flips the current flag. getValue is unboxed, so the flow must already hold a
                // non-null Boolean.
                isLoading.setValue(!isLoading.getValue());
                return unit;
            case 13:
                ((List<?>)value).getClass();
                // Kinds 13 to 16 and the default branch do the same thing, so it makes no
                // difference which of them a caller uses.
                fragment.addDraggedCards((List<?>)value);
                return unit;
            case 14:
                ((List<?>)value).getClass();
                fragment.addDraggedCards((List<?>)value);
                return unit;
            case 15:
                ((List<?>)value).getClass();
                fragment.addDraggedCards((List<?>)value);
                return unit;
            case 16:
                ((List<?>)value).getClass();
                fragment.addDraggedCards((List<?>)value);
                return unit;
            default:
                ((List<?>)value).getClass();
                fragment.addDraggedCards((List<?>)value);
                return unit;
        }
    }
}
