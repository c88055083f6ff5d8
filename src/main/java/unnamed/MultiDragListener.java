/*
 * Handles system drag-and-drop on three screens, picked by kind: 0 pairs a blocks list fragment
 * with its recycler view, 1 pairs a shape view with the fixed-point edit dialog, and any other
 * value pairs a button with the grouping fragment. Each branch follows the same cycle. On drag
 * start it decides by MIME type whether to accept, and on enter and exit it toggles a highlight on
 * its target view. On drop it clears the highlight, requests read access to the dropped content,
 * and hands text, images, audio, PDF or Word files to that screen's view model.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.AppKt;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;
import club.miletor.android.blocks.BlockDialogAction;
import club.miletor.android.blocks.BlockRecyclerView;
import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.BlocksListCallback;
import club.miletor.android.blocks.BlocksListFragment;
import club.miletor.android.blocks.fixed_Point.FixedPointEditDialogFragment;
import club.miletor.android.blocks.fixed_Point.FixedPointViewModel;
import club.miletor.android.databinding.FragmentBlocksListBinding;
import club.miletor.android.filesystem.grouping.GroupFragmentActionHandler;
import club.miletor.android.filesystem.grouping.GroupingFragment;
import club.miletor.android.utils.PopupDialogManage;
import club.miletor.android.utils.UtilKt;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.button.MaterialButton;
import com.hjq.shape.view.ShapeView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.FlowKt;

// Drag listener shared by the blocks list, the fixed-point editor and the grouping screen; kind selects which.
public final class MultiDragListener implements View.OnDragListener {

    /**
     * Selects the branch in onDrag. It also fixes which concrete types first and second must hold,
     * because each branch casts them without checking.
     */
    public final byte kind;

    public final Object first;

    public final Object second;

    /**
     * Operands come before the selector. A pair whose types do not fit kind is accepted here and
     * fails only when the first drag event arrives, with a ClassCastException.
     */
    public MultiDragListener(Object obj, Object obj1, byte b) {
        kind = b;
        first = obj;
        second = obj1;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        // Only drag-started returns its own decision. Every other action, including drop, enter,
        // exit, location and ended, reaches return z, so the listener reports true for all of
        // them.
        boolean z = true;
        switch (kind) {
            case (byte) 0: {
                BlocksListFragment fragment = (BlocksListFragment) first;
                BlockRecyclerView recyclerView = (BlockRecyclerView) second;
                // The integers are the DragEvent action constants: 1 drag started, 3 drop, 5
                // entered, 6 exited. Location and ended have no case here and only return true.
                int action = dragEvent.getAction();
                if (action == 1) {
                    // Drag started: accept only when every offered MIME type (besides text/html) is supported
                    if (((BlockViewModel.Contextual) UiUtils.getContextual(fragment)).isEditMode()) {
                        // Outside edit mode, or with no clip description, drag-started returns
                        // false, so the system sends this view no further events for that drag.
                        ClipDescription description = dragEvent.getClipDescription();
                        if (description != null) {
                            // Families are tested in a fixed order: text, images, the three audio
                            // types, PDF, legacy Word, then modern Word. Only the matches of the
                            // first family that has any are kept. filterMimeTypes returns null
                            // when nothing matches, and that null is what moves the chain on.
                            String[] filterMimes = description.filterMimeTypes("text/plain");
                            if (filterMimes == null) {
                                filterMimes = description.filterMimeTypes("image/*");
                                if (filterMimes == null) {
                                    filterMimes = description.filterMimeTypes("audio/mp4");
                                    if (filterMimes == null) {
                                        filterMimes = description.filterMimeTypes("audio/mpeg");
                                        if (filterMimes == null) {
                                            filterMimes = description.filterMimeTypes("audio/aac");
                                            if (filterMimes == null) {
                                                filterMimes = description.filterMimeTypes("application/pdf");
                                                if (filterMimes == null) {
                                                    filterMimes = description.filterMimeTypes("application/msword");
                                                    if (filterMimes == null) {
                                                        filterMimes = description.filterMimeTypes("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (filterMimes != null) {
                                int mimeTypeCount = description.getMimeTypeCount();
                                String[] filterMimes2 = description.filterMimeTypes("text/html");
                                // Only the chosen family is counted, so a clip mixing two
                                // supported families is refused. For example, text/plain plus
                                // text/html gives 2 - 1 = 1, equal to one text match, and is
                                // accepted. image/png plus application/pdf gives 2 - 0 = 2 against
                                // one image match, and is refused.
                                if (mimeTypeCount - (filterMimes2 != null ? filterMimes2.length : 0) == filterMimes.length) {
                                    // Before accepting, the focused block loses focus and the soft
                                    // keyboard is hidden, so no text field in the list stays in
                                    // editing while the drag runs.
                                    View focusedChild = ((FragmentBlocksListBinding) fragment.getBinding()).documentRecyclerView.getFocusedChild();
                                    if (focusedChild != null) {
                                        focusedChild.clearFocus();
                                    }
                                    KeyboardUtils.hideSoftInput(((FragmentBlocksListBinding) fragment.getBinding()).documentRecyclerView);
                                    return true;
                                }
                            }
                        }
                    }
                    return false;
                } else {
                    switch (action) {
                        // Drop: the card border is reset to the same stroke colour and size as the
                        // exit case, removing the highlight set on enter.
                        case 3:
                            ((FragmentBlocksListBinding) fragment.getBinding()).cardFrame.getShapeDrawableBuilder().setStrokeColor(AppKt.getThemeColor(fragment.requireContext(), R.attr.colorCardStroke)).setStrokeSize(fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.cardStrokeSize)).intoBackground();
                            // Grants this activity read access to the content URIs carried in the
                            // drop. This is requested before any of the import calls below read
                            // those URIs.
                            fragment.requireActivity().requestDragAndDropPermissions(dragEvent);
                            // While the list is in search state, a drop only shows a tip and
                            // imports nothing, even though drag-start does not look at this state.
                            if (fragment.getBlockViewModel().isSearchState()) {
                                UiUtils.showStringRes(fragment, R.string.slide_model_off_drop_tips);
                            } else {
                                ClipDescription clipDescription = dragEvent.getClipDescription();
                                // The drop is routed in the same priority as the start check, text
                                // first. Text is handed to readDroppedText together with a
                                // BlockDialogAction and a DropPermissionCallback built from this
                                // fragment and event.
                                if ((clipDescription != null ? clipDescription.filterMimeTypes("text/plain") : null) != null) {
                                    UtilKt.readDroppedText(dragEvent, new BlockDialogAction(fragment, recyclerView, dragEvent), new DropPermissionCallback(fragment, dragEvent, (byte) 2));
                                } else {
                                    ClipDescription clipDescription2 = dragEvent.getClipDescription();
                                    if ((clipDescription2 != null ? clipDescription2.filterMimeTypes("image/*") : null) != null) {
                                        BaseViewModel model = fragment.getBaseViewModel();
                                        ArrayList<Uri> images = new ArrayList<>();
                                        // Every clip item contributes its URI. Unlike PDF and Word
                                        // below, multi-item image drops are not cut down to the
                                        // first item.
                                        int itemCount = dragEvent.getClipData().getItemCount();
                                        for (int i = 0; i < itemCount; i++) {
                                            images.add(dragEvent.getClipData().getItemAt(i).getUri());
                                        }
                                        model.importFile(BaseViewModel.ImportType.IMAGE_TYPE, images, new BlocksListActions(fragment, (byte) 12), null, null, null);
                                    } else {
                                        ClipDescription clipDescription3 = dragEvent.getClipDescription();
                                        // The audio test is inverted. If any of the three audio
                                        // types matches, control skips the PDF and Word tests and
                                        // falls out of these ifs to the audio import after them;
                                        // PDF and then Word are checked only when no audio type
                                        // matches.
                                        if ((clipDescription3 != null ? clipDescription3.filterMimeTypes("audio/mp4") : null) == null) {
                                            ClipDescription clipDescription4 = dragEvent.getClipDescription();
                                            if ((clipDescription4 != null ? clipDescription4.filterMimeTypes("audio/mpeg") : null) == null) {
                                                ClipDescription clipDescription5 = dragEvent.getClipDescription();
                                                if ((clipDescription5 != null ? clipDescription5.filterMimeTypes("audio/aac") : null) == null) {
                                                    ClipDescription clipDescription6 = dragEvent.getClipDescription();
                                                    if ((clipDescription6 != null ? clipDescription6.filterMimeTypes("application/pdf") : null) != null) {
                                                        // PDF import takes only the first clip item, so with
                                                        // two PDFs dropped the second is ignored. break
                                                        // leaves the action switch before the audio import
                                                        // below.
                                                        fragment.getBaseViewModel().importFile(BaseViewModel.ImportType.PDF_TYPE, CollectionsKt.listOf(dragEvent.getClipData().getItemAt(0).getUri()), new BlocksListActions(fragment, (byte) 14), null, null, null);
                                                        break;
                                                    } else {
                                                        ClipDescription clipDescription7 = dragEvent.getClipDescription();
                                                        if ((clipDescription7 != null ? clipDescription7.filterMimeTypes("application/msword") : null) == null) {
                                                            ClipDescription clipDescription8 = dragEvent.getClipDescription();
                                                            // With neither Word type present, the drop matched
                                                            // no family and break leaves without importing. If
                                                            // either type is present, control falls out to the
                                                            // Word import.
                                                            if ((clipDescription8 != null ? clipDescription8.filterMimeTypes("application/vnd.openxmlformats-officedocument.wordprocessingml.document") : null) == null) {
                                                                break;
                                                            }
                                                        }
                                                        // Word import also uses only the first item. Unlike
                                                        // the other imports in this branch, its callback is
                                                        // a BlocksListCallback rather than a
                                                        // BlocksListActions.
                                                        fragment.getBaseViewModel().importFile(BaseViewModel.ImportType.WORD_TYPE, CollectionsKt.listOf(dragEvent.getClipData().getItemAt(0).getUri()), new BlocksListCallback(fragment, (byte) 21), null, null, null);
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                        // Reached only when one of the audio types matched. All
                                        // items are imported, so dropping an mp4 file and an aac
                                        // file together gives a list of two URIs.
                                        BaseViewModel model = fragment.getBaseViewModel();
                                        ArrayList<Uri> audios = new ArrayList<>();
                                        int itemCount = dragEvent.getClipData().getItemCount();
                                        for (int i = 0; i < itemCount; i++) {
                                            audios.add(dragEvent.getClipData().getItemAt(i).getUri());
                                        }
                                        model.importFile(BaseViewModel.ImportType.AUDIO_TYPE, audios, new BlocksListActions(fragment, (byte) 13), null, null, null);
                                    }
                                }
                            }
                            break;
                        // Entered: the card border is drawn in the theme's primary colour at 2 dp,
                        // marking the list as the drop target.
                        case 5:
                            ((FragmentBlocksListBinding) fragment.getBinding()).cardFrame.getShapeDrawableBuilder().setStrokeColor(AppKt.getThemeColor(fragment.requireContext(), R.attr.colorPrimary)).setStrokeSize(SizeUtils.dp2px(2.0f)).intoBackground();
                            break;
                        // Exited: restores the default card stroke colour and dimension, the same
                        // values the drop case sets.
                        case 6:
                            ((FragmentBlocksListBinding) fragment.getBinding()).cardFrame.getShapeDrawableBuilder().setStrokeColor(AppKt.getThemeColor(fragment.requireContext(), R.attr.colorCardStroke)).setStrokeSize(fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.cardStrokeSize)).intoBackground();
                            break;
                    }
                }
                return z;
            }
            // Fixed-point editor: the shape view is the drop target, and the dialog supplies both
            // view models.
            case (byte) 1: {
                ShapeView shapeView = (ShapeView) first;
                FixedPointEditDialogFragment fragment = (FixedPointEditDialogFragment) second;
                switch (dragEvent.getAction()) {
                    case 1:
                        ClipDescription description2 = dragEvent.getClipDescription();
                        if (description2 != null) {
                            // Only images and the three audio types are accepted here, in that
                            // order. Text, PDF and Word are refused, and there is no edit-mode
                            // check.
                            String[] filterMimes3 = description2.filterMimeTypes("image/*");
                            if (filterMimes3 == null) {
                                filterMimes3 = description2.filterMimeTypes("audio/mp4");
                                if (filterMimes3 == null) {
                                    filterMimes3 = description2.filterMimeTypes("audio/mpeg");
                                    if (filterMimes3 == null) {
                                        filterMimes3 = description2.filterMimeTypes("audio/aac");
                                    }
                                }
                            }
                            if (filterMimes3 != null) {
                                int mimeTypeCount2 = description2.getMimeTypeCount();
                                String[] filterMimes4 = description2.filterMimeTypes("text/html");
                                // Same rule as the blocks list: apart from text/html, every
                                // offered type must belong to the first matching family, so
                                // image/jpeg plus audio/mpeg is refused.
                                if (mimeTypeCount2 - (filterMimes4 != null ? filterMimes4.length : 0) == filterMimes3.length) {
                                    return true;
                                }
                            }
                        }
                        // Returning false ends this view's part in the drag, so a refused clip
                        // never reaches the drop code or the 16-item check below.
                        return false;
                    case 3:
                        // A zero stroke removes the border drawn on enter, the same as the exit
                        // case.
                        shapeView.getShapeDrawableBuilder().setStrokeSize(0).intoBackground();
                        fragment.requireActivity().requestDragAndDropPermissions(dragEvent);
                        ClipDescription description3 = dragEvent.getClipDescription();
                        if ((description3 != null ? description3.filterMimeTypes("image/*") : null) != null) {
                            // The current item count is read from the value of the view model's
                            // items flow. The limit of 16 covers existing items plus dropped ones.
                            int size = ((List) FlowKt.asStateFlow(fragment.getFixedPointViewModel().items).getValue()).size();
                            // For example, 14 items plus 3 dropped is 17, which exceeds 16, so the
                            // toast shows the limit and nothing is imported. 14 plus 2 is exactly
                            // 16 and is allowed. The whole drop is refused, never trimmed to fit.
                            if (dragEvent.getClipData().getItemCount() + size > 16) {
                                PopupDialogManage.showToast(fragment.getString(R.string.card_edit_fixed_point_max_item_tips, "16"));
                            } else {
                                FixedPointViewModel model = fragment.getFixedPointViewModel();
                                BaseViewModel model1 = fragment.getViewModel();
                                ArrayList<Uri> images = new ArrayList<>();
                                int itemCount = dragEvent.getClipData().getItemCount();
                                for (int i = 0; i < itemCount; i++) {
                                    images.add(dragEvent.getClipData().getItemAt(i).getUri());
                                }
                                // The image list and the dialog's BaseViewModel both go to the
                                // fixed-point view model, with a FixedPointEditHandler as the
                                // callback.
                                model.importPixedPointImage(model1, images, new FixedPointEditHandler(fragment, (byte) 7));
                            }
                        } else {
                            ClipDescription description4 = dragEvent.getClipDescription();
                            // Inverted test as in the blocks branch: a match on any audio type
                            // falls through to the audio import, and when none matches, break
                            // leaves without importing.
                            if ((description4 != null ? description4.filterMimeTypes("audio/mp4") : null) == null) {
                                ClipDescription description5 = dragEvent.getClipDescription();
                                if ((description5 != null ? description5.filterMimeTypes("audio/mpeg") : null) == null) {
                                    ClipDescription description6 = dragEvent.getClipDescription();
                                    if ((description6 != null ? description6.filterMimeTypes("audio/aac") : null) == null) {
                                        break;
                                    }
                                }
                            }
                            // Audio drops obey the same 16-item ceiling as images, recomputed from
                            // the flow at this point.
                            int size2 = ((List) FlowKt.asStateFlow(fragment.getFixedPointViewModel().items).getValue()).size();
                            if (dragEvent.getClipData().getItemCount() + size2 > 16) {
                                PopupDialogManage.showToast(fragment.getString(R.string.card_edit_fixed_point_max_item_tips, "16"));
                            } else {
                                FixedPointViewModel model = fragment.getFixedPointViewModel();
                                BaseViewModel model1 = fragment.getViewModel();
                                ArrayList<Uri> audios = new ArrayList<>();
                                int itemCount = dragEvent.getClipData().getItemCount();
                                for (int i = 0; i < itemCount; i++) {
                                    audios.add(dragEvent.getClipData().getItemAt(i).getUri());
                                }
                                model.importPixedPointAudio(model1, audios, new FixedPointEditHandler(fragment, (byte) 8));
                            }
                        }
                        break;
                    case 5:
                        // Entered: a 2 dp stroke in the theme's primary colour around the shape
                        // view.
                        shapeView.getShapeDrawableBuilder().setStrokeSize(SizeUtils.dp2px(2.0f)).setStrokeColor(AppKt.getThemeColor(fragment.requireContext(), R.attr.colorPrimary)).intoBackground();
                        break;
                    case 6:
                        shapeView.getShapeDrawableBuilder().setStrokeSize(0).intoBackground();
                        break;
                }
                return z;
            }
            // Grouping screen: any kind other than 0 and 1 lands here, with a button as the drop
            // target.
            default: {
                MaterialButton button = (MaterialButton) first;
                GroupingFragment fragment = (GroupingFragment) second;
                switch (dragEvent.getAction()) {
                    case 1:
                        ClipDescription description7 = dragEvent.getClipDescription();
                        if (description7 != null) {
                            // Accepts the same eight types in the same order as the blocks list,
                            // but without the edit-mode check or the focus and keyboard handling
                            // before accepting.
                            String[] filterMimes5 = description7.filterMimeTypes("text/plain");
                            if (filterMimes5 == null) {
                                filterMimes5 = description7.filterMimeTypes("image/*");
                                if (filterMimes5 == null) {
                                    filterMimes5 = description7.filterMimeTypes("audio/mp4");
                                    if (filterMimes5 == null) {
                                        filterMimes5 = description7.filterMimeTypes("audio/mpeg");
                                        if (filterMimes5 == null) {
                                            filterMimes5 = description7.filterMimeTypes("audio/aac");
                                            if (filterMimes5 == null) {
                                                filterMimes5 = description7.filterMimeTypes("application/pdf");
                                                if (filterMimes5 == null) {
                                                    filterMimes5 = description7.filterMimeTypes("application/msword");
                                                    if (filterMimes5 == null) {
                                                        filterMimes5 = description7.filterMimeTypes("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            if (filterMimes5 != null) {
                                int mimeTypeCount3 = description7.getMimeTypeCount();
                                String[] filterMimes6 = description7.filterMimeTypes("text/html");
                                if (mimeTypeCount3 - (filterMimes6 != null ? filterMimes6.length : 0) == filterMimes5.length) {
                                    return true;
                                }
                            }
                        }
                        // Refusing at start means the button gets no enter, exit or drop events
                        // for that drag, so its background is never highlighted.
                        return false;
                    case 3:
                        // Colour 0 is fully transparent, clearing the highlight that the entered
                        // case paints.
                        button.setBackgroundColor(0);
                        fragment.requireActivity().requestDragAndDropPermissions(dragEvent);
                        ClipDescription description8 = dragEvent.getClipDescription();
                        if ((description8 != null ? description8.filterMimeTypes("text/plain") : null) != null) {
                            // Text goes through readDroppedText with a GroupFragmentActionHandler
                            // in place of the block dialog action. Text drops are never gated by
                            // weekly usage.
                            UtilKt.readDroppedText(dragEvent, new GroupFragmentActionHandler(fragment, dragEvent, (byte) 4), new DropPermissionCallback(fragment, dragEvent, (byte) 27));
                        } else {
                            ClipDescription clipDescription3 = dragEvent.getClipDescription();
                            if ((clipDescription3 != null ? clipDescription3.filterMimeTypes("image/*") : null) != null) {
                                // Image drops are allowed only when remaining weekly usage is at
                                // least the number of clip items. For example, with 2 left,
                                // dropping 3 images fails the test and the subscription popup is
                                // shown instead. The navigation controller is looked up first
                                // because that popup needs it.
                                BaseViewModel model = fragment.getBaseViewModel();
                                int itemCount = dragEvent.getClipData().getItemCount();
                                NavController controller = FragmentKt.findNavController(fragment);
                                // Free usage left covers every dropped item
                                if (model.getRemainingWeeklyUsage() >= itemCount) {
                                    // A second getBaseViewModel call feeds the import. model,
                                    // fetched earlier, is the one asked for remaining usage and
                                    // then told to check user state.
                                    BaseViewModel model1 = fragment.getBaseViewModel();
                                    ArrayList<Uri> images = new ArrayList<>();
                                    int itemCount1 = dragEvent.getClipData().getItemCount();
                                    for (int i = 0; i < itemCount1; i++) {
                                        images.add(dragEvent.getClipData().getItemAt(i).getUri());
                                    }
                                    // Here the callback goes in the fourth argument and the third
                                    // stays null, the reverse of the blocks-list branch.
                                    // checkUserState runs after the import call is made.
                                    model1.importFile(BaseViewModel.ImportType.IMAGE_TYPE, images, null, new GroupingFragmentAction(fragment, (byte) 13), null, null);
                                    model.checkUserState();
                                } else {
                                    Lazy appLazy = App.jsonLazy;
                                    // When the limit is hit, an analytics event is reported and a
                                    // popup is shown. It carries the subscription title, a message
                                    // formatted from that title, and the current activity.
                                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                                    String string = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                                    CommonUtils.showPopupDialog(model, controller, string, CommonUtils.formatString(string, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                                }
                            } else {
                                ClipDescription clipDescription4 = dragEvent.getClipDescription();
                                if ((clipDescription4 != null ? clipDescription4.filterMimeTypes("audio/mp4") : null) == null) {
                                    ClipDescription clipDescription5 = dragEvent.getClipDescription();
                                    if ((clipDescription5 != null ? clipDescription5.filterMimeTypes("audio/mpeg") : null) == null) {
                                        ClipDescription clipDescription6 = dragEvent.getClipDescription();
                                        // The same inverted audio test as the other branches: any
                                        // audio match skips past the PDF and Word tests to the
                                        // usage-gated audio import at the end.
                                        if ((clipDescription6 != null ? clipDescription6.filterMimeTypes("audio/aac") : null) == null) {
                                            ClipDescription clipDescription7 = dragEvent.getClipDescription();
                                            if ((clipDescription7 != null ? clipDescription7.filterMimeTypes("application/pdf") : null) != null) {
                                                BaseViewModel model = fragment.getBaseViewModel();
                                                NavController controller = FragmentKt.findNavController(fragment);
                                                // A PDF drop imports a single file, so 1 remaining
                                                // is enough whatever the number of dropped items.
                                                if (model.getRemainingWeeklyUsage() >= 1) {
                                                    fragment.getBaseViewModel().importFile(BaseViewModel.ImportType.PDF_TYPE, CollectionsKt.listOf(dragEvent.getClipData().getItemAt(0).getUri()), null, new GroupingFragmentAction(fragment, (byte) 15), null, null);
                                                    model.checkUserState();
                                                } else {
                                                    Lazy appLazy = App.jsonLazy;
                                                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                                                    String string2 = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                                                    CommonUtils.showPopupDialog(model, controller, string2, CommonUtils.formatString(string2, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                                                }
                                                break;
                                            } else {
                                                ClipDescription clipDescription8 = dragEvent.getClipDescription();
                                                if ((clipDescription8 != null ? clipDescription8.filterMimeTypes("application/msword") : null) == null) {
                                                    ClipDescription clipDescription9 = dragEvent.getClipDescription();
                                                    // No Word type either means no supported family
                                                    // matched, and the drop ends with neither an import
                                                    // nor a popup.
                                                    if ((clipDescription9 != null ? clipDescription9.filterMimeTypes("application/vnd.openxmlformats-officedocument.wordprocessingml.document") : null) == null) {
                                                        break;
                                                    }
                                                }
                                                BaseViewModel model = fragment.getBaseViewModel();
                                                NavController controller = FragmentKt.findNavController(fragment);
                                                // Word drops are gated like PDF: 1 remaining is
                                                // enough, and only the first item is imported.
                                                if (model.getRemainingWeeklyUsage() >= 1) {
                                                    fragment.getBaseViewModel().importFile(BaseViewModel.ImportType.WORD_TYPE, CollectionsKt.listOf(dragEvent.getClipData().getItemAt(0).getUri()), null, new GroupingFragmentAction(fragment, (byte) 16), null, null);
                                                    model.checkUserState();
                                                } else {
                                                    Lazy appLazy = App.jsonLazy;
                                                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                                                    String string3 = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                                                    CommonUtils.showPopupDialog(model, controller, string3, CommonUtils.formatString(string3, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                                                }
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Reached only when an audio type matched. As with images, the
                                // usage test needs one remaining per dropped item.
                                BaseViewModel model = fragment.getBaseViewModel();
                                int itemCount2 = dragEvent.getClipData().getItemCount();
                                NavController controller = FragmentKt.findNavController(fragment);
                                if (model.getRemainingWeeklyUsage() >= itemCount2) {
                                    BaseViewModel model1 = fragment.getBaseViewModel();
                                    ArrayList<Uri> audios = new ArrayList<>();
                                    int itemCount3 = dragEvent.getClipData().getItemCount();
                                    for (int i = 0; i < itemCount3; i++) {
                                        audios.add(dragEvent.getClipData().getItemAt(i).getUri());
                                    }
                                    model1.importFile(BaseViewModel.ImportType.AUDIO_TYPE, audios, null, new GroupingFragmentAction(fragment, (byte) 14), null, null);
                                    model.checkUserState();
                                } else {
                                    Lazy appLazy = App.jsonLazy;
                                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                                    String string4 = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                                    CommonUtils.showPopupDialog(model, controller, string4, CommonUtils.formatString(string4, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                                }
                            }
                        }
                        break;
                    case 5:
                        // Entered: the button background takes the theme's primary container
                        // colour.
                        button.setBackgroundColor(AppKt.getThemeColor(fragment.requireContext(), R.attr.colorPrimaryContainer));
                        break;
                    case 6:
                        button.setBackgroundColor(0);
                        break;
                }
                return z;
            }
        }
    }
}
