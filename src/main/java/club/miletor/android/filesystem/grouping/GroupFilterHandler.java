/*
 * Handles new-group input and fully binds label chips, with the kind byte choosing which. Kind 0
 * takes the typed group name. Non-empty text starts saveNewGroup on the IO dispatcher in the group
 * view model's scope, while empty text only shows a toast. Every other kind, installed as the
 * label adapter's onBind by GroupFilterBinder, picks the chip icon from the label id and applies
 * the selected or unselected colours. It then sets a throttled click on the row that forwards to
 * GroupFragmentActionHandler kind 2.
 */
package club.miletor.android.filesystem.grouping;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.utils.PopupDialogManage;
import club.miletor.android.utils.Util;

import com.drake.brv.BindingAdapter;
import com.hjq.shape.layout.ShapeLinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineStart;

public final class GroupFilterHandler implements Function1 {
    public final byte kind;
    public final GroupFilterAndGroupFragment fragment;

    public GroupFilterHandler(GroupFilterAndGroupFragment fragment, byte kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        byte b = this.kind;
        GroupFilterAndGroupFragment groupFilterAndGroupFragment = this.fragment;
        switch (b) {
            case 0:
                String input = (String) arg;
                // Only the empty string is rejected. Any other text, even a single space, starts
                // the save.
                if (input.length() > 0) {
                    BuildersKt.launch(ViewModelKt.getViewModelScope(groupFilterAndGroupFragment.getGroupViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, c) -> SaveNewGroupKt.saveNewGroup(groupFilterAndGroupFragment, input, c));
                } else {
                    String string = groupFilterAndGroupFragment.getString(R.string.group_filter_add_group_name_empty);
                    PopupDialogManage.showToast(string);
                }
                // Returns Boolean true on both paths, whether or not a save was started, while the
                // bind path returns Unit.
                return true;
            default:
                BindingAdapter.BindingViewHolder setupDefault = (BindingAdapter.BindingViewHolder) arg;
                Context context = setupDefault.getContext();
                // The icon follows the label id: -1 gets the review-today icon and 0 the star
                // icon. Any other id, for example 5, gets the tag icon.
                View root = setupDefault.itemView;
                ((ImageView) root.findViewById(R.id.labelIcon)).setImageResource(((GroupFilterAndGroupFragment.LabelData)setupDefault.getModel()).getId() == -1L ? R.drawable.ic_label_filter_review_today_14dp : (((GroupFilterAndGroupFragment.LabelData)setupDefault.getModel()).getId() == 0L ? R.drawable.label_filter_star_card_default_icon : R.drawable.label_filter_tag_default_icon));
                // These two styles must stay in step with the Boolean payload branch of
                // GroupFilterBinder, which restyles the same views without a rebind.
                if (((GroupFilterAndGroupFragment.LabelData)setupDefault.getModel()).isSelect()) {
                    ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) root.findViewById(R.id.labelBg);
                    shapeLinearLayout.getShapeDrawableBuilder().setSolidColor(AppKt.getThemeColor(context, R.attr.colorSecondaryContainer)).intoBackground();
                    ((TextView) root.findViewById(R.id.labelText)).setTextColor(AppKt.getThemeColor(groupFilterAndGroupFragment.requireContext(), R.attr.colorOnSecondaryContainer));
                    ((TextView) root.findViewById(R.id.labelText)).setText(((GroupFilterAndGroupFragment.LabelData)setupDefault.getModel()).getName());
                    ImageView imageView = (ImageView) root.findViewById(R.id.labelIcon);
                    imageView.clearColorFilter();
                    Context context2 = groupFilterAndGroupFragment.requireContext();
                    imageView.setColorFilter(AppKt.getThemeColor(context2, R.attr.colorOnSecondaryContainer));
                } else {
                    ShapeLinearLayout shapeLinearLayout3 = (ShapeLinearLayout) root.findViewById(R.id.labelBg);
                    shapeLinearLayout3.getShapeDrawableBuilder().setSolidColor(AppKt.getThemeColor(context, R.attr.colorOnSurfaceVariant_0_08)).intoBackground();
                    ((TextView) root.findViewById(R.id.labelText)).setTextColor(AppKt.getThemeColor(groupFilterAndGroupFragment.requireContext(), R.attr.colorOnSurface_0_38));
                    ((TextView) root.findViewById(R.id.labelText)).setText(((GroupFilterAndGroupFragment.LabelData)setupDefault.getModel()).getName());
                    ((ImageView) root.findViewById(R.id.labelIcon)).clearColorFilter();
                }
                Util util = Util.INSTANCE;
                // Row clicks are throttled to 500 ms in the fragment's lifecycle scope and routed
                // to GroupFragmentActionHandler kind 2 with this holder.
                Util.INSTANCE.setThrottledClickWithInterval(root, LifecycleOwnerKt.getLifecycleScope(groupFilterAndGroupFragment), 500L, new GroupFragmentActionHandler(groupFilterAndGroupFragment, setupDefault, (byte) 2));
                return Unit.INSTANCE;
        }
    }
}
