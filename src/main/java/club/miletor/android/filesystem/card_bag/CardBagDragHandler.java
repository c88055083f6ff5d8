/*
 * One Kotlin callback class with two modes, chosen by which constructor built it. The DragEvent
 * constructor turns text dropped on a card bag into a new article card. It splits the text into
 * styled blocks, builds the card and adds it to the bag on IO, but only while the weekly usage
 * allowance lasts. Otherwise it shows a subscription popup. The CustomDialog constructor dismisses
 * that dialog and then asks, on the main thread, to pin a widget for the bag. The payload field
 * holds whichever object the chosen constructor received.
 */
package club.miletor.android.filesystem.card_bag;

import android.view.DragEvent;
import android.view.View;

import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.R;
import club.miletor.android.blocks.blocktypes.ArticleBlockData;
import club.miletor.android.blocks.blocktypes.InterfaceBlockTypeKtKt;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.BackTipsData;
import club.miletor.android.database.entitys.BackTipsTextMode;
import club.miletor.android.database.entitys.CardMemoryStage;
import club.miletor.android.utils.TimeUtil;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.kongzue.dialogx.dialogs.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import unnamed.CommonUtils;
import unnamed.TextUtils2;

public final class CardBagDragHandler implements Function1 {

    public final byte $switch;
    public final PackageManagePagerFragment fragment;
    public final long bagId;
    /**
     * A DragEvent when the selector is 0 and a CustomDialog when it is 1. invoke casts it without
     * checking, so the selector and payload type must match.
     */
    public final Object payload;

    /**
     * Drop mode. The event is kept because invoke reads the clip data from it, not from its own
     * argument.
     */
    public CardBagDragHandler(PackageManagePagerFragment packageManagePagerFragment, long bagId, DragEvent dragEvent) {
        this.$switch = 0;
        fragment = packageManagePagerFragment;
        this.bagId = bagId;
        payload = dragEvent;
    }

    @Override
    public final Object invoke(Object view) {
        switch ($switch) {
            case 0:
                var event = (DragEvent) payload;
                ((DragEvent) view).getClass();
                BackTipsData backTipsData;
                String text = null;
                var viewModel = fragment.getBaseViewModel();
                var navController = FragmentKt.findNavController(fragment);
                // The card is created only while at least one weekly use remains. At 0 or below
                // the limit popup is shown instead and nothing is added.
                if (viewModel.getRemainingWeeklyUsage() >= 1) {
                    Preferences preferences;
                    try {
                        // runBlocking holds the calling thread, normally the UI thread during a
                        // drop, until the preferences snapshot is loaded. An interruption is
                        // rethrown unchecked.
                        preferences = (Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> new PreferencesSnapshotLoader().run(c));
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    String key = fragment.getString(R.string.text_font_default_color);
                    // Either preference may be missing and come back null, and each null has its
                    // own fallback below.
                    Integer defaultColor = (Integer) TextUtils2.INSTANCE.getPreference(key, key, preferences);
                    key = fragment.getString(R.string.text_font_default_size);
                    Integer defaultSize = (Integer) TextUtils2.INSTANCE.getPreference(key, key, preferences);
                    // A stored size in pixels is turned into sp, and a missing one falls back to
                    // 14 sp.
                    defaultSize = defaultSize != null ? SizeUtils.px2sp(defaultSize) : 14;
                    // The size is scaled before it goes into the FontSize span, so 14 sp is
                    // written as 140000.
                    defaultSize *= 10000;

                    var textBlocks = new ArrayList();
                    // Only the first clip item is read. The drop must carry clip data with at
                    // least one item, or this line throws.
                    var textContent = event.getClipData().getItemAt(0).getText();
                    //按换行符拆分，每行再按 3000 字符切块
                    for (String line : (List<String>) StringsKt.split(textContent, new String[]{"\n"}, false, 0)) {
                        var length = line.length();
                        // This gives the start of the last 3000-character chunk. A 7000-character
                        // line yields 6000, a 1- to 3000-character line yields 0, and an empty
                        // line yields -1.
                        var lastChunkStart = ProgressionUtilKt.getProgressionLastElement(0, length - 1, 3000);
                        // Empty lines, including those from blank lines or a trailing newline, add
                        // no block.
                        if (lastChunkStart < 0) continue;
                        int start = 0;
                        while (true) {
                            int next = start + 3000;
                            Integer endIndex = next;
                            // The chunk ends 3000 characters on, or at the line's end when that
                            // comes first. A 7000-character line therefore gives [0,3000),
                            // [3000,6000) and [6000,7000).
                            if (line.length() < next) endIndex = null;
                            int end = endIndex != null ? endIndex.intValue() : line.length();
                            var substring = line.substring(start, end);
                            // The style marker gives one FontSize span and one ForegroundColor
                            // span, each covering the whole chunk. The end offset is the chunk's
                            // own length, and the color falls back to a fixed value when none is
                            // stored.
                            var applyStyle = new StringBuilder(substring)
                                    .append("<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":")
                                    .append(substring.length()).append(",\"para\":").append(defaultSize)
                                    .append("},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":")
                                    .append(substring.length()).append(",\"para\":")
                                    .append(defaultColor == null ? "-14935020" : defaultColor).append("}]<-->").toString();
                            textBlocks.add(new ArticleBlockData(false, applyStyle));
                            if (start == lastChunkStart) {
                                break;
                            } else {
                                start = next;
                            }
                        }
                    }
                    // The title and share text come from the finished block list.
                    // App.firstTextBlockToTitleState decides how the title is taken from it.
                    var cardResourceData = InterfaceBlockTypeKtKt.buildCardResource(textBlocks, App.firstTextBlockToTitleState);
                    String title = cardResourceData.getCardTitle();
                    CardMemoryStage templateMemoryStage = App.memoryStage;
                    String shareText = cardResourceData.getText();

                    // With titles shown, a null card title becomes an empty string; otherwise the back
                    // tips are empty.
                    if (App.cardTitleToBackState) {
                        backTipsData = new BackTipsData(title == null ? "" : title, BackTipsTextMode.DARK, "", "");
                    } else backTipsData = new BackTipsData();

                    // The card bag and order are set when the card is inserted.
                    var card = new ArticleEntity(
                            App.Companion.nextId(),
                            textBlocks,
                            title,
                            "",
                            backTipsData,
                            shareText,
                            "",
                            "",
                            "",
                            0L,
                            0,
                            false,
                            false,
                            false,
                            false,
                            templateMemoryStage,
                            null,
                            false,
                            CollectionsKt.emptyList(),
                            CollectionsKt.emptyList(),
                            SetsKt.emptySet(),
                            false,
                            TimeUtil.currentTimeMillis(),
                            TimeUtil.currentTimeMillis());
                    // The card goes in as a one-element list on the IO dispatcher. invoke does not
                    // wait for it.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(fragment.getCardBagViewModel()), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                            (scope, c) -> AddCardToBagKt.addCardToBag(fragment, bagId, CollectionsKt.listOf(card), c));
                    // This runs right after the launch, so the user state may be checked before
                    // the card has been saved.
                    viewModel.checkUserState();
                } else {
                    // The limit-reached path logs an analytics event and then shows a popup that
                    // uses the subscription title string and the current activity.
                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                    String dialogTitle = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                    CommonUtils.showPopupDialog(viewModel,
                            navController,
                            dialogTitle,
                            CommonUtils.formatString(dialogTitle, R.string.free_run_out_text, null),
                            App.Companion.getCurrentActivity());
                }

                return Unit.INSTANCE;
            default:
                // Dialog mode. The payload must be the CustomDialog given to the second
                // constructor.
                var dialog = (CustomDialog) payload;
                ((View) view).getClass();
                // The dialog closes at once on the calling thread, before the pin request starts.
                dialog.dismiss();
                // The fragment's lifecycle scope runs on the main dispatcher, and the request is
                // dropped if the fragment is destroyed first.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> {
                    new PinWidgetRequest(bagId, fragment).invoke();
                    return Unit.INSTANCE;
                });
                return Unit.INSTANCE;
        }

    }

    /**
     * Dialog mode, which sets the selector to 1 so invoke takes the dismiss-and-pin branch.
     */
    public CardBagDragHandler(CustomDialog customDialog, PackageManagePagerFragment packageManagePagerFragment, long bagId) {
        this.$switch = 1;
        payload = customDialog;
        fragment = packageManagePagerFragment;
        this.bagId = bagId;
    }

}
