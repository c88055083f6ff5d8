/*
 * One OnClickListener class serves many views: each instance holds a target object and a classId,
 * and onClick casts target to the type that classId fixes and runs that case's action. The actions
 * fall into a few groups: applying or toggling rich-text editor style items, calling a Kotlin
 * callback, popping or navigating the fragment back stack, opening a text input dialog for an
 * editor block holder, and changing image fixed-point or mask state in the block view model.
 * Nothing is shared between instances; every case works only through its own target and the
 * clicked view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.core.view.ViewKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.BlocksListRVAdapter;
import club.miletor.android.blocks.imageblockutils.CropImageFragment;
import club.miletor.android.blocks.imageblockutils.ImageMaskFragment;
import club.miletor.android.blocks.imageblockutils.imageFull.ImageFullFragment;
import club.miletor.android.blocks.imageblockutils.image_fixed_point.ImageFixedPointFragment;
import club.miletor.android.blocks.imageblockutils.view.MaskDragScaleView;
import club.miletor.android.blocks.view_holder.BlockViewHolder;
import club.miletor.android.blocks.view_holder.editorblock.EditorArticleViewHolder;
import club.miletor.android.blocks.view_holder.editorblock.EditorImageViewHolder;
import club.miletor.android.blocks.view_holder.editorblock.EditorLaTexViewHolder;
import club.miletor.android.databinding.FragmentImageMaskBinding;
import club.miletor.android.filesystem.ContactUsFragment;
import club.miletor.android.filesystem.domain.DomainManageFragment;
import club.miletor.android.filesystem.domain.HomeFragment;
import club.miletor.android.filesystem.grouping.CardBagConsultPlanFragment;
import club.miletor.android.filesystem.grouping.CardBagMemoryFragment;
import club.miletor.android.filesystem.market.MarketFragment;
import club.miletor.android.filesystem.user.EditFormatSortFragment;
import club.miletor.android.utils.PopupDialogManage;

import com.blankj.utilcode.util.StringUtils;
import com.chinalwb.are.AREditText;
import com.chinalwb.are.Util;
import com.chinalwb.are.UtilKt;
import com.chinalwb.are.styles.toolitems.styles.AREStyleAlignment;
import com.chinalwb.are.styles.toolitems.styles.AREStyleBold;
import com.chinalwb.are.styles.toolitems.styles.AREStyleFixedPoint;
import com.chinalwb.are.styles.toolitems.styles.AREStyleFontColor;
import com.chinalwb.are.styles.toolitems.styles.AREStyleItalic;
import com.chinalwb.are.styles.toolitems.styles.AREStyleListBullet;
import com.chinalwb.are.styles.toolitems.styles.AREStyleListNumber;
import com.chinalwb.are.styles.toolitems.styles.AREStyleListTodo;
import com.chinalwb.are.styles.toolitems.styles.AREStyleMask;
import com.chinalwb.are.styles.toolitems.styles.AREStyleMulticolorUnderline;
import com.chinalwb.are.styles.toolitems.styles.AREStyleStrikethrough;
import com.chinalwb.are.styles.toolitems.styles.AREStyleSubscript;
import com.chinalwb.are.styles.toolitems.styles.AREStyleSuperscript;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

import kotlinx.coroutines.flow.MutableStateFlow;

// Shared click listener; classId selects which target type handles the click.
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixes the runtime type that target must have. A wrong pairing only fails, with a
     * ClassCastException, when the view is clicked. Any value above 28 does nothing.
     */
    public final byte classId;
    /**
     * The object the click acts on. Its required type depends on classId, for example an
     * AREStyleBold for 1, a Function0 for 13, a Function1 for 16, or a fragment for the navigation
     * cases.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a mismatched target and classId go unnoticed until
     * the first click.
     */
    public ClickDispatcher(Object target, byte classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Read once into a local so every case casts the same reference.
        Object target = this.target;
        switch (this.classId) {
            // The plain style cases (0, 1, 4, 5, 6, 10, 11, 12) only call applyStyle(0) on their
            // tool item, and each passes the same argument 0.
            case 0:
                ((AREStyleAlignment) target).applyStyle(0);
                return;
            case 1:
                ((AREStyleBold) target).applyStyle(0);
                return;
            case 2:
                {
                    // Fixed-point toggle: history is saved before the checked state or the value
                    // changes, then the new packed value is applied and the clear action runs.
                    AREStyleFixedPoint point = (AREStyleFixedPoint) target;
                    point.saveHistory();
                    // The old state picks the branch. A click on an unchecked point assigns a
                    // color and a fresh index, and a click on a checked point turns it back to the
                    // unchecked color.
                    boolean wasChecked = point.isChecked();
                    point.setChecked(!wasChecked);
                    // Holds a color int and an index int combined by Util.packInts. The unchecked
                    // branch reads the index back from the low 32 bits of the stored value.
                    long packedColor;
                    if (!wasChecked) {
                        Integer customColor = point.getDefaultColor();
                        // A custom default color wins; when it is null, R.color.maskColor4 from
                        // the editor's context is used.
                        int color = customColor != null ? customColor.intValue() : point.getEditText().getContext().getColor(R.color.maskColor4);
                        AREditText editText = (AREditText) point.getEditText();
                        // Each newly checked point gets the next index from the editor.
                        editText.maxFixedPointId = editText.maxFixedPointId + 1;
                        // Example: if maxFixedPointId was 4, the point is packed with index 5, and
                        // the editor now records 5 as its highest index.
                        packedColor = Util.packInts(color, editText.maxFixedPointId);
                    } else {
                        // The unchecked color comes from the theme attribute UNCHECKED_COLOR of
                        // the editor's context, not from a color resource.
                        Context context = point.getEditText().getContext();
                        int uncheckedColor = UtilKt.resolveColorAttr(context, R.attr.UNCHECKED_COLOR);
                        // currentColor may be null, and then the index packed below is 0.
                        Long storedValue = point.currentColor();
                        // Keep the low 32 bits of the stored value as the index.
                        packedColor = Util.packInts(uncheckedColor, storedValue != null ? (int) (storedValue.longValue() & 0xffffffffL) : 0);
                    }
                    // The value is applied before the clear action runs, so the clear action sees
                    // the new packed value.
                    point.setValueAndApply(packedColor);
                    point.getClearAction().invoke();
                    return;
                }
            case 3:
                ((AREStyleFontColor) target).showColorPopup();
                return;
            case 4:
                ((AREStyleItalic) target).applyStyle(0);
                return;
            case 5:
                ((AREStyleListBullet) target).applyStyle(0);
                return;
            case 6:
                ((AREStyleListNumber) target).applyStyle(0);
                return;
            case 7:
                {
                    AREStyleListTodo todo = (AREStyleListTodo) target;
                    todo.applyStyle(0);
                    todo.getBlocks().invoke(todo.isChecked(), todo);
                    return;
                }
            case 8:
                {
                    AREStyleMask mask = (AREStyleMask) target;
                    // Mask style: the style is applied first, then the item's onDismiss callback
                    // runs.
                    mask.applyStyle(0);
                    mask.onDismiss.invoke();
                    return;
                }
            case 9:
                {
                    AREStyleMulticolorUnderline underline = (AREStyleMulticolorUnderline) target;
                    // Multicolor underline: after the style is applied, the item's reset callback
                    // runs.
                    underline.applyStyle(0);
                    underline.getOnReset().invoke();
                    return;
                }
            case 10:
                ((AREStyleStrikethrough) target).applyStyle(0);
                return;
            case 11:
                ((AREStyleSubscript) target).applyStyle(0);
                return;
            case 12:
                ((AREStyleSuperscript) target).applyStyle(0);
                return;
            case 13:
                {
                    // Runs the callback without arguments; the clicked view is not passed on.
                    Function0 function = (Function0) target;
                    function.invoke();
                    return;
                }
            case 14:
                {
                    // Back button: it pops only when the current destination is this fragment's
                    // own id. A second click that arrives after the screen has already changed
                    // therefore does not pop an unrelated destination.
                    NavController controller = FragmentKt.findNavController((CardBagConsultPlanFragment) target);
                    NavDestination destination = controller.getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.cardBagConsultPlanFragment) {
                        // popBackStack removes only the top destination.
                        controller.popBackStack();
                    }
                    return;
                }
            case 15:
                {
                    // Same guarded pop as case 14, checked against the card-bag memory
                    // destination.
                    NavController controller = FragmentKt.findNavController((CardBagMemoryFragment) target);
                    NavDestination destination = controller.getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.cardBagMemoryFragment) {
                        controller.popBackStack();
                    }
                    return;
                }
            case 16:
                {
                    // Unlike case 13, the callback receives the clicked view as its single
                    // argument.
                    Function1 function = (Function1) target;
                    function.invoke(view);
                    return;
                }
            case 17:
                {
                    // Same guarded pop, checked against the contact-us destination.
                    NavController controller = FragmentKt.findNavController((ContactUsFragment) target);
                    NavDestination destination = controller.getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.contactUsFragment) {
                        controller.popBackStack();
                    }
                    return;
                }
            case 18:
                {
                    // This back action has no destination check, so every click pops, including
                    // repeated quick clicks.
                    FragmentKt.findNavController((CropImageFragment) target).popBackStack();
                    return;
                }
            case 19:
                {
                    DomainManageFragment fragment = (DomainManageFragment) target;
                    // The nav controller is looked up twice, once for the check and once for the
                    // pop. Both lookups start from the same fragment.
                    NavDestination destination = FragmentKt.findNavController(fragment).getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.domainManageFragment) {
                        FragmentKt.findNavController(fragment).popBackStack();
                    }
                    return;
                }
            case 20:
                {
                    // Same guarded pop, checked against the edit-format-sort destination.
                    NavController controller = FragmentKt.findNavController((EditFormatSortFragment) target);
                    NavDestination destination = controller.getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.editFormatSortFragment) {
                        controller.popBackStack();
                    }
                    return;
                }
            case 21:
                {
                    EditorArticleViewHolder holder = (EditorArticleViewHolder) target;
                    int holderType = EditorArticleViewHolder.VIEW_TYPE;
                    RecyclerView.Adapter bindingAdapter = holder.getBindingAdapter();
                    // adapter is null when the holder is not bound to a BlocksListRVAdapter. The
                    // null is still handed to the dialog action.
                    BlocksListRVAdapter adapter = bindingAdapter instanceof BlocksListRVAdapter ? (BlocksListRVAdapter) bindingAdapter : null;
                    // The position is captured at click time. If the list changes while the dialog
                    // is open, the action still uses this old position.
                    int position = holder.getBindingAdapterPosition();
                    // The tip text comes from string resources, with no format arguments.
                    String tips = StringUtils.getString(R.string.block_set_black_dialog_tips_text, null);
                    // The input dialog starts with the holder's current reverse text.
                    // AdapterPositionAction kind 0 carries the adapter and the captured position
                    // to the confirm step.
                    PopupDialogManage.showInputDialog(tips, holder.getReverseText().getText().toString(), null, null, new AdapterPositionAction((byte) 0, adapter, position));
                    return;
                }
            case 22:
                {
                    EditorImageViewHolder holder = (EditorImageViewHolder) target;
                    int holderType = EditorImageViewHolder.VIEW_TYPE;
                    String tips = StringUtils.getString(R.string.block_set_black_dialog_tips_text, null);
                    // The image holder passes itself through ByteSwitchFunction case 20, not an
                    // adapter and position.
                    PopupDialogManage.showInputDialog(tips, holder.getReverseText().getText().toString(), null, null, new ByteSwitchFunction(holder, (byte) 20));
                    return;
                }
            case 23:
                {
                    EditorLaTexViewHolder holder = (EditorLaTexViewHolder) target;
                    int holderType = EditorLaTexViewHolder.VIEW_TYPE;
                    RecyclerView.Adapter bindingAdapter = holder.getBindingAdapter();
                    // Same lookup as case 21; adapter may be null here as well.
                    BlocksListRVAdapter adapter = bindingAdapter instanceof BlocksListRVAdapter ? (BlocksListRVAdapter) bindingAdapter : null;
                    int position = holder.getBindingAdapterPosition();
                    String tips = StringUtils.getString(R.string.block_set_black_dialog_tips_text, null);
                    // Identical to case 21 except that AdapterPositionAction gets kind 1.
                    PopupDialogManage.showInputDialog(tips, holder.getReverseText().getText().toString(), null, null, new AdapterPositionAction((byte) 1, adapter, position));
                    return;
                }
            case 24:
                {
                    // Forward navigation: the action to the domain-manage screen is taken only
                    // while home is the current destination. A repeated click after leaving home
                    // is ignored instead of firing the action from another screen.
                    NavController controller = FragmentKt.findNavController((HomeFragment) target);
                    NavDestination destination = controller.getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.homeFragment) {
                        controller.navigate(R.id.action_homeFragment_to_domainManageFragment, null);
                    }
                    return;
                }
            case 25:
                {
                    ImageFixedPointFragment fragment = (ImageFixedPointFragment) target;
                    // requireContext needs the fragment to be attached when the click arrives.
                    Context context = fragment.requireContext();
                    AppKt.vibrate2(context, 30L, 20);
                    MutableStateFlow fixedPointFlow = fragment.getBlockViewModel().imageFixedPointData;
                    BlockViewModel.ImageFixedPointData fixedPointData = (BlockViewModel.ImageFixedPointData) fixedPointFlow.getValue();
                    // Writes a copy back with only the fixed-height mode flipped, for example true
                    // becomes false, and with height and color unchanged. Setting a new value on
                    // the MutableStateFlow lets its collectors see the change.
                    fixedPointFlow.setValue(fixedPointData.copy(!fixedPointData.isFixedHeightModel(),
                            fixedPointData.getFixedHeight(), fixedPointData.getFixedPointColor()));
                    return;
                }
            case 26:
                {
                    NavController controller = FragmentKt.findNavController((ImageFullFragment) target);
                    NavDestination destination = controller.getCurrentDestination();
                    if (destination != null && destination.getId() == R.id.imageFullFragment) {
                        controller.popBackStack();
                    }
                    return;
                }
            case 27:
                {
                    ImageMaskFragment fragment = (ImageMaskFragment) target;
                    Context context = fragment.requireContext();
                    AppKt.vibrate2(context, 30L, 20);
                    // While the mask data is not active, the new mask copies the size of the mask
                    // being touched. Otherwise a default mask is added.
                    if (!((BlockViewModel.ImageMaskData) fragment.getBlockViewModel().imageMaskFlow.getValue()).active) {
                        ViewBinding binding = fragment.getBinding();
                        // Use the size of the currently touched mask, if any.
                        for (View child : (List<View>) SequencesKt.toList(ViewKt.getAllViews(((FragmentImageMaskBinding) binding).markLayout))) {
                            if (child instanceof MaskDragScaleView) {
                                MaskDragScaleView maskView = (MaskDragScaleView) child;
                                if (maskView.getTouchFlag()) {
                                    BlockViewModel model = fragment.getBlockViewModel();
                                    int height = maskView.getOneselfRect().height();
                                    ViewBinding containerBinding = fragment.getBinding();
                                    // Passes the container's layout-params height and the touched
                                    // mask's own rect height, then returns so that no default mask
                                    // is added as well.
                                    model.addMaskLike(((FragmentImageMaskBinding) containerBinding).markLayout.getLayoutParams().height, height);
                                    return;
                                }
                            }
                        }
                        // Reached when no mask view is touched, so a default mask is added.
                        fragment.getBlockViewModel().addDefaultMask();
                        return;
                    }
                    fragment.getBlockViewModel().addDefaultMask();
                    return;
                }
            case 28:
                {
                    NavController controller = FragmentKt.findNavController((MarketFragment) target);
                    NavDestination destination = controller.getCurrentDestination();
                    // Same guarded pop, checked against the market destination.
                    if (destination != null && destination.getId() == R.id.marketFragment) {
                        controller.popBackStack();
                    }
                    return;
                }
        }
    }
}
