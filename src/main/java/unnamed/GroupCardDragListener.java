/*
 * Handles drag-and-drop onto one group card, accepting plain text, images, three audio types, PDF
 * and Word files. When a drag starts, multi-select mode must be off and the clip's MIME types must
 * all belong to one accepted family, HTML aside; entering and leaving the card toggle a
 * highlighted stroke. On drop, the card id is looked up from the adapter and permission for the
 * dropped content is requested. The content then goes to readDroppedText, or to the base view
 * model's importFile with a callback carrying that card id. Imports other than text are gated by
 * the remaining weekly usage, and falling short shows a subscription dialog instead.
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
import club.miletor.android.filesystem.grouping.GroupCardViewHolder;
import club.miletor.android.filesystem.grouping.GroupDragDropHandler;
import club.miletor.android.filesystem.grouping.GroupingFragment;
import club.miletor.android.filesystem.grouping.GroupingRVAdapter;
import club.miletor.android.utils.UtilKt;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class GroupCardDragListener implements View.OnDragListener {
    /**
     * Supplies the owning fragment, whose view models and context every branch uses, and the card
     * data looked up on drop.
     */
    public final GroupingRVAdapter adapter;
    /**
     * Root view of the card item; each branch finds the MaterialCardView with id cardView inside
     * it.
     */
    public final View view;
    /**
     * Read only at drop time, so the adapter position used is the one current when the drop
     * happens.
     */
    public final GroupCardViewHolder holder;

    public GroupCardDragListener(GroupingRVAdapter adapter, View view, GroupCardViewHolder holder) {
        this.adapter = adapter;
        this.view = view;
        this.holder = holder;
    }

    /**
     * Returns true for every action except a refused ACTION_DRAG_STARTED; under the Android drag
     * contract, false there stops this view from receiving further events for that drag, so the
     * card neither highlights nor gets the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        GroupingRVAdapter adapter = this.adapter;
        GroupingFragment fragment = adapter.getFragment();
        int type = event.getAction();
        switch (type) {
            case DragEvent.ACTION_DRAG_STARTED: {
                MaterialCardView layout = view.findViewById(R.id.cardView);
                // Drops are refused while the group list is in multi-select mode.
                if (!(Boolean) fragment.getGroupViewModel().getMultiSelectState().getValue()) {
                    ClipDescription desc = event.getClipDescription();
                    if (desc != null) {
                        // filterMimeTypes returns null when nothing matches, so each step tries
                        // the next family only if every earlier one failed, and the first family
                        // that matches at all is the one counted below.
                        String[] matched = desc.filterMimeTypes("text/plain");
                        if (matched == null) {
                            matched = desc.filterMimeTypes("image/*");
                        }
                        if (matched == null) {
                            matched = desc.filterMimeTypes("audio/mp4");
                        }
                        if (matched == null) {
                            matched = desc.filterMimeTypes("audio/mpeg");
                        }
                        if (matched == null) {
                            matched = desc.filterMimeTypes("audio/aac");
                        }
                        if (matched == null) {
                            matched = desc.filterMimeTypes("application/pdf");
                        }
                        if (matched == null) {
                            matched = desc.filterMimeTypes("application/msword");
                        }
                        if (matched == null) {
                            matched = desc.filterMimeTypes("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                        }
                        // Example: two PNG images plus a text/html entry give a count of 3, minus
                        // 1 HTML, equal to 2 image matches, so the drag is accepted; a PNG with a
                        // PDF gives 2 against 1 image match and is refused.
                        if (matched != null) {
                            String[] html = desc.filterMimeTypes("text/html");
                            // Accept only when every offered type, apart from HTML, is of the matched kind
                            if (desc.getMimeTypeCount() - (html != null ? html.length : 0) == matched.length) {
                                return true;
                            }
                        }
                    }
                }
                // Reached when multi-select is on, the description is null, no listed type
                // matches, or other types are mixed in.
                return false;
            }
            case DragEvent.ACTION_DRAG_EXITED: {
                MaterialCardView layout = view.findViewById(R.id.cardView);
                // Restores the normal themed stroke that ACTION_DRAG_ENTERED replaced.
                layout.setStrokeColor(AppKt.getThemeColor(fragment.requireContext(), R.attr.colorCardStroke));
                layout.setStrokeWidth(fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.cardStrokeSize));
                return true;
            }
            case DragEvent.ACTION_DROP: {
                MaterialCardView layout = view.findViewById(R.id.cardView);
                GroupingRVAdapter.GroupCardData cardData = (GroupingRVAdapter.GroupCardData) adapter.peek(holder.getAdapterPosition());
                // When no card data is found at that position the id falls back to 0, and that 0
                // is passed on to every callback below.
                long cardId = cardData != null ? cardData.getCardData().getCardId() : 0L;
                // The stroke is reset here as well as on exit, so the card is unhighlighted once
                // the drop is handled.
                layout.setStrokeColor(AppKt.getThemeColor(fragment.requireContext(), R.attr.colorCardStroke));
                layout.setStrokeWidth(fragment.requireContext().getResources().getDimensionPixelSize(R.dimen.cardStrokeSize));
                // This grants access to content URIs offered by another app for this drop. It must
                // come before any getUri or readDroppedText read below.
                fragment.requireActivity().requestDragAndDropPermissions(event);
                ClipDescription desc;
                // Branches are tried in the order text, image, then the audio test, so a clip
                // offering both text and images is read as text only.
                if (((desc = event.getClipDescription()) != null && desc.filterMimeTypes("text/plain") != null)) {
                    // Text goes through readDroppedText with DocumentUpdateAction code 10 rather than
                    // through importFile.
                    UtilKt.readDroppedText(event, new GroupDragDropHandler(fragment, cardId, event), new DocumentUpdateAction(fragment, event, cardId, (byte) 10));
                } else if ((desc = event.getClipDescription()) != null && desc.filterMimeTypes("image/*") != null) {
                    BaseViewModel viewModel = fragment.getBaseViewModel();
                    int items = event.getClipData().getItemCount();
                    NavController navController = FragmentKt.findNavController(fragment);
                    // Every dropped image counts against the weekly quota: with 2 uses left, 3
                    // images show the dialog and import none, while 2 images import both.
                    if (viewModel.getRemainingWeeklyUsage() >= items) {
                        BaseViewModel importViewModel = fragment.getBaseViewModel();
                        BaseViewModel.ImportType importType = BaseViewModel.ImportType.IMAGE_TYPE;
                        // Collects each clip item's URI in order; these are the content URIs
                        // covered by the permission request above.
                        ArrayList files = new ArrayList();
                        int count = event.getClipData().getItemCount();
                        for (int i = 0; i < count; ++i) {
                            Uri uri = event.getClipData().getItemAt(i).getUri();
                            files.add(uri);
                        }
                        // Callback code 0 marks the image import; audio, PDF and Word use 1, 2 and
                        // 3.
                        importViewModel.importFile(importType, files, new GroupingListAction(fragment, cardId, (byte) 0), null, null, null);
                        viewModel.checkUserState();
                    } else {
                        // Free imports used up: report it and offer a subscription
                        Lazy lazy = App.jsonLazy;
                        CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                        String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                        CommonUtils.showPopupDialog(viewModel, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                    }
                } else if ((((desc = event.getClipDescription()) == null || desc.filterMimeTypes("audio/mp4") == null)) && (((desc = event.getClipDescription()) == null || desc.filterMimeTypes("audio/mpeg") == null)) && (((desc = event.getClipDescription()) == null || desc.filterMimeTypes("audio/aac") == null))) {
                    // PDF and Word drops import only the first clip item and need just one
                    // remaining weekly use, however many items were dropped.
                    if ((desc = event.getClipDescription()) != null && desc.filterMimeTypes("application/pdf") != null) {
                        BaseViewModel viewModel = fragment.getBaseViewModel();
                        NavController navController = FragmentKt.findNavController(fragment);
                        if (viewModel.getRemainingWeeklyUsage() >= 1) {
                            fragment.getBaseViewModel().importFile(BaseViewModel.ImportType.PDF_TYPE, CollectionsKt.listOf(event.getClipData().getItemAt(0).getUri()), new GroupingListAction(fragment, cardId, (byte) 2), null, null, null);
                            viewModel.checkUserState();
                        } else {
                            // Same quota-exhausted handling as for images: an analytics event,
                            // then the subscription dialog.
                            Lazy lazy = App.jsonLazy;
                            CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                            String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                            CommonUtils.showPopupDialog(viewModel, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                        }
                    } else if ((desc = event.getClipDescription()) != null && desc.filterMimeTypes("application/msword") != null || (desc = event.getClipDescription()) != null && desc.filterMimeTypes("application/vnd.openxmlformats-officedocument.wordprocessingml.document") != null) {
                        BaseViewModel viewModel1 = fragment.getBaseViewModel();
                        NavController navController = FragmentKt.findNavController(fragment);
                        if (viewModel1.getRemainingWeeklyUsage() >= 1) {
                            fragment.getBaseViewModel().importFile(BaseViewModel.ImportType.WORD_TYPE, CollectionsKt.listOf(event.getClipData().getItemAt(0).getUri()), new GroupingListAction(fragment, cardId, (byte) 3), null, null, null);
                            viewModel1.checkUserState();
                        } else {
                            Lazy lazy = App.jsonLazy;
                            CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                            String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                            CommonUtils.showPopupDialog(viewModel1, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                        }
                    }
                } else {
                    // Reached for audio/mp4, audio/mpeg or audio/aac; as with images, every item
                    // counts against the weekly quota and all are imported together.
                    BaseViewModel viewModel1 = fragment.getBaseViewModel();
                    int items = event.getClipData().getItemCount();
                    NavController navController = FragmentKt.findNavController(fragment);
                    if (viewModel1.getRemainingWeeklyUsage() >= items) {
                        BaseViewModel importViewModel = fragment.getBaseViewModel();
                        BaseViewModel.ImportType type1 = BaseViewModel.ImportType.AUDIO_TYPE;
                        ArrayList files = new ArrayList();
                        int count = event.getClipData().getItemCount();
                        for (int i = 0; i < count; ++i) {
                            Uri uri = event.getClipData().getItemAt(i).getUri();
                            files.add(uri);
                        }
                        importViewModel.importFile(type1, files, new GroupingListAction(fragment, cardId, (byte) 1), null, null, null);
                        viewModel1.checkUserState();
                    } else {
                        Lazy lazy = App.jsonLazy;
                        CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                        String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                        CommonUtils.showPopupDialog(viewModel1, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                    }
                }
                // The drop is reported as consumed whether it imported, read text, or showed the
                // quota dialog.
                return true;
            }
            case DragEvent.ACTION_DRAG_ENTERED: {
                MaterialCardView layout = view.findViewById(R.id.cardView);
                // Highlights the card under the drag with a 2 dp stroke in the theme's primary
                // colour; ACTION_DRAG_EXITED and ACTION_DROP put back the normal stroke.
                layout.setStrokeWidth(SizeUtils.dp2px(2F));
                layout.setStrokeColor(AppKt.getThemeColor(fragment.requireContext(), club.miletor.android.R.attr.colorPrimary));
                return true;
            }
        }
        // Other actions, such as location updates and the drag ending, are acknowledged without
        // changing the card.
        return true;
    }
}
