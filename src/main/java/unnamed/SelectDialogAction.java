/*
 * Holds one SelectDialogFragment and does one of three jobs for it, chosen by kind. Kind 0 closes
 * the dialog through its NavController. Kind 1 binds one list row, styling the card-bag item and
 * its name from a Triple model and attaching a throttled click. Any other kind tests whether a
 * ViewData matches the range domain id in the fragment's current search state. Kinds 0 and 1
 * return Unit; the last returns a Boolean.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.database.fmsdaos.ViewData;
import club.miletor.android.filesystem.SelectDialogFragment;
import club.miletor.android.filesystem.SelectViewMode;
import club.miletor.android.utils.Util;

import com.blankj.utilcode.util.SizeUtils;
import com.drake.brv.BindingAdapter;
import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.layout.ShapeFrameLayout;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectDialogAction implements Function1 {
    public final byte kind;
    public final SelectDialogFragment fragment;

    public SelectDialogAction(SelectDialogFragment selectDialogFragment, byte b) {
        this.kind = b;
        this.fragment = selectDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // matches starts true and only a failed check clears it, so both the pop branch and the
        // test branch use it as their answer.
        boolean matches = true;
        Unit unit = Unit.INSTANCE;
        SelectDialogFragment selectDialogFragment = this.fragment;
        switch (this.kind) {
            case 0:
                NavController controller = FragmentKt.findNavController(selectDialogFragment);
                NavDestination destination = controller.getCurrentDestination();
                // controller.popBackStack() runs only when the current destination is the select dialog. A
                // null destination counts as no match, so the call is skipped.
                if (destination == null || destination.getId() != R.id.selectDialogFragment) {
                    matches = false;
                }
                if (matches) {
                    controller.popBackStack();
                }
                return unit;
            case 1:
                // For kind 1 the argument must be a BindingViewHolder whose model is a Triple. Its
                // third value, a Boolean, switches the styling, and its second value is the text
                // shown.
                BindingAdapter.BindingViewHolder onBind = (BindingAdapter.BindingViewHolder) obj;
                Triple triple = (Triple) onBind.getModel();
                View view = onBind.itemView;
                ShapeFrameLayout shapeFrameLayout = (ShapeFrameLayout) view.findViewById(R.id.cardBagItem);
                ShapeDrawableBuilder builder = shapeFrameLayout.getShapeDrawableBuilder();
                Context context = shapeFrameLayout.getContext();
                // When the third value is true, the item gets colorSecondaryContainer and an 18 dp
                // corner radius; otherwise it gets colorOnSurfaceVariant_0_08 and 8 dp. dp2px
                // converts these to pixels.
                builder.setSolidColor(AppKt.getThemeColor(context, ((Boolean) triple.getThird()).booleanValue() ? R.attr.colorSecondaryContainer : club.miletor.android.R.attr.colorOnSurfaceVariant_0_08)).setRadius(SizeUtils.dp2px(((Boolean) triple.getThird()).booleanValue() ? 18.0f : 8.0f)).intoBackground();
                TextView textView = (TextView) view.findViewById(R.id.cardBagName);
                Context context2 = textView.getContext();
                // The name text follows the same Boolean, choosing between the
                // colorOnSecondaryContainer and colorOnSurface_0_38 theme colors.
                textView.setTextColor(AppKt.getThemeColor(context2, ((Boolean) triple.getThird()).booleanValue() ? R.attr.colorOnSecondaryContainer : club.miletor.android.R.attr.colorOnSurface_0_38));
                textView.setText((CharSequence) triple.getSecond());
                // Clicks are throttled to 500 ms within the fragment's lifecycle scope. The
                // handler receives the fragment, the triple and the holder, with kind 12.
                Util.setThrottledClickWithInterval(shapeFrameLayout, LifecycleOwnerKt.getLifecycleScope(selectDialogFragment), 500L, (Function1) new DispatchFunction2(selectDialogFragment, triple, onBind, (byte) 12));
                return unit;
            default:
                ViewData viewData = (ViewData) obj;
                // The result is true only when the ViewData id equals getRangeDomainId of the
                // current state. That state value must be a SearchCardData, or the cast throws.
                if (viewData.getId() != ((SelectViewMode.SearchCardData) selectDialogFragment.getSelectViewMode().getMutableSearchState().getValue()).getRangeDomainId()) {
                    matches = false;
                }
                return Boolean.valueOf(matches);
        }
    }
}
