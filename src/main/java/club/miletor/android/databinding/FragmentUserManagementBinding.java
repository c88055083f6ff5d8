/*
 * Holds typed references to the views of the fragment_user_management layout, so callers can reach
 * them without doing their own id lookups. Control runs one way. Either inflate overload builds
 * the view tree from R.layout.fragment_user_management and passes its root to bind. bind, given a
 * root from inflate or from anywhere else, looks up every required id in a fixed order and hands
 * the views it finds to the constructor. The constructor only stores them in public final fields,
 * so the fields never change once it returns. If a required id is absent, bind stops at the first
 * such id and passes that id's resource name to CoroutineGuard.fail instead of building a binding;
 * several of the views that bind requires are checked but kept in no field, so the layout must
 * still contain them.
 */
package club.miletor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import club.miletor.android.R;

import com.google.android.material.card.MaterialCardView;
import com.miletor.thermodynamicchart.ThermodynamicChart;

import unnamed.CoroutineGuard;

/**
 * Implements ViewBinding, whose only method here is getRoot; every other member is a public final
 * field, the constructor or a static factory. Going through bind guarantees that each field holds
 * the view carrying the matching id. Calling the public constructor directly skips every lookup
 * and stores whatever views are passed in.
 */
public final class FragmentUserManagementBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind fills it by casting the view it was given to ConstraintLayout, so
   * a layout whose top element is another class fails with ClassCastException at that cast, after
   * all the id lookups have already succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names follow the layout ids exactly, including the capital first letter here. The
   * lookups in bind use the R.id constants, not the field names, so renaming a field alone leaves
   * lookup intact, while renaming the id in the layout removes the R.id constant that bind refers
   * to.
   */
  @NonNull
  public final MaterialCardView CardAspectRatioButton;

  /**
   * For the CardAspectRatio group, the card, its intro Button and its TextView are each kept as
   * fields. The matching CardAspectRatioIcon is only checked for in bind and then dropped. The
   * same card, intro button and text grouping recurs in later groups, but not every group has all
   * three parts.
   */
  @NonNull
  public final Button CardAspectRatioIntroButton;

  @NonNull
  public final TextView CardAspectRatioText;

  /**
   * A standalone TextView with no card, icon or button field sharing its prefix.
   */
  @NonNull
  public final TextView appVersionText;

  /**
   * Typed as a plain Button rather than a MaterialCardView, unlike most of the other fields whose
   * names end in Button.
   */
  @NonNull
  public final Button backButton;

  /**
   * Only the card is kept for this group. Its backupIcon is required by bind but not stored, and
   * no text or intro field shares the prefix.
   */
  @NonNull
  public final MaterialCardView backupButton;

  /**
   * cardBagCount and cardCount are bare TextViews looked up from adjacent ids; neither has a card
   * wrapper among the fields.
   */
  @NonNull
  public final TextView cardBagCount;

  @NonNull
  public final TextView cardCount;

  @NonNull
  public final MaterialCardView cardInitialStateButton;

  @NonNull
  public final Button cardInitialStateIntroButton;

  @NonNull
  public final TextView cardInitialStateText;

  /**
   * No card or text field shares this prefix. bind looks up this Button on its own, between
   * cardInitialStateText and cardTitleToBackButton.
   */
  @NonNull
  public final Button cardSplittingIntroButton;

  @NonNull
  public final MaterialCardView cardTitleToBackButton;

  @NonNull
  public final Button cardTitleToBackIntroButton;

  @NonNull
  public final TextView cardTitleToBackText;

  /**
   * The card and text are kept, but there is no intro button for this group; caretSplittingIcon is
   * required and then discarded.
   */
  @NonNull
  public final MaterialCardView caretSplittingButton;

  @NonNull
  public final TextView caretSplittingText;

  /**
   * A MaterialCardView kept with no icon, intro button or text partner looked up anywhere in bind.
   */
  @NonNull
  public final MaterialCardView detailedInformation;

  @NonNull
  public final MaterialCardView displayModeButton;

  @NonNull
  public final TextView displayModeText;

  @NonNull
  public final MaterialCardView disposalDataButton;

  @NonNull
  public final Button disposalDataIntroButton;

  @NonNull
  public final MaterialCardView editItemButton;

  @NonNull
  public final Button editItemIntroButton;

  @NonNull
  public final MaterialCardView firstTextBlockToTitleButton;

  @NonNull
  public final Button firstTextBlockToTitleIntroButton;

  @NonNull
  public final TextView firstTextBlockToTitleText;

  @NonNull
  public final MaterialCardView fixedPointModeButton;

  @NonNull
  public final Button fixedPointModeIntroButton;

  @NonNull
  public final TextView fixedPointModeText;

  @NonNull
  public final MaterialCardView fixedPointStyleButton;

  @NonNull
  public final Button fixedPointStyleIntroButton;

  @NonNull
  public final TextView fixedPointStyleText;

  /**
   * The font and formatBrushCount groups keep a card and a text but no intro button; each one's
   * icon is required and dropped.
   */
  @NonNull
  public final MaterialCardView fontButton;

  @NonNull
  public final TextView fontText;

  @NonNull
  public final MaterialCardView formatBrushCountButton;

  @NonNull
  public final TextView formatBrushCountText;

  @NonNull
  public final MaterialCardView imageMarkShowTypeButton;

  @NonNull
  public final Button imageMarkShowTypeIntroButton;

  @NonNull
  public final TextView imageMarkShowTypeText;

  @NonNull
  public final MaterialCardView isImageFillStateButton;

  @NonNull
  public final Button isImageFillStateIntroButton;

  @NonNull
  public final TextView isImageFillStateText;

  /**
   * isImageHdvState and isPortrait follow the card and text pattern without an intro Button,
   * unlike isImageFillState just above.
   */
  @NonNull
  public final MaterialCardView isImageHdvStateButton;

  @NonNull
  public final TextView isImageHdvStateText;

  @NonNull
  public final MaterialCardView isPortraitButton;

  @NonNull
  public final TextView isPortraitText;

  /**
   * The send and receive cards are separate fields. Each has its own ...ButtonIcon id that bind
   * requires but does not keep.
   */
  @NonNull
  public final MaterialCardView lanDataDeliveryReceiverButton;

  @NonNull
  public final MaterialCardView lanDataDeliverySendButton;

  /**
   * A plain Button with no card around it among the fields; s3HelpButton below has the same shape.
   */
  @NonNull
  public final Button lanHelpButton;

  /**
   * linearLayout3 and relativeLayout are container views kept as fields, unlike scrollView and
   * guideline, which bind checks for and then discards.
   */
  @NonNull
  public final LinearLayout linearLayout3;

  /**
   * Only the card and memberLogo are kept for this group; memberText is required by bind but
   * stored nowhere.
   */
  @NonNull
  public final MaterialCardView memberButton;

  /**
   * Typed ImageView and kept, unlike the ...Icon ImageViews, which bind drops after checking them.
   */
  @NonNull
  public final ImageView memberLogo;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * restartGuideButton and restoreButton keep only their cards; each has an icon id that bind
   * requires and then drops.
   */
  @NonNull
  public final MaterialCardView restartGuideButton;

  @NonNull
  public final MaterialCardView restoreButton;

  /**
   * s3BackupButton and s3configButton keep only their cards, with their ...ButtonIcon ids dropped.
   * s3ShortcutButton keeps a card, an intro button and a text.
   */
  @NonNull
  public final MaterialCardView s3BackupButton;

  @NonNull
  public final Button s3HelpButton;

  @NonNull
  public final MaterialCardView s3ShortcutButton;

  @NonNull
  public final Button s3ShortcutIntroButton;

  @NonNull
  public final TextView s3ShortcutText;

  @NonNull
  public final MaterialCardView s3configButton;

  @NonNull
  public final MaterialCardView scratchPaperPointItemButton;

  @NonNull
  public final Button scratchPaperPointItemIntroButton;

  @NonNull
  public final TextView scratchPaperPointItemText;

  @NonNull
  public final MaterialCardView screenshotButton;

  @NonNull
  public final Button screenshotIntroButton;

  @NonNull
  public final TextView screenshotStateText;

  /**
   * Only the card is kept here; shortcutKeyIcon is required but not stored, and there is no text
   * or intro field.
   */
  @NonNull
  public final MaterialCardView shortcutKeyButton;

  @NonNull
  public final MaterialCardView textBlockQuickMergeButton;

  @NonNull
  public final Button textBlockQuickMergeIntroButton;

  @NonNull
  public final TextView textBlockQuickMergeText;

  @NonNull
  public final MaterialCardView themesButton;

  @NonNull
  public final TextView themesText;

  /**
   * Typed as the chart class itself, so callers can use its own members without a cast. The lookup
   * in bind makes that class a requirement on whatever view carries this id.
   */
  @NonNull
  public final ThermodynamicChart thermodynamicChart;

  /**
   * Two TextViews named after the chart; they are separate fields with no container field between
   * them and the chart.
   */
  @NonNull
  public final TextView thermodynamicChartCountTips;

  @NonNull
  public final TextView thermodynamicChartTimeTips;

  /**
   * A bare TextView. usageDays and userName are the only user-prefixed fields that are text rather
   * than cards.
   */
  @NonNull
  public final TextView usageDays;

  /**
   * No icon id shares this card's prefix; the userSmailIcon lookup, which comes later in bind, is
   * required but stored in no field.
   */
  @NonNull
  public final MaterialCardView userInformButton;

  @NonNull
  public final TextView userName;

  /**
   * The card is kept; userShareRecordIcon is required and then discarded.
   */
  @NonNull
  public final MaterialCardView userShareRecordButton;

  /**
   * The last group in id order: the card and text are kept, and vibrationIcon is dropped.
   */
  @NonNull
  public final MaterialCardView vibrationButton;

  @NonNull
  public final TextView vibrationText;

  public FragmentUserManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView CardAspectRatioButton, @NonNull Button CardAspectRatioIntroButton,
      @NonNull TextView CardAspectRatioText, @NonNull TextView appVersionText,
      @NonNull Button backButton, @NonNull MaterialCardView backupButton,
      @NonNull TextView cardBagCount, @NonNull TextView cardCount,
      @NonNull MaterialCardView cardInitialStateButton,
      @NonNull Button cardInitialStateIntroButton, @NonNull TextView cardInitialStateText,
      @NonNull Button cardSplittingIntroButton, @NonNull MaterialCardView cardTitleToBackButton,
      @NonNull Button cardTitleToBackIntroButton, @NonNull TextView cardTitleToBackText,
      @NonNull MaterialCardView caretSplittingButton, @NonNull TextView caretSplittingText,
      @NonNull MaterialCardView detailedInformation,
      @NonNull MaterialCardView displayModeButton, @NonNull TextView displayModeText,
      @NonNull MaterialCardView disposalDataButton, @NonNull Button disposalDataIntroButton,
      @NonNull MaterialCardView editItemButton, @NonNull Button editItemIntroButton,
      @NonNull MaterialCardView firstTextBlockToTitleButton,
      @NonNull Button firstTextBlockToTitleIntroButton,
      @NonNull TextView firstTextBlockToTitleText,
      @NonNull MaterialCardView fixedPointModeButton, @NonNull Button fixedPointModeIntroButton,
      @NonNull TextView fixedPointModeText, @NonNull MaterialCardView fixedPointStyleButton,
      @NonNull Button fixedPointStyleIntroButton, @NonNull TextView fixedPointStyleText,
      @NonNull MaterialCardView fontButton, @NonNull TextView fontText,
      @NonNull MaterialCardView formatBrushCountButton, @NonNull TextView formatBrushCountText,
      @NonNull MaterialCardView imageMarkShowTypeButton,
      @NonNull Button imageMarkShowTypeIntroButton, @NonNull TextView imageMarkShowTypeText,
      @NonNull MaterialCardView isImageFillStateButton,
      @NonNull Button isImageFillStateIntroButton, @NonNull TextView isImageFillStateText,
      @NonNull MaterialCardView isImageHdvStateButton, @NonNull TextView isImageHdvStateText,
      @NonNull MaterialCardView isPortraitButton, @NonNull TextView isPortraitText,
      @NonNull MaterialCardView lanDataDeliveryReceiverButton,
      @NonNull MaterialCardView lanDataDeliverySendButton, @NonNull Button lanHelpButton,
      @NonNull LinearLayout linearLayout3, @NonNull MaterialCardView memberButton,
      @NonNull ImageView memberLogo, @NonNull RelativeLayout relativeLayout,
      @NonNull MaterialCardView restartGuideButton, @NonNull MaterialCardView restoreButton,
      @NonNull MaterialCardView s3BackupButton, @NonNull Button s3HelpButton,
      @NonNull MaterialCardView s3ShortcutButton, @NonNull Button s3ShortcutIntroButton,
      @NonNull TextView s3ShortcutText, @NonNull MaterialCardView s3configButton,
      @NonNull MaterialCardView scratchPaperPointItemButton,
      @NonNull Button scratchPaperPointItemIntroButton,
      @NonNull TextView scratchPaperPointItemText, @NonNull MaterialCardView screenshotButton,
      @NonNull Button screenshotIntroButton, @NonNull TextView screenshotStateText,
      @NonNull MaterialCardView shortcutKeyButton,
      @NonNull MaterialCardView textBlockQuickMergeButton,
      @NonNull Button textBlockQuickMergeIntroButton,
      @NonNull TextView textBlockQuickMergeText, @NonNull MaterialCardView themesButton,
      @NonNull TextView themesText, @NonNull ThermodynamicChart thermodynamicChart,
      @NonNull TextView thermodynamicChartCountTips,
      @NonNull TextView thermodynamicChartTimeTips, @NonNull TextView usageDays,
      @NonNull MaterialCardView userInformButton, @NonNull TextView userName,
      @NonNull MaterialCardView userShareRecordButton,
      @NonNull MaterialCardView vibrationButton, @NonNull TextView vibrationText) {
    // Each line is an independent write to a final field, so the order of these assignments has no
    // effect. Every final field must be assigned exactly once here, or the class will not compile.
    this.rootView = rootView;
    this.CardAspectRatioButton = CardAspectRatioButton;
    this.CardAspectRatioIntroButton = CardAspectRatioIntroButton;
    this.CardAspectRatioText = CardAspectRatioText;
    this.appVersionText = appVersionText;
    this.backButton = backButton;
    this.backupButton = backupButton;
    this.cardBagCount = cardBagCount;
    this.cardCount = cardCount;
    this.cardInitialStateButton = cardInitialStateButton;
    this.cardInitialStateIntroButton = cardInitialStateIntroButton;
    this.cardInitialStateText = cardInitialStateText;
    this.cardSplittingIntroButton = cardSplittingIntroButton;
    this.cardTitleToBackButton = cardTitleToBackButton;
    this.cardTitleToBackIntroButton = cardTitleToBackIntroButton;
    this.cardTitleToBackText = cardTitleToBackText;
    this.caretSplittingButton = caretSplittingButton;
    this.caretSplittingText = caretSplittingText;
    this.detailedInformation = detailedInformation;
    this.displayModeButton = displayModeButton;
    this.displayModeText = displayModeText;
    this.disposalDataButton = disposalDataButton;
    this.disposalDataIntroButton = disposalDataIntroButton;
    this.editItemButton = editItemButton;
    this.editItemIntroButton = editItemIntroButton;
    this.firstTextBlockToTitleButton = firstTextBlockToTitleButton;
    this.firstTextBlockToTitleIntroButton = firstTextBlockToTitleIntroButton;
    this.firstTextBlockToTitleText = firstTextBlockToTitleText;
    this.fixedPointModeButton = fixedPointModeButton;
    this.fixedPointModeIntroButton = fixedPointModeIntroButton;
    this.fixedPointModeText = fixedPointModeText;
    this.fixedPointStyleButton = fixedPointStyleButton;
    this.fixedPointStyleIntroButton = fixedPointStyleIntroButton;
    this.fixedPointStyleText = fixedPointStyleText;
    this.fontButton = fontButton;
    this.fontText = fontText;
    this.formatBrushCountButton = formatBrushCountButton;
    this.formatBrushCountText = formatBrushCountText;
    this.imageMarkShowTypeButton = imageMarkShowTypeButton;
    this.imageMarkShowTypeIntroButton = imageMarkShowTypeIntroButton;
    this.imageMarkShowTypeText = imageMarkShowTypeText;
    this.isImageFillStateButton = isImageFillStateButton;
    this.isImageFillStateIntroButton = isImageFillStateIntroButton;
    this.isImageFillStateText = isImageFillStateText;
    this.isImageHdvStateButton = isImageHdvStateButton;
    this.isImageHdvStateText = isImageHdvStateText;
    this.isPortraitButton = isPortraitButton;
    this.isPortraitText = isPortraitText;
    this.lanDataDeliveryReceiverButton = lanDataDeliveryReceiverButton;
    this.lanDataDeliverySendButton = lanDataDeliverySendButton;
    this.lanHelpButton = lanHelpButton;
    this.linearLayout3 = linearLayout3;
    this.memberButton = memberButton;
    this.memberLogo = memberLogo;
    this.relativeLayout = relativeLayout;
    this.restartGuideButton = restartGuideButton;
    this.restoreButton = restoreButton;
    this.s3BackupButton = s3BackupButton;
    this.s3HelpButton = s3HelpButton;
    this.s3ShortcutButton = s3ShortcutButton;
    this.s3ShortcutIntroButton = s3ShortcutIntroButton;
    this.s3ShortcutText = s3ShortcutText;
    this.s3configButton = s3configButton;
    this.scratchPaperPointItemButton = scratchPaperPointItemButton;
    this.scratchPaperPointItemIntroButton = scratchPaperPointItemIntroButton;
    this.scratchPaperPointItemText = scratchPaperPointItemText;
    this.screenshotButton = screenshotButton;
    this.screenshotIntroButton = screenshotIntroButton;
    this.screenshotStateText = screenshotStateText;
    this.shortcutKeyButton = shortcutKeyButton;
    this.textBlockQuickMergeButton = textBlockQuickMergeButton;
    this.textBlockQuickMergeIntroButton = textBlockQuickMergeIntroButton;
    this.textBlockQuickMergeText = textBlockQuickMergeText;
    this.themesButton = themesButton;
    this.themesText = themesText;
    this.thermodynamicChart = thermodynamicChart;
    this.thermodynamicChartCountTips = thermodynamicChartCountTips;
    this.thermodynamicChartTimeTips = thermodynamicChartTimeTips;
    this.usageDays = usageDays;
    this.userInformButton = userInformButton;
    this.userName = userName;
    this.userShareRecordButton = userShareRecordButton;
    this.vibrationButton = vibrationButton;
    this.vibrationText = vibrationText;
  }

  /**
   * Satisfies ViewBinding by returning the stored root as a plain View. Callers that need the
   * ConstraintLayout API can read the rootView field instead.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Overload for a tree with no parent. A null parent means LayoutInflater resolves no
   * LayoutParams for the root from a container and attaches nothing, so the caller must add the
   * returned root to a hierarchy itself.
   */
  @NonNull
  public static FragmentUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates, then binds. With attachToParent true the caller must pass a non-null parent, because
   * parent.addView is called on it directly.
   */
  @NonNull
  public static FragmentUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets LayoutInflater build the root's LayoutParams
    // from the parent's type while leaving the root detached. The returned view is therefore the
    // layout's own top element, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_user_management, parent, false);
    // Attaching here rather than inside inflate keeps root pointing at the layout's top view;
    // addView then uses the LayoutParams already set during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so inflated trees and trees supplied from elsewhere get the
    // same missing-view check.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, for example a root that was inflated
   * elsewhere. Each id is resolved with ViewBindings.findChildViewById against rootView. The same
   * view must not be bound twice expecting different results, because the lookups read the current
   * tree each time.
   */
  @NonNull
  public static FragmentUserManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block is a single exit for failure. Any null lookup breaks out of it, skipping
    // the constructor call and reaching the error report after the block; success returns from
    // inside the block. Because id is assigned before each lookup, it holds the constant of the
    // lookup that failed.
    missingId: {
      // Lookups run in the character order of the id names, with upper case before lower case. So
      // CardAspectRatioButton comes first, and textView9 comes after textView70. When several ids
      // are missing, only the first one in this order is reported.
      id = R.id.CardAspectRatioButton;
      // findChildViewById is generic, so its result is cast to the declared variable type at this
      // assignment. A view that has this id but a different class fails here with
      // ClassCastException instead of being reported as missing.
      MaterialCardView CardAspectRatioButton = ViewBindings.findChildViewById(rootView, R.id.CardAspectRatioButton);
      if (CardAspectRatioButton == null) {
        break missingId;
      }

      // CardAspectRatioIcon is looked up only so that its absence fails the bind; the local is
      // never passed on. Every id ending in Icon below follows the same pattern.
      id = R.id.CardAspectRatioIcon;
      ImageView CardAspectRatioIcon = ViewBindings.findChildViewById(rootView, R.id.CardAspectRatioIcon);
      if (CardAspectRatioIcon == null) {
        break missingId;
      }

      // Ids ending in IntroButton are typed Button, while their groups' ...Button ids are
      // MaterialCardView. Mixing the two up in the layout surfaces as a ClassCastException at the
      // assignment.
      id = R.id.CardAspectRatioIntroButton;
      Button CardAspectRatioIntroButton = ViewBindings.findChildViewById(rootView, R.id.CardAspectRatioIntroButton);
      if (CardAspectRatioIntroButton == null) {
        break missingId;
      }

      id = R.id.CardAspectRatioText;
      TextView CardAspectRatioText = ViewBindings.findChildViewById(rootView, R.id.CardAspectRatioText);
      if (CardAspectRatioText == null) {
        break missingId;
      }

      id = R.id.appVersionText;
      TextView appVersionText = ViewBindings.findChildViewById(rootView, R.id.appVersionText);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.findChildViewById(rootView, R.id.backButton);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backupButton;
      MaterialCardView backupButton = ViewBindings.findChildViewById(rootView, R.id.backupButton);
      if (backupButton == null) {
        break missingId;
      }

      id = R.id.backupIcon;
      ImageView backupIcon = ViewBindings.findChildViewById(rootView, R.id.backupIcon);
      if (backupIcon == null) {
        break missingId;
      }

      id = R.id.cardBagCount;
      TextView cardBagCount = ViewBindings.findChildViewById(rootView, R.id.cardBagCount);
      if (cardBagCount == null) {
        break missingId;
      }

      id = R.id.cardCount;
      TextView cardCount = ViewBindings.findChildViewById(rootView, R.id.cardCount);
      if (cardCount == null) {
        break missingId;
      }

      id = R.id.cardInitialStateButton;
      MaterialCardView cardInitialStateButton = ViewBindings.findChildViewById(rootView, R.id.cardInitialStateButton);
      if (cardInitialStateButton == null) {
        break missingId;
      }

      id = R.id.cardInitialStateIcon;
      ImageView cardInitialStateIcon = ViewBindings.findChildViewById(rootView, R.id.cardInitialStateIcon);
      if (cardInitialStateIcon == null) {
        break missingId;
      }

      id = R.id.cardInitialStateIntroButton;
      Button cardInitialStateIntroButton = ViewBindings.findChildViewById(rootView, R.id.cardInitialStateIntroButton);
      if (cardInitialStateIntroButton == null) {
        break missingId;
      }

      id = R.id.cardInitialStateText;
      TextView cardInitialStateText = ViewBindings.findChildViewById(rootView, R.id.cardInitialStateText);
      if (cardInitialStateText == null) {
        break missingId;
      }

      // This Button is looked up alone; no card, text or icon id with the cardSplitting prefix is
      // checked in bind.
      id = R.id.cardSplittingIntroButton;
      Button cardSplittingIntroButton = ViewBindings.findChildViewById(rootView, R.id.cardSplittingIntroButton);
      if (cardSplittingIntroButton == null) {
        break missingId;
      }

      id = R.id.cardTitleToBackButton;
      MaterialCardView cardTitleToBackButton = ViewBindings.findChildViewById(rootView, R.id.cardTitleToBackButton);
      if (cardTitleToBackButton == null) {
        break missingId;
      }

      id = R.id.cardTitleToBackIcon;
      ImageView cardTitleToBackIcon = ViewBindings.findChildViewById(rootView, R.id.cardTitleToBackIcon);
      if (cardTitleToBackIcon == null) {
        break missingId;
      }

      id = R.id.cardTitleToBackIntroButton;
      Button cardTitleToBackIntroButton = ViewBindings.findChildViewById(rootView, R.id.cardTitleToBackIntroButton);
      if (cardTitleToBackIntroButton == null) {
        break missingId;
      }

      id = R.id.cardTitleToBackText;
      TextView cardTitleToBackText = ViewBindings.findChildViewById(rootView, R.id.cardTitleToBackText);
      if (cardTitleToBackText == null) {
        break missingId;
      }

      id = R.id.caretSplittingButton;
      MaterialCardView caretSplittingButton = ViewBindings.findChildViewById(rootView, R.id.caretSplittingButton);
      if (caretSplittingButton == null) {
        break missingId;
      }

      id = R.id.caretSplittingIcon;
      ImageView caretSplittingIcon = ViewBindings.findChildViewById(rootView, R.id.caretSplittingIcon);
      if (caretSplittingIcon == null) {
        break missingId;
      }

      id = R.id.caretSplittingText;
      TextView caretSplittingText = ViewBindings.findChildViewById(rootView, R.id.caretSplittingText);
      if (caretSplittingText == null) {
        break missingId;
      }

      // A required card with no partner lookups. Removing it from the layout makes bind fail on
      // this id even though nothing else here depends on it.
      id = R.id.detailedInformation;
      MaterialCardView detailedInformation = ViewBindings.findChildViewById(rootView, R.id.detailedInformation);
      if (detailedInformation == null) {
        break missingId;
      }

      id = R.id.displayModeButton;
      MaterialCardView displayModeButton = ViewBindings.findChildViewById(rootView, R.id.displayModeButton);
      if (displayModeButton == null) {
        break missingId;
      }

      id = R.id.displayModeIcon;
      ImageView displayModeIcon = ViewBindings.findChildViewById(rootView, R.id.displayModeIcon);
      if (displayModeIcon == null) {
        break missingId;
      }

      id = R.id.displayModeText;
      TextView displayModeText = ViewBindings.findChildViewById(rootView, R.id.displayModeText);
      if (displayModeText == null) {
        break missingId;
      }

      id = R.id.disposalDataButton;
      MaterialCardView disposalDataButton = ViewBindings.findChildViewById(rootView, R.id.disposalDataButton);
      if (disposalDataButton == null) {
        break missingId;
      }

      id = R.id.disposalDataIcon;
      ImageView disposalDataIcon = ViewBindings.findChildViewById(rootView, R.id.disposalDataIcon);
      if (disposalDataIcon == null) {
        break missingId;
      }

      id = R.id.disposalDataIntroButton;
      Button disposalDataIntroButton = ViewBindings.findChildViewById(rootView, R.id.disposalDataIntroButton);
      if (disposalDataIntroButton == null) {
        break missingId;
      }

      id = R.id.editItemButton;
      MaterialCardView editItemButton = ViewBindings.findChildViewById(rootView, R.id.editItemButton);
      if (editItemButton == null) {
        break missingId;
      }

      id = R.id.editItemIcon;
      ImageView editItemIcon = ViewBindings.findChildViewById(rootView, R.id.editItemIcon);
      if (editItemIcon == null) {
        break missingId;
      }

      id = R.id.editItemIntroButton;
      Button editItemIntroButton = ViewBindings.findChildViewById(rootView, R.id.editItemIntroButton);
      if (editItemIntroButton == null) {
        break missingId;
      }

      id = R.id.firstTextBlockToTitleButton;
      MaterialCardView firstTextBlockToTitleButton = ViewBindings.findChildViewById(rootView, R.id.firstTextBlockToTitleButton);
      if (firstTextBlockToTitleButton == null) {
        break missingId;
      }

      id = R.id.firstTextBlockToTitleIcon;
      ImageView firstTextBlockToTitleIcon = ViewBindings.findChildViewById(rootView, R.id.firstTextBlockToTitleIcon);
      if (firstTextBlockToTitleIcon == null) {
        break missingId;
      }

      id = R.id.firstTextBlockToTitleIntroButton;
      Button firstTextBlockToTitleIntroButton = ViewBindings.findChildViewById(rootView, R.id.firstTextBlockToTitleIntroButton);
      if (firstTextBlockToTitleIntroButton == null) {
        break missingId;
      }

      id = R.id.firstTextBlockToTitleText;
      TextView firstTextBlockToTitleText = ViewBindings.findChildViewById(rootView, R.id.firstTextBlockToTitleText);
      if (firstTextBlockToTitleText == null) {
        break missingId;
      }

      id = R.id.fixedPointModeButton;
      MaterialCardView fixedPointModeButton = ViewBindings.findChildViewById(rootView, R.id.fixedPointModeButton);
      if (fixedPointModeButton == null) {
        break missingId;
      }

      id = R.id.fixedPointModeIcon;
      ImageView fixedPointModeIcon = ViewBindings.findChildViewById(rootView, R.id.fixedPointModeIcon);
      if (fixedPointModeIcon == null) {
        break missingId;
      }

      id = R.id.fixedPointModeIntroButton;
      Button fixedPointModeIntroButton = ViewBindings.findChildViewById(rootView, R.id.fixedPointModeIntroButton);
      if (fixedPointModeIntroButton == null) {
        break missingId;
      }

      id = R.id.fixedPointModeText;
      TextView fixedPointModeText = ViewBindings.findChildViewById(rootView, R.id.fixedPointModeText);
      if (fixedPointModeText == null) {
        break missingId;
      }

      id = R.id.fixedPointStyleButton;
      MaterialCardView fixedPointStyleButton = ViewBindings.findChildViewById(rootView, R.id.fixedPointStyleButton);
      if (fixedPointStyleButton == null) {
        break missingId;
      }

      id = R.id.fixedPointStyleIcon;
      ImageView fixedPointStyleIcon = ViewBindings.findChildViewById(rootView, R.id.fixedPointStyleIcon);
      if (fixedPointStyleIcon == null) {
        break missingId;
      }

      id = R.id.fixedPointStyleIntroButton;
      Button fixedPointStyleIntroButton = ViewBindings.findChildViewById(rootView, R.id.fixedPointStyleIntroButton);
      if (fixedPointStyleIntroButton == null) {
        break missingId;
      }

      id = R.id.fixedPointStyleText;
      TextView fixedPointStyleText = ViewBindings.findChildViewById(rootView, R.id.fixedPointStyleText);
      if (fixedPointStyleText == null) {
        break missingId;
      }

      id = R.id.fontButton;
      MaterialCardView fontButton = ViewBindings.findChildViewById(rootView, R.id.fontButton);
      if (fontButton == null) {
        break missingId;
      }

      id = R.id.fontIcon;
      ImageView fontIcon = ViewBindings.findChildViewById(rootView, R.id.fontIcon);
      if (fontIcon == null) {
        break missingId;
      }

      id = R.id.fontText;
      TextView fontText = ViewBindings.findChildViewById(rootView, R.id.fontText);
      if (fontText == null) {
        break missingId;
      }

      id = R.id.formatBrushCountButton;
      MaterialCardView formatBrushCountButton = ViewBindings.findChildViewById(rootView, R.id.formatBrushCountButton);
      if (formatBrushCountButton == null) {
        break missingId;
      }

      id = R.id.formatBrushCountIcon;
      ImageView formatBrushCountIcon = ViewBindings.findChildViewById(rootView, R.id.formatBrushCountIcon);
      if (formatBrushCountIcon == null) {
        break missingId;
      }

      id = R.id.formatBrushCountText;
      TextView formatBrushCountText = ViewBindings.findChildViewById(rootView, R.id.formatBrushCountText);
      if (formatBrushCountText == null) {
        break missingId;
      }

      // Guideline is a ConstraintLayout helper view. It is required here even though no field
      // keeps it, so removing it from the layout makes every bind fail on this id.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageMarkShowTypeButton;
      MaterialCardView imageMarkShowTypeButton = ViewBindings.findChildViewById(rootView, R.id.imageMarkShowTypeButton);
      if (imageMarkShowTypeButton == null) {
        break missingId;
      }

      id = R.id.imageMarkShowTypeIcon;
      ImageView imageMarkShowTypeIcon = ViewBindings.findChildViewById(rootView, R.id.imageMarkShowTypeIcon);
      if (imageMarkShowTypeIcon == null) {
        break missingId;
      }

      id = R.id.imageMarkShowTypeIntroButton;
      Button imageMarkShowTypeIntroButton = ViewBindings.findChildViewById(rootView, R.id.imageMarkShowTypeIntroButton);
      if (imageMarkShowTypeIntroButton == null) {
        break missingId;
      }

      id = R.id.imageMarkShowTypeText;
      TextView imageMarkShowTypeText = ViewBindings.findChildViewById(rootView, R.id.imageMarkShowTypeText);
      if (imageMarkShowTypeText == null) {
        break missingId;
      }

      id = R.id.isImageFillStateButton;
      MaterialCardView isImageFillStateButton = ViewBindings.findChildViewById(rootView, R.id.isImageFillStateButton);
      if (isImageFillStateButton == null) {
        break missingId;
      }

      id = R.id.isImageFillStateIcon;
      ImageView isImageFillStateIcon = ViewBindings.findChildViewById(rootView, R.id.isImageFillStateIcon);
      if (isImageFillStateIcon == null) {
        break missingId;
      }

      id = R.id.isImageFillStateIntroButton;
      Button isImageFillStateIntroButton = ViewBindings.findChildViewById(rootView, R.id.isImageFillStateIntroButton);
      if (isImageFillStateIntroButton == null) {
        break missingId;
      }

      id = R.id.isImageFillStateText;
      TextView isImageFillStateText = ViewBindings.findChildViewById(rootView, R.id.isImageFillStateText);
      if (isImageFillStateText == null) {
        break missingId;
      }

      id = R.id.isImageHdvStateButton;
      MaterialCardView isImageHdvStateButton = ViewBindings.findChildViewById(rootView, R.id.isImageHdvStateButton);
      if (isImageHdvStateButton == null) {
        break missingId;
      }

      id = R.id.isImageHdvStateIcon;
      ImageView isImageHdvStateIcon = ViewBindings.findChildViewById(rootView, R.id.isImageHdvStateIcon);
      if (isImageHdvStateIcon == null) {
        break missingId;
      }

      id = R.id.isImageHdvStateText;
      TextView isImageHdvStateText = ViewBindings.findChildViewById(rootView, R.id.isImageHdvStateText);
      if (isImageHdvStateText == null) {
        break missingId;
      }

      id = R.id.isPortraitButton;
      MaterialCardView isPortraitButton = ViewBindings.findChildViewById(rootView, R.id.isPortraitButton);
      if (isPortraitButton == null) {
        break missingId;
      }

      id = R.id.isPortraitIcon;
      ImageView isPortraitIcon = ViewBindings.findChildViewById(rootView, R.id.isPortraitIcon);
      if (isPortraitIcon == null) {
        break missingId;
      }

      id = R.id.isPortraitText;
      TextView isPortraitText = ViewBindings.findChildViewById(rootView, R.id.isPortraitText);
      if (isPortraitText == null) {
        break missingId;
      }

      id = R.id.lanDataDeliveryReceiverButton;
      MaterialCardView lanDataDeliveryReceiverButton = ViewBindings.findChildViewById(rootView, R.id.lanDataDeliveryReceiverButton);
      if (lanDataDeliveryReceiverButton == null) {
        break missingId;
      }

      id = R.id.lanDataDeliveryReceiverButtonIcon;
      ImageView lanDataDeliveryReceiverButtonIcon = ViewBindings.findChildViewById(rootView, R.id.lanDataDeliveryReceiverButtonIcon);
      if (lanDataDeliveryReceiverButtonIcon == null) {
        break missingId;
      }

      id = R.id.lanDataDeliverySendButton;
      MaterialCardView lanDataDeliverySendButton = ViewBindings.findChildViewById(rootView, R.id.lanDataDeliverySendButton);
      if (lanDataDeliverySendButton == null) {
        break missingId;
      }

      id = R.id.lanDataDeliverySendButtonIcon;
      ImageView lanDataDeliverySendButtonIcon = ViewBindings.findChildViewById(rootView, R.id.lanDataDeliverySendButtonIcon);
      if (lanDataDeliverySendButtonIcon == null) {
        break missingId;
      }

      id = R.id.lanHelpButton;
      Button lanHelpButton = ViewBindings.findChildViewById(rootView, R.id.lanHelpButton);
      if (lanHelpButton == null) {
        break missingId;
      }

      // One of the two containers kept as fields; relativeLayout further down is the other.
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, R.id.linearLayout3);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.memberButton;
      MaterialCardView memberButton = ViewBindings.findChildViewById(rootView, R.id.memberButton);
      if (memberButton == null) {
        break missingId;
      }

      id = R.id.memberLogo;
      ImageView memberLogo = ViewBindings.findChildViewById(rootView, R.id.memberLogo);
      if (memberLogo == null) {
        break missingId;
      }

      // memberText is required and then discarded. Of this group, only memberButton and memberLogo
      // reach the constructor.
      id = R.id.memberText;
      TextView memberText = ViewBindings.findChildViewById(rootView, R.id.memberText);
      if (memberText == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relativeLayout);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.restartGuideButton;
      MaterialCardView restartGuideButton = ViewBindings.findChildViewById(rootView, R.id.restartGuideButton);
      if (restartGuideButton == null) {
        break missingId;
      }

      id = R.id.restartGuideIcon;
      ImageView restartGuideIcon = ViewBindings.findChildViewById(rootView, R.id.restartGuideIcon);
      if (restartGuideIcon == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      MaterialCardView restoreButton = ViewBindings.findChildViewById(rootView, R.id.restoreButton);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.restoreIcon;
      ImageView restoreIcon = ViewBindings.findChildViewById(rootView, R.id.restoreIcon);
      if (restoreIcon == null) {
        break missingId;
      }

      id = R.id.s3BackupButton;
      MaterialCardView s3BackupButton = ViewBindings.findChildViewById(rootView, R.id.s3BackupButton);
      if (s3BackupButton == null) {
        break missingId;
      }

      id = R.id.s3BackupButtonIcon;
      ImageView s3BackupButtonIcon = ViewBindings.findChildViewById(rootView, R.id.s3BackupButtonIcon);
      if (s3BackupButtonIcon == null) {
        break missingId;
      }

      id = R.id.s3HelpButton;
      Button s3HelpButton = ViewBindings.findChildViewById(rootView, R.id.s3HelpButton);
      if (s3HelpButton == null) {
        break missingId;
      }

      id = R.id.s3ShortcutButton;
      MaterialCardView s3ShortcutButton = ViewBindings.findChildViewById(rootView, R.id.s3ShortcutButton);
      if (s3ShortcutButton == null) {
        break missingId;
      }

      id = R.id.s3ShortcutIcon;
      ImageView s3ShortcutIcon = ViewBindings.findChildViewById(rootView, R.id.s3ShortcutIcon);
      if (s3ShortcutIcon == null) {
        break missingId;
      }

      id = R.id.s3ShortcutIntroButton;
      Button s3ShortcutIntroButton = ViewBindings.findChildViewById(rootView, R.id.s3ShortcutIntroButton);
      if (s3ShortcutIntroButton == null) {
        break missingId;
      }

      id = R.id.s3ShortcutText;
      TextView s3ShortcutText = ViewBindings.findChildViewById(rootView, R.id.s3ShortcutText);
      if (s3ShortcutText == null) {
        break missingId;
      }

      id = R.id.s3configButton;
      MaterialCardView s3configButton = ViewBindings.findChildViewById(rootView, R.id.s3configButton);
      if (s3configButton == null) {
        break missingId;
      }

      id = R.id.s3configButtonIcon;
      ImageView s3configButtonIcon = ViewBindings.findChildViewById(rootView, R.id.s3configButtonIcon);
      if (s3configButtonIcon == null) {
        break missingId;
      }

      id = R.id.scratchPaperPointItemButton;
      MaterialCardView scratchPaperPointItemButton = ViewBindings.findChildViewById(rootView, R.id.scratchPaperPointItemButton);
      if (scratchPaperPointItemButton == null) {
        break missingId;
      }

      id = R.id.scratchPaperPointItemIcon;
      ImageView scratchPaperPointItemIcon = ViewBindings.findChildViewById(rootView, R.id.scratchPaperPointItemIcon);
      if (scratchPaperPointItemIcon == null) {
        break missingId;
      }

      id = R.id.scratchPaperPointItemIntroButton;
      Button scratchPaperPointItemIntroButton = ViewBindings.findChildViewById(rootView, R.id.scratchPaperPointItemIntroButton);
      if (scratchPaperPointItemIntroButton == null) {
        break missingId;
      }

      id = R.id.scratchPaperPointItemText;
      TextView scratchPaperPointItemText = ViewBindings.findChildViewById(rootView, R.id.scratchPaperPointItemText);
      if (scratchPaperPointItemText == null) {
        break missingId;
      }

      id = R.id.screenshotButton;
      MaterialCardView screenshotButton = ViewBindings.findChildViewById(rootView, R.id.screenshotButton);
      if (screenshotButton == null) {
        break missingId;
      }

      id = R.id.screenshotIcon;
      ImageView screenshotIcon = ViewBindings.findChildViewById(rootView, R.id.screenshotIcon);
      if (screenshotIcon == null) {
        break missingId;
      }

      id = R.id.screenshotIntroButton;
      Button screenshotIntroButton = ViewBindings.findChildViewById(rootView, R.id.screenshotIntroButton);
      if (screenshotIntroButton == null) {
        break missingId;
      }

      id = R.id.screenshotStateText;
      TextView screenshotStateText = ViewBindings.findChildViewById(rootView, R.id.screenshotStateText);
      if (screenshotStateText == null) {
        break missingId;
      }

      // Typed HorizontalScrollView, so a view of another class with this id fails at this
      // assignment. Its result is discarded after the null check.
      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shortcutKeyButton;
      MaterialCardView shortcutKeyButton = ViewBindings.findChildViewById(rootView, R.id.shortcutKeyButton);
      if (shortcutKeyButton == null) {
        break missingId;
      }

      id = R.id.shortcutKeyIcon;
      ImageView shortcutKeyIcon = ViewBindings.findChildViewById(rootView, R.id.shortcutKeyIcon);
      if (shortcutKeyIcon == null) {
        break missingId;
      }

      id = R.id.textBlockQuickMergeButton;
      MaterialCardView textBlockQuickMergeButton = ViewBindings.findChildViewById(rootView, R.id.textBlockQuickMergeButton);
      if (textBlockQuickMergeButton == null) {
        break missingId;
      }

      id = R.id.textBlockQuickMergeIcon;
      ImageView textBlockQuickMergeIcon = ViewBindings.findChildViewById(rootView, R.id.textBlockQuickMergeIcon);
      if (textBlockQuickMergeIcon == null) {
        break missingId;
      }

      id = R.id.textBlockQuickMergeIntroButton;
      Button textBlockQuickMergeIntroButton = ViewBindings.findChildViewById(rootView, R.id.textBlockQuickMergeIntroButton);
      if (textBlockQuickMergeIntroButton == null) {
        break missingId;
      }

      id = R.id.textBlockQuickMergeText;
      TextView textBlockQuickMergeText = ViewBindings.findChildViewById(rootView, R.id.textBlockQuickMergeText);
      if (textBlockQuickMergeText == null) {
        break missingId;
      }

      // Every numbered textView id is required and none is kept. Because the ids are ordered as
      // strings, textView10 and textView11 come before textView24, and textView9 comes last.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, R.id.textView10);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, R.id.textView11);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, R.id.textView24);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.findChildViewById(rootView, R.id.textView31);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.findChildViewById(rootView, R.id.textView32);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, R.id.textView33);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.findChildViewById(rootView, R.id.textView69);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = ViewBindings.findChildViewById(rootView, R.id.textView70);
      if (textView70 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, R.id.textView9);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.themesButton;
      MaterialCardView themesButton = ViewBindings.findChildViewById(rootView, R.id.themesButton);
      if (themesButton == null) {
        break missingId;
      }

      id = R.id.themesIcon;
      ImageView themesIcon = ViewBindings.findChildViewById(rootView, R.id.themesIcon);
      if (themesIcon == null) {
        break missingId;
      }

      id = R.id.themesText;
      TextView themesText = ViewBindings.findChildViewById(rootView, R.id.themesText);
      if (themesText == null) {
        break missingId;
      }

      // This field's type comes from the com.miletor.thermodynamicchart package. A view with this
      // id in the layout must be that chart class for the field type to hold.
      id = R.id.thermodynamicChart;
      ThermodynamicChart thermodynamicChart = ViewBindings.findChildViewById(rootView, R.id.thermodynamicChart);
      if (thermodynamicChart == null) {
        break missingId;
      }

      // Both tips TextViews come right after the chart in id order and are kept as fields, unlike
      // the numbered text views above.
      id = R.id.thermodynamicChartCountTips;
      TextView thermodynamicChartCountTips = ViewBindings.findChildViewById(rootView, R.id.thermodynamicChartCountTips);
      if (thermodynamicChartCountTips == null) {
        break missingId;
      }

      id = R.id.thermodynamicChartTimeTips;
      TextView thermodynamicChartTimeTips = ViewBindings.findChildViewById(rootView, R.id.thermodynamicChartTimeTips);
      if (thermodynamicChartTimeTips == null) {
        break missingId;
      }

      id = R.id.usageDays;
      TextView usageDays = ViewBindings.findChildViewById(rootView, R.id.usageDays);
      if (usageDays == null) {
        break missingId;
      }

      id = R.id.userInformButton;
      MaterialCardView userInformButton = ViewBindings.findChildViewById(rootView, R.id.userInformButton);
      if (userInformButton == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, R.id.userName);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userShareRecordButton;
      MaterialCardView userShareRecordButton = ViewBindings.findChildViewById(rootView, R.id.userShareRecordButton);
      if (userShareRecordButton == null) {
        break missingId;
      }

      id = R.id.userShareRecordIcon;
      ImageView userShareRecordIcon = ViewBindings.findChildViewById(rootView, R.id.userShareRecordIcon);
      if (userShareRecordIcon == null) {
        break missingId;
      }

      // This icon has no card of the same prefix. It is checked after userShareRecordIcon because
      // of id ordering and is dropped like the other icons.
      id = R.id.userSmailIcon;
      ImageView userSmailIcon = ViewBindings.findChildViewById(rootView, R.id.userSmailIcon);
      if (userSmailIcon == null) {
        break missingId;
      }

      id = R.id.vibrationButton;
      MaterialCardView vibrationButton = ViewBindings.findChildViewById(rootView, R.id.vibrationButton);
      if (vibrationButton == null) {
        break missingId;
      }

      id = R.id.vibrationIcon;
      ImageView vibrationIcon = ViewBindings.findChildViewById(rootView, R.id.vibrationIcon);
      if (vibrationIcon == null) {
        break missingId;
      }

      id = R.id.vibrationText;
      TextView vibrationText = ViewBindings.findChildViewById(rootView, R.id.vibrationText);
      if (vibrationText == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The lookups do not check the class
      // of rootView itself, so this cast is the first check on it. Locals that are not listed
      // here, such as the icons, guideline, scrollView, memberText and the numbered text views, go
      // out of scope unused.
      return new FragmentUserManagementBinding((ConstraintLayout) rootView,
          CardAspectRatioButton, CardAspectRatioIntroButton, CardAspectRatioText, appVersionText,
          backButton, backupButton, cardBagCount, cardCount, cardInitialStateButton,
          cardInitialStateIntroButton, cardInitialStateText, cardSplittingIntroButton,
          cardTitleToBackButton, cardTitleToBackIntroButton, cardTitleToBackText,
          caretSplittingButton, caretSplittingText, detailedInformation, displayModeButton,
          displayModeText, disposalDataButton, disposalDataIntroButton, editItemButton,
          editItemIntroButton, firstTextBlockToTitleButton, firstTextBlockToTitleIntroButton,
          firstTextBlockToTitleText, fixedPointModeButton, fixedPointModeIntroButton,
          fixedPointModeText, fixedPointStyleButton, fixedPointStyleIntroButton,
          fixedPointStyleText, fontButton, fontText, formatBrushCountButton, formatBrushCountText,
          imageMarkShowTypeButton, imageMarkShowTypeIntroButton, imageMarkShowTypeText,
          isImageFillStateButton, isImageFillStateIntroButton, isImageFillStateText,
          isImageHdvStateButton, isImageHdvStateText, isPortraitButton, isPortraitText,
          lanDataDeliveryReceiverButton, lanDataDeliverySendButton, lanHelpButton, linearLayout3,
          memberButton, memberLogo, relativeLayout, restartGuideButton, restoreButton,
          s3BackupButton, s3HelpButton, s3ShortcutButton, s3ShortcutIntroButton, s3ShortcutText,
          s3configButton, scratchPaperPointItemButton, scratchPaperPointItemIntroButton,
          scratchPaperPointItemText, screenshotButton, screenshotIntroButton, screenshotStateText,
          shortcutKeyButton, textBlockQuickMergeButton, textBlockQuickMergeIntroButton,
          textBlockQuickMergeText, themesButton, themesText, thermodynamicChart,
          thermodynamicChartCountTips, thermodynamicChartTimeTips, usageDays, userInformButton,
          userName, userShareRecordButton, vibrationButton, vibrationText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built with concat on the resolved name. What happens after this call is
    // decided inside CoroutineGuard.fail, not in this method.
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if fail returns normally. The successful path returns from inside the labeled
    // block, so arriving here always means a required view was absent.
    return null;
  }
}
