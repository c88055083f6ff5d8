/*
 * Click callback for a row in the options dialog; it sends one change for that row to the dialog's
 * OptionsViewModel. Code 0 toggles that option, and code 2 rebuilds the whole list so that only
 * the clicked option can be checked. Code 1 and every other code vibrate briefly and then remove
 * the option. It returns Unit because it implements Function1.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import club.miletor.android.AppKt;
import club.miletor.android.blocks.options_utils.OptionsData;
import club.miletor.android.blocks.options_utils.OptionsDialogFragment;
import club.miletor.android.blocks.options_utils.OptionsViewModel;

import com.drake.brv.BindingAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Handles a click on one option row; type picks the action, and the position comes from
 * holder.getBindingAdapterPosition() at click time.
 */
public final class OptionsItemClickListener
        implements Function1 {
    public final byte type;
    public final OptionsDialogFragment fragment;
    public final BindingAdapter.BindingViewHolder holder;

    public OptionsItemClickListener(OptionsDialogFragment optionsDialogFragment, BindingAdapter.BindingViewHolder bindingViewHolder, byte b) {
        this.type = b;
        this.fragment = optionsDialogFragment;
        this.holder = bindingViewHolder;
    }

    @Override
    public final Object invoke(Object object) {
        byte b = this.type;
        Unit unit = Unit.INSTANCE;
        RecyclerView.ViewHolder viewHolder = this.holder;
        OptionsDialogFragment optionsDialogFragment = this.fragment;
        View view = (View)object;
        switch (b) {
            case 2: {
                // Only the clicked option ends up checked, and only if it was unchecked before
                view.getClass();
                OptionsViewModel optionsViewModel = optionsDialogFragment.getOptionsViewModel();
                int position = viewHolder.getBindingAdapterPosition();
                Pair pair = (Pair)optionsViewModel.getState().getValue();
                List list = (List)pair.getFirst();
                Boolean switchState2 = (Boolean)pair.getSecond();
                switchState2.getClass();
                // Works on a copy, so the list held in the state is not edited here; the rebuilt
                // list goes to reorderOptions.
                ArrayList arrayList = new ArrayList((Collection)list);
                Iterator iterator = arrayList.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int n = index + 1;
                    // index starts at 0 and only grows, so it goes negative only after int
                    // overflow, which throwIndexOverflow reports.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    OptionsData optionsData = (OptionsData) item;
                    // Type, text, image name and isTrue are kept. With position 1 and checked
                    // flags [true, false, true] the result is [false, true, false]. With [false,
                    // true] and position 1 it is [false, false], so a second tap unchecks.
                    arrayList.set(index, optionsData.copy(optionsData.getType(), optionsData.getText(), optionsData.getImageName(), optionsData.isTrue(), position == index && !optionsData.isChecked()));
                    index = n;
                }
                optionsViewModel.reorderOptions(arrayList);
                return unit;
            }
            case 1: {
                view.getClass();
                Context context = optionsDialogFragment.requireContext();
                context.getClass();
                // Short vibration before removal; requireContext throws if the fragment is no
                // longer attached.
                AppKt.vibrate2(context, 50L, 20);
                OptionsViewModel optionsViewModel = optionsDialogFragment.getOptionsViewModel();
                int position = viewHolder.getBindingAdapterPosition();
                // If the holder is no longer bound, getBindingAdapterPosition returns
                // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
                optionsViewModel.removeOption(position);
                return unit;
            }
            case 0: {
                view.getClass();
                OptionsViewModel optionsViewModel = optionsDialogFragment.getOptionsViewModel();
                int position = viewHolder.getBindingAdapterPosition();
                optionsViewModel.toggleOption(position);
                return unit;
            }
        }
        // Codes other than 0, 1 and 2 run the same vibrate-and-remove steps as code 1.
        view.getClass();
        Context context = optionsDialogFragment.requireContext();
        context.getClass();
        AppKt.vibrate2(context, 50L, 20);
        OptionsViewModel optionsViewModel = optionsDialogFragment.getOptionsViewModel();
        int position = viewHolder.getBindingAdapterPosition();
        optionsViewModel.removeOption(position);
        return unit;
    }
}
