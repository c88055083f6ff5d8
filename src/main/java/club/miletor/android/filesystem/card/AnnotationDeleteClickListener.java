package club.miletor.android.filesystem.card;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;

import com.drake.brv.BindingAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

/**
 * Deletes one annotation row. A copy of the list read through the holder, minus this row's entry,
 * goes to a task on the annotation view model's scope with Dispatchers.IO.
 */
public final class AnnotationDeleteClickListener implements View.OnClickListener {
    public final BindingAdapter.BindingViewHolder holder;
    public final CardAnnotationDialog dialog;

    public AnnotationDeleteClickListener(BindingAdapter.BindingViewHolder bindingViewHolder, CardAnnotationDialog cardAnnotationDialog) {
        holder = bindingViewHolder;
        dialog = cardAnnotationDialog;
    }

    @Override
    public final void onClick(View p0) {
        List list = holder.getAdapter().getMutable();
        // Only the copy is changed here; the list read through the holder stays as it was.
        List mutableList = new ArrayList(list);
        mutableList.remove(holder.getBindingAdapterPosition());
        CardAnnotationDialog cardAnnotationDialog = dialog;
        CoroutineScope scope = ViewModelKt.getViewModelScope(cardAnnotationDialog.getViewModel());
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (deleteScope, c) -> cardAnnotationDialog.saveAnnotations(mutableList, c));
    }
}
