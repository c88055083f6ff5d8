/*
 * Serves five kinds of callbacks from the grouping screens; the mode set at construction decides
 * how target and argument are cast and what invoke does with its own parameter. Mode 0 saves a
 * pair for the group background screen, mode 1 binds one catalogue row of a list adapter, mode 2
 * toggles a label, mode 3 renames a group from typed text, and any other mode turns text dropped
 * on the grouping fragment into a new card. Mode 3 returns Boolean.TRUE and every other mode
 * returns Unit. Background work is launched on the IO dispatcher in the relevant view model's
 * scope.
 */
package club.miletor.android.filesystem.grouping;

import club.miletor.android.blocks.blocktypes.InterfaceBlockType.Companion.BlockArchState;
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle;
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.datastore.preferences.core.Preferences;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.CoroutineScope;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.AppKt;
import club.miletor.android.BaseViewModel;
import club.miletor.android.R;
import club.miletor.android.blocks.blocktypes.ArticleBlockData;
import club.miletor.android.blocks.blocktypes.BlockId;
import club.miletor.android.blocks.blocktypes.BlockType;
import club.miletor.android.blocks.blocktypes.InterfaceBlockType;
import club.miletor.android.blocks.view_holder.BlockBackgroundView;
// Nested in companion objects: imported, since Java reads `X.Companion` as the Companion field.
import club.miletor.android.blocks.blocktypes.CardResourceData;
import club.miletor.android.blocks.blocktypes.InterfaceBlockTypeKtKt;
import club.miletor.android.database.entitys.ArticleEntity;
import club.miletor.android.database.entitys.BackTipsData;
import club.miletor.android.database.entitys.BackTipsTextMode;
import club.miletor.android.database.entitys.CardMemoryStage;
import club.miletor.android.database.entitys.DocManagementEntity;
import club.miletor.android.utils.PopupDialogManage;
import club.miletor.android.utils.TimeUtil;
import club.miletor.android.utils.Util;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.drake.brv.BindingAdapter;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import unnamed.CommonUtils;
import unnamed.TextUtils2;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GroupFragmentActionHandler implements Function1 {
    public final byte mode;
    /**
     * The type of target depends on mode: GroupBackgroundFragment, BindingAdapter,
     * GroupFilterAndGroupFragment for modes 2 and 3, or GroupingFragment; a mismatch throws
     * ClassCastException in invoke.
     */
    public final Object target;
    /**
     * The argument is, by mode, a Pair, a GroupFilterAndGroupFragment, a view holder, a
     * DocManagementEntity or a DragEvent.
     */
    public final Object argument;

    public GroupFragmentActionHandler(Object obj, Object obj2, byte b) {
        this.mode = b;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object argument = this.argument;
        Object target = this.target;
        switch (mode) {
            case 0:
                GroupBackgroundFragment backgroundFragment = (GroupBackgroundFragment) target;
                Pair triple = (Pair) argument;
                CoroutineScope scope = ViewModelKt.getViewModelScope(backgroundFragment.getViewModel());
                // The pair goes unchanged to GroupColorSaveAction, which runs inside the
                // background view model's scope.
                BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (colorScope, c) -> new GroupColorSaveAction(backgroundFragment, triple).invoke(c));
                return unit;
            case 1:
                BindingAdapter bindingAdapter = (BindingAdapter) target;
                GroupFilterAndGroupFragment groupFilterAndGroupFragment = (GroupFilterAndGroupFragment) argument;
                // In mode 1 the invoke parameter is the holder being bound; the row model is
                // looked up again by layout position for each field it supplies.
                BindingAdapter.BindingViewHolder holder = (BindingAdapter.BindingViewHolder) obj;
                View itemView = holder.itemView;
                ((TextView) itemView.findViewById(R.id.domainName)).setText(((GroupFilterAndGroupFragment.CatalogueData) bindingAdapter.getModel(holder.getLayoutPosition())).getEntity().getName());
                ((TextView) itemView.findViewById(R.id.cardCountText)).setText(String.valueOf(((GroupFilterAndGroupFragment.CatalogueData) bindingAdapter.getModel(holder.getLayoutPosition())).getCardCount()));
                MaterialButton button = (MaterialButton) itemView.findViewById(R.id.isDefaultButton);
                int tintColor;
                // The default group always gets the colorOnSurfaceVariant tint; other groups use
                // their sign color as resolved by resolveNeutralColor, and fall back to
                // colorOnSurfaceVariant_0_12 when that returns null.
                if (((GroupFilterAndGroupFragment.CatalogueData) bindingAdapter.getModel(holder.getLayoutPosition())).getEntity().isDefault()) {
                    Context requireContext = groupFilterAndGroupFragment.requireContext();
                    tintColor = AppKt.getThemeColor(requireContext, R.attr.colorOnSurfaceVariant);
                } else {
                    Util util = Util.INSTANCE;
                    Integer num = ((GroupFilterAndGroupFragment.CatalogueData) bindingAdapter.getModel(holder.getLayoutPosition())).getEntity().getSignColor();
                    Context requireContext2 = groupFilterAndGroupFragment.requireContext();
                    Integer resolveNeutralColor = Util.INSTANCE.resolveNeutralColor(num, requireContext2);
                    if (resolveNeutralColor != null) {
                        tintColor = resolveNeutralColor;
                    } else {
                        Context requireContext3 = groupFilterAndGroupFragment.requireContext();
                        tintColor = AppKt.getThemeColor(requireContext3, R.attr.colorOnSurfaceVariant_0_12);
                    }
                }
                button.setIconTint(ColorStateList.valueOf(tintColor));
                LifecycleOwner lifecycleOwner = groupFilterAndGroupFragment.getViewLifecycleOwner();
                // Each bind creates three GroupFilterClickHandler instances. The default button
                // uses a 500 ms throttle interval in the view lifecycle scope, while groupSet and
                // itemBg use setThrottledClick without an interval, tied to the fragment's own
                // lifecycle scope.
                Util.INSTANCE.setThrottledClickWithInterval(button, LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), 500L, new GroupFilterClickHandler(groupFilterAndGroupFragment, bindingAdapter, holder, (byte) 0));
                Util.INSTANCE.setThrottledClick(itemView.findViewById(R.id.groupSet), LifecycleOwnerKt.getLifecycleScope(groupFilterAndGroupFragment), new GroupFilterClickHandler(holder, bindingAdapter, groupFilterAndGroupFragment));
                Util.INSTANCE.setThrottledClick(itemView.findViewById(R.id.itemBg), LifecycleOwnerKt.getLifecycleScope(groupFilterAndGroupFragment), new GroupFilterClickHandler(groupFilterAndGroupFragment, bindingAdapter, holder, (byte) 2));
                return unit;
            case 2:
                GroupFilterAndGroupFragment labelFragment = (GroupFilterAndGroupFragment) target;
                BindingAdapter.BindingViewHolder labelHolder = (BindingAdapter.BindingViewHolder) argument;
                // A label click selects or deselects the label (0 the starred cards, -1 those due today).
                labelFragment.getGroupViewModel().toggleLabel(((GroupFilterAndGroupFragment.LabelData) labelHolder.getModel()).getId());
                return unit;
            case 3:
                GroupFilterAndGroupFragment catalogueFragment = (GroupFilterAndGroupFragment) target;
                DocManagementEntity targetGroup = (DocManagementEntity) argument;
                String input = (String) obj;
                // Only a non-empty name starts the rename, and a name made only of spaces counts
                // as non-empty; an empty one shows a toast and changes nothing.
                if (input.length() > 0) {
                    CoroutineScope renameScope = ViewModelKt.getViewModelScope(catalogueFragment.getGroupViewModel());
                    CoroutineDispatcher renameScheduler = Dispatchers.getDefault();
                    // The rename gets the fragment, the target group and the typed name, and runs
                    // in the group view model's scope.
                    BuildersKt.launch(renameScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (renameJob, c) -> RenameCatalogueKt.renameCatalogue(catalogueFragment, targetGroup, input, c));
                } else {
                    String string = catalogueFragment.getString(R.string.group_filter_add_group_name_empty);
                    PopupDialogManage.showToast(string);
                }
                // Boolean.TRUE is returned for both empty and non-empty input, unlike the Unit
                // that the other modes return.
                return Boolean.TRUE;
            default:
                GroupingFragment groupingFragment = (GroupingFragment) target;
                DragEvent dragEvent = (DragEvent) argument;
                // The base view model supplies the weekly usage count and the user state check;
                // the nav controller is used only by the limit popup.
                BaseViewModel baseViewModel = groupingFragment.getBaseViewModel();
                NavController navController = FragmentKt.findNavController(groupingFragment);
                // Dropping text needs at least one remaining weekly use; otherwise the limit event
                // and the subscription popup follow and no card is made.
                if (baseViewModel.getRemainingWeeklyUsage() >= 1) {
                    final Preferences preferences;
                    try {
                        // runBlocking holds the calling thread until the drag and drop preferences
                        // are loaded; an interrupt is rethrown wrapped in a RuntimeException.
                        preferences = (Preferences) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (prefScope, c) -> DragDropPreferencesKt.loadDragDropPreferences(c));
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    String colorKey = groupingFragment.getString(R.string.text_font_default_color);
                    // Each preference key is the string resource itself, passed twice; a null
                    // result falls back to the defaults used below.
                    Integer fontColor = (Integer) TextUtils2.INSTANCE.getPreference(colorKey, colorKey, preferences);
                    String sizeKey = groupingFragment.getString(R.string.text_font_default_size);
                    Number fontSize = (Integer) TextUtils2.INSTANCE.getPreference(sizeKey, sizeKey, preferences);
                    // The stored size goes through SizeUtils.px2sp and is then multiplied by 10000.
                    // With no stored size, 14 is used without conversion, giving 140000.
                    int fontSizePara = (fontSize != null ? SizeUtils.px2sp(fontSize.intValue()) : 14) * 10000;
                    // blocks collects the text blocks from every line of the drop, in order,
                    // across all chunks.
                    ArrayList blocks = new ArrayList<>();
                    Util util = Util.INSTANCE;
                    // Only the text of the first clip item is used.
                    String droppedText = dragEvent.getClipData().getItemAt(0).getText().toString();
                    // emptyTitle stands in for a null card title in the back tips below.
                    String emptyTitle = "";
                    // Each line becomes one or more text blocks of at most 3000 characters, styled with the default font size and color
                    for (String line : StringsKt.split(Util.INSTANCE.normalizeWhitespace(droppedText, ""), new String[]{"\n"}, false, 0)) {
                        // lastStart is where the final 3000-character chunk begins. A
                        // 7000-character line gives 6000, so the chunks are 0–3000, 3000–6000 and
                        // 6000–7000. A 3000-character line gives 0, so it yields one chunk. An
                        // empty line gives -1, so it yields no block.
                        int lastStart = ProgressionUtilKt.getProgressionLastElement(0, line.length() - 1, 3000);
                        if (lastStart >= 0) {
                            int start = 0;
                            while (true) {
                                int end = start + 3000;
                                Integer chunkEnd = end;
                                // chunkEnd is null only when the chunk would run past the end of
                                // the line, so substring then stops at the line length.
                                if (line.length() < end) {
                                    chunkEnd = null;
                                }
                                String chunk = line.substring(start, chunkEnd != null ? chunkEnd.intValue() : line.length());
                                // Both spans run from 0 to the chunk length, so each style covers
                                // the whole chunk.
                                int fontSizeEnd = chunk.length();
                                int colorEnd = chunk.length();
                                Object colorPara = fontColor == null ? "-14935020" : fontColor;
                                // For the chunk "abc" with no stored font preferences this builds
                                // abc<--style-->[{"spanName":"FontSize","start":0,"end":3,"para":140000},{"spanName":"ForegroundColor","start":0,"end":3,"para":-14935020}]<-->.
                                String styledText = new StringBuilder(chunk)
                                        .append("<--style-->[{\"spanName\":\"FontSize\",\"start\":0,\"end\":")
                                        .append(fontSizeEnd).append(",\"para\":").append(fontSizePara)
                                        .append("},{\"spanName\":\"ForegroundColor\",\"start\":0,\"end\":")
                                        .append(colorEnd).append(",\"para\":").append(colorPara).append("}]<-->").toString();
                                // Each chunk becomes its own text block with a fresh id from
                                // App.Companion.nextId(); the other constructor arguments are the
                                // same for every block.
                                blocks.add(new ArticleBlockData(false, styledText, "", new BlockId(App.Companion.nextId(), 0), false, null, null, BlockBackGroundStyle.NOME,
                                        BlockBackFrameStyle.ALL, BlockArchState.None, BlockType.TYPE_TEXT.INSTANCE, -1, 1f, null, null));
                                // The loop ends after the chunk that starts at lastStart.
                                if (start == lastStart) {
                                    break;
                                }
                                start = end;
                            }
                        }
                    }
                    // buildCardResource derives the title, the text and the image, audio and fixed
                    // card lists from the blocks, using App.firstTextBlockToTitleState; if every
                    // dropped line was empty, blocks is empty and the card is still built.
                    CardResourceData buildCardResource = InterfaceBlockTypeKtKt.buildCardResource(blocks, App.firstTextBlockToTitleState);
                    String cardTitle = buildCardResource.getCardTitle();
                    CardMemoryStage memoryStage = App.memoryStage;
                    String content = buildCardResource.getText();
                    BackTipsData backTipsData;
                    // When App.cardTitleToBackState is set, the back tips carry the card title, or an empty
                    // string if the title is null. Otherwise the tips text is null.
                    if (App.cardTitleToBackState) {
                        String backTips = cardTitle != null ? cardTitle : emptyTitle;
                        backTipsData = new BackTipsData(backTips, BackTipsTextMode.DARK, "", "");
                    } else {
                        backTipsData = new BackTipsData();
                    }
                    // All blocks from the drop form a single new article; its group and order are set when it is added.
                    groupingFragment.addDraggedCards(CollectionsKt.listOf(new ArticleEntity(App.Companion.nextId(), blocks, cardTitle, "", backTipsData, content,
                            buildCardResource.getImageNames(), buildCardResource.getAudioNames(), buildCardResource.getFixedCardIds(), 0L, 0, false, false, false, false, memoryStage, null, false,
                            CollectionsKt.emptyList(), CollectionsKt.emptyList(), SetsKt.emptySet(), false, TimeUtil.currentTimeMillis(), TimeUtil.currentTimeMillis())));
                    // checkUserState runs only after the card has been handed to addDraggedCards.
                    baseViewModel.checkUserState();
                } else {
                    Lazy lazy = App.jsonLazy;
                    // In this branch the event label is always "function".
                    CommonUtils.reportAnalyticsEvent(App.Companion.getAppContext(), "Actions", "function", "limit_trigger");
                    String title = StringUtils.getString(R.string.dialog_present_subscription_title, null);
                    // The popup message comes from CommonUtils.formatString, given the title and
                    // free_run_out_text.
                    CommonUtils.showPopupDialog(baseViewModel, navController, title, CommonUtils.formatString(title, R.string.free_run_out_text, null), App.Companion.getCurrentActivity());
                }
                return unit;
        }
    }
}
