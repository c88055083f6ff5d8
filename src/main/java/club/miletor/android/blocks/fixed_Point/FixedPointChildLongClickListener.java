/*
 * Long-press handler for one colour swatch in the fixed-point edit dialog. It launches a
 * background save of the chosen colour, then reads the tint of the swatch image and publishes it
 * on the view model's progress value. Finally it shows the selection marker on the pressed swatch
 * and hides the others, and it returns true so the long press is consumed.
 */
package club.miletor.android.blocks.fixed_Point;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelKt;

import java.util.List;
import java.util.Objects;

import kotlin.Triple;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class FixedPointChildLongClickListener implements View.OnLongClickListener {
    public final FixedPointEditDialogFragment fragment;
    public final View childView;
    /**
     * Each entry is a Triple of view ids. The first is compared with the pressed view's id, the
     * second names the ImageView whose tint holds the colour, and the third names the marker view.
     */
    public final List items;
    public final int position;

    public FixedPointChildLongClickListener(FixedPointEditDialogFragment fixedPointEditDialogFragment, View view, List list, int i) {
        this.fragment = fixedPointEditDialogFragment;
        this.childView = view;
        this.items = list;
        this.position = i;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // The long-pressed colour is saved as the default fixed-point colour.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new FixedColorSaveTask(this.fragment, this.childView, this.items, this.position).save(continuation));
        // The colour comes from the item at position, not from the pressed view, so position must
        // index the swatch that was pressed.
        ColorStateList imageTintList = ((ImageView) this.childView.findViewById(((Number) ((Triple) this.items.get(this.position)).getSecond()).intValue())).getImageTintList();
        Integer tintColor = null;
        if (imageTintList != null) {
            tintColor = imageTintList.getDefaultColor();
        }
        // If the swatch image has no tint list, tintColor stays null and this throws
        // NullPointerException. By then the save coroutine has already been launched.
        Objects.requireNonNull(tintColor);
        this.fragment.getFixedPointViewModel().progress.setValue(tintColor);
        // Show the marker only on the long-pressed item
        for (Triple triple : (List<Triple>) this.items) {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so hidden markers keep their layout space
            // and the row does not shift.
            this.childView.findViewById(((Number) triple.getThird()).intValue()).setVisibility(((Number) triple.getFirst()).intValue() == view.getId() ? 0 : 4);
        }
        return true;
    }
}
