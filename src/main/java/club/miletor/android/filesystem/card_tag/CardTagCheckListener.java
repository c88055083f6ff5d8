/*
 * Reacts to a tag row's checkbox. Checking it calls addCardTag with the row's tag id on the
 * calling thread. Unchecking it reads the view mode's selected tag id and may launch deleteCardTag
 * on an IO coroutine in the view model's scope.
 */
package club.miletor.android.filesystem.card_tag;

import android.widget.CompoundButton;

import androidx.lifecycle.ViewModelKt;

import com.drake.brv.BindingAdapter;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class CardTagCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final CardTagFragment fragment;
    public final BindingAdapter.BindingViewHolder holder;

    public CardTagCheckListener(CardTagFragment fragment, BindingAdapter.BindingViewHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
        CardTagFragment fragment = this.fragment;
        BindingAdapter.BindingViewHolder holder = this.holder;
        if (isChecked) {
            CardTagViewMode mode = fragment.getViewMode();
            long cardTagId = ((CardFilterTag) holder.getModel()).getEntity().getId();
            mode.addCardTag(cardTagId);
        } else {
            CardTagViewMode model = fragment.getViewMode();
            long cardTagId = ((CardFilterTag) holder.getModel()).getEntity().getId();
            // A null LiveData value throws NullPointerException when it is unboxed.
            long selectedTagId = ((Number) model.getSelectedTagId().getValue()).longValue();
            // A selected id of 0 skips the delete. Any other value deletes this row's tag id, not
            // selectedTagId itself.
            if (selectedTagId != 0L) {
                BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> DeleteCardTagCoroutineKt.deleteCardTag(model, cardTagId, c));
            }
        }
    }
}
