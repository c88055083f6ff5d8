/*
 * Long-press handler for one colour option in the image mask screen. It first selects the colour
 * at once through the fragment's static helper. It then launches a save of the mask colour, using
 * the frame layout, on the IO dispatcher in the mask view model's scope. It returns true to
 * consume the press.
 */
package club.miletor.android.blocks.imageblockutils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.ViewModelKt;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class ImageMaskChildLongClickListener implements View.OnLongClickListener {
    public final View childView;
    public final int position;
    public final ImageMaskFragment fragment;
    public final List children;
    public final FrameLayout frameLayout;

    public ImageMaskChildLongClickListener(View view, int i, ImageMaskFragment imageMaskFragment, List list, FrameLayout frameLayout) {
        this.childView = view;
        this.position = i;
        this.fragment = imageMaskFragment;
        this.children = list;
        this.frameLayout = frameLayout;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        // Selection runs on the calling thread before the launch, so the chosen colour is already
        // applied when the background save is started.
        ImageMaskFragment.selectColorAt(this.fragment, this.children, this.childView, this.position);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.fragment.getMaskViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> this.fragment.saveMaskColor(this.frameLayout, continuation));
        return true;
    }
}
