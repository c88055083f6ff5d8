/*
 * A task that shows or hides the fragment's placeholder view layoutHintData according to the state
 * of one text block. With no editor it hides the placeholder at once. When the block at index 0 is
 * the only block, its text is empty and the placeholder is not already showing, it places the
 * placeholder below the editor's parent and fades it in, first starting placeholder setup if the
 * placeholder text is empty. When the placeholder is showing and any of those conditions fails, it
 * fades it out and hands the end of that animation to a TaskRunnable2.
 */
package club.miletor.android.blocks;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import club.miletor.android.databinding.FragmentBlocksListBinding;

import com.blankj.utilcode.util.SizeUtils;
import com.chinalwb.are.AREditText;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import unnamed.TaskRunnable2;
import unnamed.UiUtils;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class PlaceholderRunnable implements Runnable {
    public final BlocksListFragment fragment;
    public final AREditText editText;
    /**
     * Only whether text is empty is checked.
     */
    public final String text;
    /**
     * Only index 0 can bring the placeholder in.
     */
    public final int index;


    public PlaceholderRunnable(AREditText editText, BlocksListFragment blocksListFragment, int index, String text) {
        this.editText = editText;
        this.fragment = blocksListFragment;
        this.index = index;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AREditText aREditText = this.editText;
        BlocksListFragment blocksListFragment = this.fragment;
        if (aREditText == null) {
            ViewBinding binding = blocksListFragment.getBinding();
            ((FragmentBlocksListBinding) binding).layoutHintData.setVisibility(View.GONE);
            return;
        }
        // Fade the placeholder in below the first block while it is the only, empty one; otherwise fade it out
        if (this.index == 0 && ((BlockViewModel.Contextual) UiUtils.getContextual(blocksListFragment)).getBlockItems().size() < 2 && ((FragmentBlocksListBinding) blocksListFragment.getBinding()).layoutHintData.getVisibility() != View.VISIBLE && this.text.length() == 0) {
            CharSequence text = ((FragmentBlocksListBinding) blocksListFragment.getBinding()).placeholderHtmlText.getText();
            // initPlaceholder runs only when placeholderHtmlText is also empty. The placeholder is
            // positioned and shown either way.
            if (text.length() == 0) {
                // initPlaceholder runs in a coroutine in the blocks scope, so the layout and fade
                // below start without waiting for it.
                BuildersKt.launch(UiUtils.getBlocksScope(blocksListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (coroutineScope, continuation) -> blocksListFragment.initPlaceholder(continuation));
            }
            final View placeholderView = ((FragmentBlocksListBinding) blocksListFragment.getBinding()).layoutHintData;
            ViewGroup.LayoutParams layoutParams = ((FragmentBlocksListBinding) blocksListFragment.getBinding()).layoutHintData.getLayoutParams();
            final ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) layoutParams;
            ViewParent parent = aREditText.getParent();
            // The offset is the height of the editText's parent plus SizeUtils.dp2px(16.0f). That
            // parent must be a ConstraintLayout.
            layoutParams2.topMargin = ((ConstraintLayout) parent).getHeight() + SizeUtils.dp2px(16.0f);
            // For example, a parent 120 px high on a screen where 1 dp is 3 px gives a top margin
            // of 120 + 48 = 168 px.
            placeholderView.setLayoutParams(layoutParams2);
            // Alpha is set to 0 before the view becomes VISIBLE, so it starts from transparent
            // when the 100 ms fade to full opacity begins.
            placeholderView.setAlpha(0.0f);
            placeholderView.setVisibility(View.VISIBLE);
            placeholderView.animate().alpha(1.0f).setDuration(100L).start();
            return;
        }
        // A visible placeholder fades out as soon as a second block exists, the index is not 0 or
        // the text is non-empty; if it is not visible, or all three fade-in conditions still hold,
        // nothing happens.
        if (((FragmentBlocksListBinding) blocksListFragment.getBinding()).layoutHintData.getVisibility() == View.VISIBLE && (((BlockViewModel.Contextual) UiUtils.getContextual(blocksListFragment)).getBlockItems().size() >= 2 || this.index != 0 || this.text.length() > 0)) {
            ViewBinding binding = blocksListFragment.getBinding();
            ((FragmentBlocksListBinding) binding).layoutHintData.animate().alpha(0.0f).translationY(20.0f).setDuration(100L).withEndAction(new TaskRunnable2(blocksListFragment, (byte) 2)).start();
        }
    }
}
