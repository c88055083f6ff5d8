/*
 * Turns text shared through an Intent's EXTRA_TEXT into styled article blocks. If the current
 * destination is blocksListFragment in edit mode, the whitespace-normalized text is appended to
 * the open block list. Otherwise, if weekly usage remains, blocks built from the raw text are
 * imported as one new card; if none remains, an analytics event is logged and a subscription
 * dialog is shown. Each import path blocks to load preferences for the default font size and
 * colour, splits the text by line and cuts each line into chunks of at most 3000 characters.
 */
package club.miletor.android;

import android.content.Intent;

import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.ActivityKt;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import club.miletor.android.blocks.BlockViewModel;
import club.miletor.android.blocks.blocktypes.ArticleBlockData;
import club.miletor.android.utils.Util;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;

import unnamed.CommonUtils;
import unnamed.TextUtils2;
import kotlinx.coroutines.CoroutineStart;

public final class SharedTextImporter implements Function1 {
    public final MainActivity activity;
    public final Intent intent;

    public SharedTextImporter(final MainActivity activity, final Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final Object invoke(final Object o) {
        ((Intent)o).getClass();
        // The argument o is only cast and null-checked; the shared text itself comes from the
        // intent captured at construction.
        final MainActivity activity = this.activity;
        // A null current destination falls through to the import branch.
        final NavDestination destination = ActivityKt.findNavController(activity, activity.binding.navHostFragment.getId()).getCurrentDestination();
        // isEditMode is read only after the destination matches, thanks to short-circuit
        // evaluation.
        if (destination != null && destination.getId() == R.id.blocksListFragment && ((BlockViewModel.Contextual) activity.getBlockViewModel().getContextualFlow().getValue()).isEditMode()) {
            final Preferences preferences;
            try {
                // runBlocking holds the calling thread until the preferences are loaded; an
                // interrupt is rethrown as RuntimeException.
                preferences = (Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (prefScope, c) -> new ImportTextPreferencesLoader(activity).load(c));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            final String colorKey = activity.getString(club.miletor.android.R.string.text_font_default_color);
            // The same string is passed as both key arguments; a null result selects the defaults
            // used below.
            final Integer color = (Integer) TextUtils2.INSTANCE.getPreference(colorKey, colorKey, preferences);
            final String sizeKey = activity.getString(club.miletor.android.R.string.text_font_default_size);
            final Integer size = (Integer) TextUtils2.INSTANCE.getPreference(sizeKey, sizeKey, preferences);
            // With no stored size this is 14 * 10000 = 140000. A stored size is passed through
            // SizeUtils.px2sp and then multiplied by 10000.
            final int fontSizePara = (size != null ? SizeUtils.px2sp(size.intValue()) : 14) * 10000;
            // A missing extra skips block creation entirely, so this branch then does nothing.
            final String stringExtra = this.intent.getStringExtra("android.intent.extra.TEXT");
            if (stringExtra != null) {
                final ArrayList<ArticleBlockData> list = new ArrayList<ArticleBlockData>();
                final String[] array = { "\n" };
                final Util instance = Util.INSTANCE;
                // Splitting on newline with limit 0 means no cap on the number of pieces, and
                // blank lines become empty strings.
                for (final String line : (List<String>) StringsKt.split(instance.normalizeWhitespace(stringExtra, ""), array, false, 0)) {
                    // Each line is split into blocks of at most 3000 characters
                    final int lastStart = ProgressionUtilKt.getProgressionLastElement(0, line.length() - 1, 3000);
                    // lastStart is the start of the final chunk. For a 7000-character line it is
                    // 6000, so chunks start at 0, 3000 and 6000. An empty line gives -1 and adds
                    // no block.
                    if (lastStart >= 0) {
                        int start = 0;
                        while (true) {
                            final int end = start + 3000;
                            // The last chunk is cut at the line length, for example 6000 to 7000.
                            final String chunk = line.substring(start, line.length() < end ? line.length() : end);
                            // With no stored colour, the literal string -14935020 is written as
                            // the colour para.
                            final Object colorPara = (color == null) ? "-14935020" : color;
                            // The text is followed by its font size and colour spans
                            final String text = new StringBuilder(chunk)
                                    .append("<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":")
                                    .append(chunk.length()).append(",\"para\":").append(fontSizePara)
                                    .append("},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":").append(chunk.length())
                                    .append(",\"para\":").append(colorPara).append("}]<-->").toString();
                            // Both spans cover 0 to the chunk length, so the final chunk of the
                            // 7000-character line gets end 1000.
                            list.add(new ArticleBlockData(false, text));
                            // Comparing start with lastStart ends the loop after exactly one pass
                            // per chunk.
                            if (start == lastStart) {
                                break;
                            }
                            start = end;
                        }
                    }
                }
                // All chunks from all lines are appended in one call after the loop.
                BlockViewModel.appendBlocks(activity.getBlockViewModel(), list);
            }
        }
        else {
            final BaseViewModel baseViewModel = activity.getBaseViewModel();
            final NavController navController = ActivityKt.findNavController(activity, activity.binding.navHostFragment.getId());
            // At least one remaining use is needed; zero or less leads to the subscription dialog.
            if (baseViewModel.getRemainingWeeklyUsage() >= 1) {
                final Preferences preferences2;
                try {
                    // This is the same preference load as above, but through
                    // ImportTextNestedPreferencesLoader.
                    preferences2 = (Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (prefScope, c) -> new ImportTextNestedPreferencesLoader(activity).load(c));
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                final String colorKey2 = activity.getString(club.miletor.android.R.string.text_font_default_color);
                final Integer color2 = (Integer) TextUtils2.INSTANCE.getPreference(colorKey2, colorKey2, preferences2);
                final String sizeKey2 = activity.getString(club.miletor.android.R.string.text_font_default_size);
                final Integer size2 = (Integer) TextUtils2.INSTANCE.getPreference(sizeKey2, sizeKey2, preferences2);
                final int fontSizePara2 = (size2 != null ? SizeUtils.px2sp(size2.intValue()) : 14) * 10000;
                final String stringExtra2 = this.intent.getStringExtra("android.intent.extra.TEXT");
                if (stringExtra2 != null) {
                    final ArrayList<ArticleBlockData> list2 = new ArrayList<ArticleBlockData>();
                    final String[] array2 = { "\n" };
                    // Unlike the edit branch, this splits the raw text without
                    // normalizeWhitespace.
                    for (final String line2 : (List<String>) StringsKt.split(stringExtra2, array2, false, 0)) {
                        // Each line is split into blocks of at most 3000 characters
                        final int lastStart2 = ProgressionUtilKt.getProgressionLastElement(0, line2.length() - 1, 3000);
                        if (lastStart2 >= 0) {
                            int start2 = 0;
                            while (true) {
                                final int end2 = start2 + 3000;
                                final String chunk2 = line2.substring(start2, line2.length() < end2 ? line2.length() : end2);
                                final Object colorPara2 = (color2 == null) ? "-14935020" : color2;
                                // The text is followed by its font size and colour spans
                                final String text2 = new StringBuilder(chunk2)
                                        .append("<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":")
                                        .append(chunk2.length()).append(",\"para\":").append(fontSizePara2)
                                        .append("},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":").append(chunk2.length())
                                        .append(",\"para\":").append(colorPara2).append("}]<-->").toString();
                                list2.add(new ArticleBlockData(false, text2));
                                if (start2 == lastStart2) {
                                    break;
                                }
                                start2 = end2;
                            }
                        }
                    }
                    // The blocks become one new card, added as imported text.
                    activity.importText(baseViewModel.toArticleEntities(CollectionsKt.listOf(new Pair<>(list2, ""))));
                }
                // This runs whenever usage remained, even when the intent carried no text.
                baseViewModel.checkUserState();
            }
            else {
                CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                final String title = StringUtils.getString(club.miletor.android.R.string.dialog_present_subscription_title, null);
                // The dialog body is formatted from the title and the free_run_out_text string.
                CommonUtils.showPopupDialog(baseViewModel, navController, title, CommonUtils.formatString(title, club.miletor.android.R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
            }
        }
        return Unit.INSTANCE;
    }
}
