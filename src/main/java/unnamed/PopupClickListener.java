/*
 * Handles a tap on a colour swatch in a popup palette: it reads the colour from a swatch image's
 * tint, hands it to the owner chosen by kind, then shows one selection marker and hides the rest.
 * Each list entry is a Triple of view ids: first is matched against a tapped or container id,
 * second names the ImageView whose tint is the colour, and third names the marker view. Kinds 0 to
 * 3 do this inline for a font-colour style, a mask style, an auto-mark fragment and a fixed-point
 * dialog. Kinds 4 and 5 pass the same inputs to a static selectColorAt.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import club.miletor.android.BaseFragment;
import club.miletor.android.blocks.fixed_Point.FixedPointEditDialogFragment;
import club.miletor.android.blocks.fixed_Point.FixedPointViewModel;
import club.miletor.android.blocks.imageblockutils.ImageMaskFragment;
import club.miletor.android.blocks.imageblockutils.auto_mark.AutoMarkFragment;
import club.miletor.android.blocks.imageblockutils.auto_mark.AutoMarkViewModel;
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageFixedPointFragment;

import com.chinalwb.are.styles.basePopup.CommonPopupWindow;
import com.chinalwb.are.styles.toolitems.styles.AREStyleFontColor;
import com.chinalwb.are.styles.toolitems.styles.AREStyleMask;

import java.util.List;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class PopupClickListener implements View.OnClickListener {
    public final byte kind;
    /**
     * Root view searched with findViewById for every id in items.
     */
    public final View anchor;
    public final List items;
    public final CommonPopupWindow.ViewInterface popup;
    /**
     * Index into items of this swatch; its entry supplies the colour for every kind.
     */
    public final int position;

    /**
     * The fragment is cast to CommonPopupWindow.ViewInterface here, so a fragment that does not
     * implement it fails at construction rather than at the click.
     */
    public PopupClickListener(View view, int i, BaseFragment baseFragment, List list, byte b) {
        this.kind = b;
        this.anchor = view;
        this.position = i;
        this.popup = (CommonPopupWindow.ViewInterface) baseFragment;
        this.items = list;
    }

    public PopupClickListener(CommonPopupWindow.ViewInterface viewInterface, View view, List list, int i, byte b) {
        this.kind = b;
        this.popup = viewInterface;
        this.anchor = view;
        this.items = list;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        CommonPopupWindow.ViewInterface viewInterface = this.popup;
        View view2 = this.anchor;
        List list = this.items;
        int i = this.position;
        int i2 = 0;
        switch (b) {
            case 0:
                AREStyleFontColor aREStyleFontColor = (AREStyleFontColor) viewInterface;
                // Kinds 0 and 1 keep the same order: the history entry, then checked set to true,
                // then the colour applied.
                aREStyleFontColor.recordEditHistory();
                aREStyleFontColor.setChecked(true);
                // The colour is the default colour of the swatch image's tint list. checkNotNull
                // throws a NullPointerException if the image has no tint, after the history and
                // checked state have already been set.
                ColorStateList imageTintList = ((ImageView) view2.findViewById(((Number) ((Triple) list.get(i)).getSecond()).intValue())).getImageTintList();
                Integer valueOf = imageTintList != null ? Integer.valueOf(imageTintList.getDefaultColor()) : null;
                Intrinsics.checkNotNull(valueOf);
                aREStyleFontColor.applyColor(valueOf.intValue());
                // Example: with three entries whose first ids are A, B and C, a tap on the view
                // with id B shows only the marker named by the second entry's third id.
                while (i2 < list.size()) {
                    // Only the marker whose b id equals the tapped view's id becomes VISIBLE.
                    // All others become INVISIBLE and still keep their layout space.
                    view2.findViewById(((Number) ((Triple) list.get(i2)).getThird()).intValue()).setVisibility(((Number) ((Triple) list.get(i2)).getFirst()).intValue() == view.getId() ? View.VISIBLE : View.INVISIBLE);
                    i2++;
                }
                return;
            case 1:
                AREStyleMask aREStyleMask = (AREStyleMask) viewInterface;
                aREStyleMask.saveHistory();
                aREStyleMask.checked = true;
                ColorStateList imageTintList2 = ((ImageView) view2.findViewById(((Number) ((Triple) list.get(i)).getSecond()).intValue())).getImageTintList();
                Integer valueOf2 = imageTintList2 != null ? Integer.valueOf(imageTintList2.getDefaultColor()) : null;
                Intrinsics.checkNotNull(valueOf2);
                aREStyleMask.applyColorToSelection(valueOf2.intValue());
                while (i2 < list.size()) {
                    view2.findViewById(((Number) ((Triple) list.get(i2)).getThird()).intValue()).setVisibility(((Number) ((Triple) list.get(i2)).getFirst()).intValue() == view.getId() ? View.VISIBLE : View.INVISIBLE);
                    i2++;
                }
                return;
            case 2:
                // The colour is read before the state is updated; the new state keeps the current
                // model and swaps in only the colour.
                AutoMarkViewModel autoMarkViewModel = ((AutoMarkFragment) viewInterface).getAutoMarkViewModel();
                ColorStateList imageTintList3 = ((ImageView) view2.findViewById(((Number) ((Triple) list.get(i)).getSecond()).intValue())).getImageTintList();
                Integer valueOf3 = imageTintList3 != null ? Integer.valueOf(imageTintList3.getDefaultColor()) : null;
                Intrinsics.checkNotNull(valueOf3);
                int intValue = valueOf3.intValue();
                MutableStateFlow mutableStateFlow = autoMarkViewModel.state;
                mutableStateFlow.setValue(((AutoMarkViewModel.AutoStateData) mutableStateFlow.getValue()).copy(((AutoMarkViewModel.AutoStateData) mutableStateFlow.getValue()).getModel(), intValue));
                while (i2 < list.size()) {
                    View findViewById = view2.findViewById(((Number) ((Triple) list.get(i2)).getThird()).intValue());
                    // Unlike the other inline kinds, the marker is chosen by the first id of the
                    // entry at position, not by the tapped view's id, so this swatch's marker
                    // shows whichever view was tapped.
                    FrameLayout frameLayout = (FrameLayout) view2.findViewById(((Number) ((Triple) list.get(i)).getFirst()).intValue());
                    findViewById.setVisibility(((Number) ((Triple) list.get(i2)).getFirst()).intValue() == frameLayout.getId() ? View.VISIBLE : View.INVISIBLE);
                    i2++;
                }
                return;
            case 3:
                FixedPointViewModel fixedPointViewModel = ((FixedPointEditDialogFragment) viewInterface).getFixedPointViewModel();
                ColorStateList imageTintList4 = ((ImageView) view2.findViewById(((Number) ((Triple) list.get(i)).getSecond()).intValue())).getImageTintList();
                Integer valueOf4 = imageTintList4 != null ? Integer.valueOf(imageTintList4.getDefaultColor()) : null;
                Intrinsics.checkNotNull(valueOf4);
                // The colour int is written straight into the progress value, with no history
                // step.
                fixedPointViewModel.progress.setValue(valueOf4);
                while (i2 < list.size()) {
                    view2.findViewById(((Number) ((Triple) list.get(i2)).getThird()).intValue()).setVisibility(((Number) ((Triple) list.get(i2)).getFirst()).intValue() == view.getId() ? View.VISIBLE : View.INVISIBLE);
                    i2++;
                }
                return;
            case 4:
                // Kinds 4 and 5 do none of the work above in this class; the fragment's static
                // method receives list, anchor and position.
                ImageFixedPointFragment.selectColorAt((ImageFixedPointFragment) viewInterface, list, view2, i);
                return;
            default:
                ImageMaskFragment.selectColorAt((ImageMaskFragment) viewInterface, list, view2, i);
                return;
        }
    }
}
