/*
 * Captures the text style over a fixed character range of a rich-text editor and hands it to the
 * block view model as format painter data. It then collapses the selection and confirms with a
 * toast. Fragment, editor, range and paint type are fixed at construction, so each invocation
 * captures from the editor's current contents.
 */
package unnamed;

import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.BlocksListFragment;
import club.miletor.android.utils.PopupDialogManage;

import com.chinalwb.are.AREditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Starts the format painter with the style of the selected text range.
 */
public final class ApplyPaintBlockAction implements Function0
{
    public final BlocksListFragment fragment;
    public final AREditText editText;
    public final byte paintType;
    public final int start;
    public final int end;
    
    public ApplyPaintBlockAction(final BlocksListFragment fragment, final AREditText editText, final int start, final int end, final int paintType) {
        this.fragment = fragment;
        this.editText = editText;
        // The int is narrowed to a byte, keeping only its low 8 bits, so values outside -128..127
        // wrap; for example 300 becomes 44.
        this.paintType = (byte)paintType;
        this.start = start;
        this.end = end;
    }
    
    @Override
    public final Object invoke() {
        final BlocksListFragment fragment = this.fragment;
        final BlockViewModel model = fragment.getBlockViewModel();
        final AREditText editText = this.editText;
        model.setFormatPainter(editText.getFormatPainterData(this.start, this.end), this.paintType, true);
        final int end = this.end;
        // Putting both selection ends at end removes the highlighted range and leaves the caret
        // just after the captured text.
        editText.setSelection(end, end);
        final String string = fragment.getString(R.string.format_paint_block_start);
        // Throws NullPointerException before the toast if the resource lookup returned null.
        string.getClass();
        PopupDialogManage.showToast(string);
        return Unit.INSTANCE;
    }
}
