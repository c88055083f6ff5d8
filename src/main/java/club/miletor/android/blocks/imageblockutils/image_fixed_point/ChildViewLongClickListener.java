/*
 * Handles a long press on one child view of the fixed-point image screen. It marks the color at
 * the given index as selected through the fragment, then starts a save of that color from the
 * container on the IO dispatcher, inside the fragment's view-model scope.
 */
package club.miletor.android.blocks.imageblockutils.image_fixed_point;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class ChildViewLongClickListener implements View.OnLongClickListener{
    public final View view;
    public final int index;
    public final ImageFixedPointFragment fragment;
    public final List children;
    public final FrameLayout container;
    public ChildViewLongClickListener(View view, int index, ImageFixedPointFragment fragment, List children, FrameLayout container){
        this.view = view;
        this.index = index;
        this.fragment = fragment;
        this.children = children;
        this.container = container;
    }
    @Override
    public boolean onLongClick(View v) {
        // Selection runs synchronously first, so the save launched next already sees the new
        // choice.
        ImageFixedPointFragment.selectColorAt(fragment, children, view, index);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> SaveFixedPointColorKt.saveFixedPointColor(fragment, container, continuation));
        // Returning true consumes the long press, so no ordinary click is delivered after it.
        return true;
    }
}
