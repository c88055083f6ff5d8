/*
 * Handles drag and drop onto a package card. At drag start it decides whether the dragged content
 * is a supported kind. While a drag hovers over the card it highlights it. On drop it sends the
 * content to an import chosen by MIME type. Text goes to UtilKt.readDroppedText. Images, audio,
 * PDF and Word files go to the fragment's BaseViewModel.importFile with a PackageListConsumer,
 * after a weekly usage check. Drag start and drop test the types in the same priority order, so
 * the type accepted at start is the type handled at drop.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.view.DragEvent;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.AppKt;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;
import club.miletor.android.filesystem.card_bag.CardBagDragHandler;
import club.miletor.android.filesystem.card_bag.PackageManagePagerFragment;
import club.miletor.android.utils.UtilKt;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

public final class ImportDragListener implements View.OnDragListener {
    /**
     * The card whose stroke serves as the hover highlight. It is set on enter and cleared on exit
     * and on drop.
     */
    public final MaterialCardView card;
    /**
     * Supplies the view model, the navigation controller and the activity. The packageId below is
     * passed into every handler and consumer built on drop.
     */
    public final PackageManagePagerFragment fragment;
    public final long packageId;

    public ImportDragListener(MaterialCardView card, PackageManagePagerFragment fragment, long packageId) {
        this.card = card;
        this.fragment = fragment;
        this.packageId = packageId;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        String[] filterMimeTypes;
        String[] htmlTypes;
        String[] filterMimeTypes2;
        String[] filterMimeTypes3;
        String[] filterMimeTypes4;
        String title;
        // Action codes follow DragEvent: 1 is drag started, 3 is drop, 5 is entered and 6 is
        // exited. Other actions, such as location and ended, return true and change nothing.
        int action = dragEvent.getAction();
        if (action != 1) {
            MaterialCardView materialCardView = this.card;
            if (action == 3) {
                // Clears the highlight before any branch can return, so it is reset on every drop
                // path, including refused ones.
                materialCardView.setStrokeWidth(0);
                // Grants access to content URIs in the drop that belong to another app. It must
                // come before any URI below is read.
                this.fragment.requireActivity().requestDragAndDropPermissions(dragEvent);
                ClipDescription clipDescription = dragEvent.getClipDescription();
                if (clipDescription != null) {
                    filterMimeTypes = clipDescription.filterMimeTypes("text/plain");
                } else {
                    filterMimeTypes = null;
                }
                // Plain text has the highest priority, as at drag start. Reading the text and the
                // follow-up work are delegated to readDroppedText, with a CardBagDragHandler and a
                // DocumentUpdateAction of kind 11, both bound to this event and package.
                if (filterMimeTypes != null) {
                    UtilKt.readDroppedText(dragEvent, new CardBagDragHandler(this.fragment, this.packageId, dragEvent), new DocumentUpdateAction(this.fragment, dragEvent, this.packageId, (byte) 11));
                    return true;
                }
                ClipDescription clipDescription2 = dragEvent.getClipDescription();
                // Images: every clip item is imported in one call, so the quota check below
                // compares the remaining usage against the item count.
                if ((clipDescription2 != null ? clipDescription2.filterMimeTypes("image/*") : null) != null) {
                    PackageManagePagerFragment fragment2 = this.fragment;
                    BaseViewModel cardBagViewModel = fragment2.getBaseViewModel();
                    int itemCount2 = dragEvent.getClipData().getItemCount();
                    PackageManagePagerFragment fragment3 = this.fragment;
                    NavController navController = FragmentKt.findNavController(fragment3);
                    // The quota must cover every dropped item: 3 images need a remaining usage of
                    // at least 3. checkUserState is still called once per drop, not once per item.
                    if (cardBagViewModel.getRemainingWeeklyUsage() >= itemCount2) {
                        BaseViewModel cardBagViewModel2 = fragment3.getBaseViewModel();
                        BaseViewModel.ImportType importType = BaseViewModel.ImportType.IMAGE_TYPE;
                        ArrayList arrayList = new ArrayList();
                        int itemCount3 = dragEvent.getClipData().getItemCount();
                        for (int i = 0; i < itemCount3; i++) {
                            Uri uri = dragEvent.getClipData().getItemAt(i).getUri();
                            arrayList.add(uri);
                        }
                        // The consumer's kind byte differs by import type in this method: 0 for
                        // images, 1 for audio, 2 for PDF and 3 for Word.
                        cardBagViewModel2.importFile(importType, arrayList, null, new PackageListConsumer(this.fragment, this.packageId, (byte) 0), null, null);
                        // Called only after an import has been requested, never on the
                        // quota-refused path.
                        cardBagViewModel.checkUserState();
                        return true;
                    }
                    Lazy lazy2 = App.jsonLazy;
                    // When the quota is too small, logs a limit_trigger analytics event and shows
                    // the subscription popup instead of importing. The drop still returns true, so
                    // it counts as consumed.
                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                    title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                    CommonUtils.showPopupDialog(cardBagViewModel, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                    return true;
                }
                ClipDescription clipDescription3 = dragEvent.getClipDescription();
                if (clipDescription3 != null) {
                    filterMimeTypes2 = clipDescription3.filterMimeTypes("audio/mp4");
                } else {
                    filterMimeTypes2 = null;
                }
                // The three audio checks are nested. Control moves on to PDF and Word only when
                // mp4, mpeg and aac all fail, and that inner block returns on every path. Reaching
                // the audio import below therefore means one of the audio types matched.
                if (filterMimeTypes2 == null) {
                    ClipDescription clipDescription4 = dragEvent.getClipDescription();
                    if (clipDescription4 != null) {
                        filterMimeTypes3 = clipDescription4.filterMimeTypes("audio/mpeg");
                    } else {
                        filterMimeTypes3 = null;
                    }
                    if (filterMimeTypes3 == null) {
                        ClipDescription clipDescription5 = dragEvent.getClipDescription();
                        if (clipDescription5 != null) {
                            filterMimeTypes4 = clipDescription5.filterMimeTypes("audio/aac");
                        } else {
                            filterMimeTypes4 = null;
                        }
                        if (filterMimeTypes4 == null) {
                            ClipDescription clipDescription6 = dragEvent.getClipDescription();
                            // PDF: only the first clip item is imported, so the quota needs only 1
                            // even if several PDFs were dropped.
                            if ((clipDescription6 != null ? clipDescription6.filterMimeTypes("application/pdf") : null) != null) {
                                PackageManagePagerFragment fragment4 = this.fragment;
                                BaseViewModel cardBagViewModel3 = fragment4.getBaseViewModel();
                                NavController navController = FragmentKt.findNavController(fragment4);
                                if (cardBagViewModel3.getRemainingWeeklyUsage() >= 1) {
                                    this.fragment.getBaseViewModel().importFile(BaseViewModel.ImportType.PDF_TYPE, CollectionsKt.listOf(dragEvent.getClipData().getItemAt(0).getUri()), null, new PackageListConsumer(this.fragment, this.packageId, (byte) 2), null, null);
                                    cardBagViewModel3.checkUserState();
                                    return true;
                                }
                                Lazy lazy3 = App.jsonLazy;
                                CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                                title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                                CommonUtils.showPopupDialog(cardBagViewModel3, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                                return true;
                            }
                            ClipDescription clipDescription7 = dragEvent.getClipDescription();
                            if ((clipDescription7 != null ? clipDescription7.filterMimeTypes("application/msword") : null) == null) {
                                ClipDescription clipDescription8 = dragEvent.getClipDescription();
                                if ((clipDescription8 != null ? clipDescription8.filterMimeTypes("application/vnd.openxmlformats-officedocument.wordprocessingml.document") : null) == null) {
                                    // Reached when no audio, PDF or Word type is present. The drop
                                    // is reported as handled, but nothing is imported.
                                    return true;
                                }
                            }
                            // Word files, .doc or .docx, follow the PDF rule: only the first item
                            // is imported, with a quota of 1.
                            PackageManagePagerFragment fragment5 = this.fragment;
                            BaseViewModel cardBagViewModel4 = fragment5.getBaseViewModel();
                            NavController navController = FragmentKt.findNavController(fragment5);
                            if (cardBagViewModel4.getRemainingWeeklyUsage() >= 1) {
                                BaseViewModel cardBagViewModel5 = this.fragment.getBaseViewModel();
                                BaseViewModel.ImportType importType2 = BaseViewModel.ImportType.WORD_TYPE;
                                cardBagViewModel5.importFile(importType2, CollectionsKt.listOf(dragEvent.getClipData().getItemAt(0).getUri()), null, new PackageListConsumer(this.fragment, this.packageId, (byte) 3), null, null);
                                cardBagViewModel4.checkUserState();
                                return true;
                            }
                            Lazy lazy4 = App.jsonLazy;
                            CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                            title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                            CommonUtils.showPopupDialog(cardBagViewModel4, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                            return true;
                        }
                    }
                }
                // Audio: as with images, every item is imported and the quota must cover the item
                // count. With a remaining usage of 2 and 3 dropped clips, the popup is shown and
                // none of the clips are imported.
                PackageManagePagerFragment fragment6 = this.fragment;
                BaseViewModel cardBagViewModel6 = fragment6.getBaseViewModel();
                int itemCount4 = dragEvent.getClipData().getItemCount();
                PackageManagePagerFragment fragment7 = this.fragment;
                NavController navController = FragmentKt.findNavController(fragment7);
                if (cardBagViewModel6.getRemainingWeeklyUsage() >= itemCount4) {
                    BaseViewModel cardBagViewModel7 = fragment7.getBaseViewModel();
                    BaseViewModel.ImportType importType3 = BaseViewModel.ImportType.AUDIO_TYPE;
                    ArrayList arrayList2 = new ArrayList();
                    int itemCount5 = dragEvent.getClipData().getItemCount();
                    for (int i2 = 0; i2 < itemCount5; i2++) {
                        Uri uri2 = dragEvent.getClipData().getItemAt(i2).getUri();
                        arrayList2.add(uri2);
                    }
                    cardBagViewModel7.importFile(importType3, arrayList2, null, new PackageListConsumer(this.fragment, this.packageId, (byte) 1), null, null);
                    cardBagViewModel6.checkUserState();
                    return true;
                }
                Lazy lazy5 = App.jsonLazy;
                CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                CommonUtils.showPopupDialog(cardBagViewModel6, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                return true;
            } else if (action == 5) {
                // Entering the card draws a 2dp stroke in the theme's colorOnSurface as the drop
                // highlight.
                materialCardView.setStrokeWidth(SizeUtils.dp2px(2.0f));
                Context requireContext = this.fragment.requireContext();
                materialCardView.setStrokeColor(AppKt.getThemeColor(requireContext, R.attr.colorOnSurface));
                return true;
            } else if (action == 6) {
                // Leaving the card without dropping removes the highlight.
                materialCardView.setStrokeWidth(0);
                return true;
            } else {
                return true;
            }
        } else {
            // Drag start decides whether this view takes part in the drag. A null clip description
            // falls straight to the refusal at the end.
            ClipDescription clipDescription9 = dragEvent.getClipDescription();
            if (clipDescription9 != null) {
                // Find the first supported MIME type that the drag offers
                filterMimeTypes = clipDescription9.filterMimeTypes("text/plain");
                if (filterMimeTypes == null) {
                    filterMimeTypes = clipDescription9.filterMimeTypes("image/*");
                }
                if (filterMimeTypes == null) {
                    filterMimeTypes = clipDescription9.filterMimeTypes("audio/mp4");
                }
                if (filterMimeTypes == null) {
                    filterMimeTypes = clipDescription9.filterMimeTypes("audio/mpeg");
                }
                if (filterMimeTypes == null) {
                    filterMimeTypes = clipDescription9.filterMimeTypes("audio/aac");
                }
                if (filterMimeTypes == null) {
                    filterMimeTypes = clipDescription9.filterMimeTypes("application/pdf");
                }
                if (filterMimeTypes == null) {
                    filterMimeTypes = clipDescription9.filterMimeTypes("application/msword");
                }
                if (filterMimeTypes == null) {
                    filterMimeTypes = clipDescription9.filterMimeTypes("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                }
                if (filterMimeTypes != null) {
                    // For example, text/plain plus text/html gives 2 − 1 = 1 against one
                    // text/plain match, so the drag is accepted. image/png plus application/pdf
                    // gives 2 − 0 = 2 against one image match, so the drag is refused. A mix of
                    // supported types is therefore never accepted.
                    int mimeTypeCount = clipDescription9.getMimeTypeCount();
                    htmlTypes = clipDescription9.filterMimeTypes("text/html");
                    // Accept only when every non-HTML MIME type matches the supported type
                    if (mimeTypeCount - (htmlTypes != null ? htmlTypes.length : 0) == filterMimeTypes.length) {
                        return true;
                    }
                }
            }
            // Returning false declines the drag, so this card is not treated as a drop target for
            // it.
            return false;
        }
    }
}
