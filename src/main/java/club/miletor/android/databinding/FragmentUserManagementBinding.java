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
 * Holds one final reference per stored view of the fragment_user_management layout. Instances come
 * from bind, which fills every field only after its view was found, so a constructed binding has
 * no null field.
 */
public final class FragmentUserManagementBinding implements ViewBinding {
  /**
   * The layout's top-level view. getRoot returns this same object, and bind casts the bound view
   * to ConstraintLayout to fill it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView CardAspectRatioButton;

  @NonNull
  public final Button CardAspectRatioIntroButton;

  @NonNull
  public final TextView CardAspectRatioText;

  @NonNull
  public final TextView appVersionText;

  @NonNull
  public final Button backButton;

  /**
   * Several fields named "...Button" are MaterialCardView, not Button. The "...IntroButton" fields
   * are the real Buttons. Treat the declared type as the contract, not the name.
   */
  @NonNull
  public final MaterialCardView backupButton;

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

  @NonNull
  public final Button cardSplittingIntroButton;

  @NonNull
  public final MaterialCardView cardTitleToBackButton;

  @NonNull
  public final Button cardTitleToBackIntroButton;

  @NonNull
  public final TextView cardTitleToBackText;

  @NonNull
  public final MaterialCardView caretSplittingButton;

  @NonNull
  public final TextView caretSplittingText;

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

  @NonNull
  public final MaterialCardView isImageHdvStateButton;

  @NonNull
  public final TextView isImageHdvStateText;

  @NonNull
  public final MaterialCardView isPortraitButton;

  @NonNull
  public final TextView isPortraitText;

  @NonNull
  public final MaterialCardView lanDataDeliveryReceiverButton;

  @NonNull
  public final MaterialCardView lanDataDeliverySendButton;

  @NonNull
  public final Button lanHelpButton;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final MaterialCardView memberButton;

  @NonNull
  public final ImageView memberLogo;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final MaterialCardView restartGuideButton;

  @NonNull
  public final MaterialCardView restoreButton;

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

  @NonNull
  public final ThermodynamicChart thermodynamicChart;

  @NonNull
  public final TextView thermodynamicChartCountTips;

  @NonNull
  public final TextView thermodynamicChartTimeTips;

  @NonNull
  public final TextView usageDays;

  @NonNull
  public final MaterialCardView userInformButton;

  @NonNull
  public final TextView userName;

  @NonNull
  public final MaterialCardView userShareRecordButton;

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
   * Returns the object passed to bind, not a copy. The Fragment or Activity that shows the layout
   * uses this as its content view.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. Because there is no parent, the root's layout_*
   * attributes from XML do not turn into LayoutParams. The caller must supply LayoutParams when it
   * adds the view somewhere.
   */
  @NonNull
  public static FragmentUserManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent. Otherwise the addView call below
   * dereferences null and throws NullPointerException.
   */
  @NonNull
  public static FragmentUserManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when the caller wants to attach. The parent still lets the
    // inflater build proper LayoutParams for the root. Attaching through the inflater would make
    // it return the parent instead of the inflated root, and bind must receive the layout's own
    // root.
    View root = inflater.inflate(R.layout.fragment_user_management, parent, false);
    if (attachToParent) {
      // Adding after inflation gives the same result as inflating with attach set to true. It
      // keeps `root` pointing at the inflated view rather than at the parent.
      parent.addView(root);
    }
    // Lookups and the missing-view check happen here. A layout variant that lacks any required id
    // fails at this point, not later when a field is used.
    return bind(root);
  }

  /**
   * Builds a binding from an already inflated view tree. rootView must be a ConstraintLayout, or
   * the cast in the return statement throws ClassCastException. Lookups run in the fixed order
   * below, and the first id whose result is null is the only one reported. A later missing id
   * stays unreported until the earlier one is fixed.
   */
  @NonNull
  public static FragmentUserManagementBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labelled block is left in only two ways. One is the return at its end, when every lookup
    // succeeded. The other is a break on the first null. So the code after the block runs only on
    // failure, with `id` still holding the failing id.
    missingId: {
      // `id` is set before each lookup, never after. A break therefore always leaves it naming the
      // view that was just tried. Moving this assignment below the lookup would report the
      // previous, present view instead.
      id = R.id.CardAspectRatioButton;
      MaterialCardView CardAspectRatioButton = ViewBindings.a(R.id.CardAspectRatioButton, rootView);
      if (CardAspectRatioButton == null) {
        break missingId;
      }

      // No field keeps this view, but its null check still ends binding. The icon is required to
      // exist in the layout even though callers cannot reach it through the binding. The same
      // holds for every other lookup whose local is not passed to the constructor.
      id = R.id.CardAspectRatioIcon;
      ImageView CardAspectRatioIcon = ViewBindings.a(R.id.CardAspectRatioIcon, rootView);
      if (CardAspectRatioIcon == null) {
        break missingId;
      }

      id = R.id.CardAspectRatioIntroButton;
      Button CardAspectRatioIntroButton = ViewBindings.a(R.id.CardAspectRatioIntroButton, rootView);
      if (CardAspectRatioIntroButton == null) {
        break missingId;
      }

      id = R.id.CardAspectRatioText;
      TextView CardAspectRatioText = ViewBindings.a(R.id.CardAspectRatioText, rootView);
      if (CardAspectRatioText == null) {
        break missingId;
      }

      id = R.id.appVersionText;
      TextView appVersionText = ViewBindings.a(R.id.appVersionText, rootView);
      if (appVersionText == null) {
        break missingId;
      }

      id = R.id.backButton;
      Button backButton = ViewBindings.a(R.id.backButton, rootView);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.backupButton;
      MaterialCardView backupButton = ViewBindings.a(R.id.backupButton, rootView);
      if (backupButton == null) {
        break missingId;
      }

      id = R.id.backupIcon;
      ImageView backupIcon = ViewBindings.a(R.id.backupIcon, rootView);
      if (backupIcon == null) {
        break missingId;
      }

      // cardBagCount and cardCount are TextViews, so they are bound as plain text displays despite
      // their names.
      id = R.id.cardBagCount;
      TextView cardBagCount = ViewBindings.a(R.id.cardBagCount, rootView);
      if (cardBagCount == null) {
        break missingId;
      }

      id = R.id.cardCount;
      TextView cardCount = ViewBindings.a(R.id.cardCount, rootView);
      if (cardCount == null) {
        break missingId;
      }

      id = R.id.cardInitialStateButton;
      MaterialCardView cardInitialStateButton = ViewBindings.a(R.id.cardInitialStateButton, rootView);
      if (cardInitialStateButton == null) {
        break missingId;
      }

      id = R.id.cardInitialStateIcon;
      ImageView cardInitialStateIcon = ViewBindings.a(R.id.cardInitialStateIcon, rootView);
      if (cardInitialStateIcon == null) {
        break missingId;
      }

      id = R.id.cardInitialStateIntroButton;
      Button cardInitialStateIntroButton = ViewBindings.a(R.id.cardInitialStateIntroButton, rootView);
      if (cardInitialStateIntroButton == null) {
        break missingId;
      }

      id = R.id.cardInitialStateText;
      TextView cardInitialStateText = ViewBindings.a(R.id.cardInitialStateText, rootView);
      if (cardInitialStateText == null) {
        break missingId;
      }

      id = R.id.cardSplittingIntroButton;
      Button cardSplittingIntroButton = ViewBindings.a(R.id.cardSplittingIntroButton, rootView);
      if (cardSplittingIntroButton == null) {
        break missingId;
      }

      id = R.id.cardTitleToBackButton;
      MaterialCardView cardTitleToBackButton = ViewBindings.a(R.id.cardTitleToBackButton, rootView);
      if (cardTitleToBackButton == null) {
        break missingId;
      }

      id = R.id.cardTitleToBackIcon;
      ImageView cardTitleToBackIcon = ViewBindings.a(R.id.cardTitleToBackIcon, rootView);
      if (cardTitleToBackIcon == null) {
        break missingId;
      }

      id = R.id.cardTitleToBackIntroButton;
      Button cardTitleToBackIntroButton = ViewBindings.a(R.id.cardTitleToBackIntroButton, rootView);
      if (cardTitleToBackIntroButton == null) {
        break missingId;
      }

      id = R.id.cardTitleToBackText;
      TextView cardTitleToBackText = ViewBindings.a(R.id.cardTitleToBackText, rootView);
      if (cardTitleToBackText == null) {
        break missingId;
      }

      id = R.id.caretSplittingButton;
      MaterialCardView caretSplittingButton = ViewBindings.a(R.id.caretSplittingButton, rootView);
      if (caretSplittingButton == null) {
        break missingId;
      }

      id = R.id.caretSplittingIcon;
      ImageView caretSplittingIcon = ViewBindings.a(R.id.caretSplittingIcon, rootView);
      if (caretSplittingIcon == null) {
        break missingId;
      }

      id = R.id.caretSplittingText;
      TextView caretSplittingText = ViewBindings.a(R.id.caretSplittingText, rootView);
      if (caretSplittingText == null) {
        break missingId;
      }

      id = R.id.detailedInformation;
      MaterialCardView detailedInformation = ViewBindings.a(R.id.detailedInformation, rootView);
      if (detailedInformation == null) {
        break missingId;
      }

      id = R.id.displayModeButton;
      MaterialCardView displayModeButton = ViewBindings.a(R.id.displayModeButton, rootView);
      if (displayModeButton == null) {
        break missingId;
      }

      id = R.id.displayModeIcon;
      ImageView displayModeIcon = ViewBindings.a(R.id.displayModeIcon, rootView);
      if (displayModeIcon == null) {
        break missingId;
      }

      id = R.id.displayModeText;
      TextView displayModeText = ViewBindings.a(R.id.displayModeText, rootView);
      if (displayModeText == null) {
        break missingId;
      }

      id = R.id.disposalDataButton;
      MaterialCardView disposalDataButton = ViewBindings.a(R.id.disposalDataButton, rootView);
      if (disposalDataButton == null) {
        break missingId;
      }

      id = R.id.disposalDataIcon;
      ImageView disposalDataIcon = ViewBindings.a(R.id.disposalDataIcon, rootView);
      if (disposalDataIcon == null) {
        break missingId;
      }

      id = R.id.disposalDataIntroButton;
      Button disposalDataIntroButton = ViewBindings.a(R.id.disposalDataIntroButton, rootView);
      if (disposalDataIntroButton == null) {
        break missingId;
      }

      id = R.id.editItemButton;
      MaterialCardView editItemButton = ViewBindings.a(R.id.editItemButton, rootView);
      if (editItemButton == null) {
        break missingId;
      }

      id = R.id.editItemIcon;
      ImageView editItemIcon = ViewBindings.a(R.id.editItemIcon, rootView);
      if (editItemIcon == null) {
        break missingId;
      }

      id = R.id.editItemIntroButton;
      Button editItemIntroButton = ViewBindings.a(R.id.editItemIntroButton, rootView);
      if (editItemIntroButton == null) {
        break missingId;
      }

      id = R.id.firstTextBlockToTitleButton;
      MaterialCardView firstTextBlockToTitleButton = ViewBindings.a(R.id.firstTextBlockToTitleButton, rootView);
      if (firstTextBlockToTitleButton == null) {
        break missingId;
      }

      id = R.id.firstTextBlockToTitleIcon;
      ImageView firstTextBlockToTitleIcon = ViewBindings.a(R.id.firstTextBlockToTitleIcon, rootView);
      if (firstTextBlockToTitleIcon == null) {
        break missingId;
      }

      id = R.id.firstTextBlockToTitleIntroButton;
      Button firstTextBlockToTitleIntroButton = ViewBindings.a(R.id.firstTextBlockToTitleIntroButton, rootView);
      if (firstTextBlockToTitleIntroButton == null) {
        break missingId;
      }

      id = R.id.firstTextBlockToTitleText;
      TextView firstTextBlockToTitleText = ViewBindings.a(R.id.firstTextBlockToTitleText, rootView);
      if (firstTextBlockToTitleText == null) {
        break missingId;
      }

      id = R.id.fixedPointModeButton;
      MaterialCardView fixedPointModeButton = ViewBindings.a(R.id.fixedPointModeButton, rootView);
      if (fixedPointModeButton == null) {
        break missingId;
      }

      id = R.id.fixedPointModeIcon;
      ImageView fixedPointModeIcon = ViewBindings.a(R.id.fixedPointModeIcon, rootView);
      if (fixedPointModeIcon == null) {
        break missingId;
      }

      id = R.id.fixedPointModeIntroButton;
      Button fixedPointModeIntroButton = ViewBindings.a(R.id.fixedPointModeIntroButton, rootView);
      if (fixedPointModeIntroButton == null) {
        break missingId;
      }

      id = R.id.fixedPointModeText;
      TextView fixedPointModeText = ViewBindings.a(R.id.fixedPointModeText, rootView);
      if (fixedPointModeText == null) {
        break missingId;
      }

      id = R.id.fixedPointStyleButton;
      MaterialCardView fixedPointStyleButton = ViewBindings.a(R.id.fixedPointStyleButton, rootView);
      if (fixedPointStyleButton == null) {
        break missingId;
      }

      id = R.id.fixedPointStyleIcon;
      ImageView fixedPointStyleIcon = ViewBindings.a(R.id.fixedPointStyleIcon, rootView);
      if (fixedPointStyleIcon == null) {
        break missingId;
      }

      id = R.id.fixedPointStyleIntroButton;
      Button fixedPointStyleIntroButton = ViewBindings.a(R.id.fixedPointStyleIntroButton, rootView);
      if (fixedPointStyleIntroButton == null) {
        break missingId;
      }

      id = R.id.fixedPointStyleText;
      TextView fixedPointStyleText = ViewBindings.a(R.id.fixedPointStyleText, rootView);
      if (fixedPointStyleText == null) {
        break missingId;
      }

      id = R.id.fontButton;
      MaterialCardView fontButton = ViewBindings.a(R.id.fontButton, rootView);
      if (fontButton == null) {
        break missingId;
      }

      id = R.id.fontIcon;
      ImageView fontIcon = ViewBindings.a(R.id.fontIcon, rootView);
      if (fontIcon == null) {
        break missingId;
      }

      id = R.id.fontText;
      TextView fontText = ViewBindings.a(R.id.fontText, rootView);
      if (fontText == null) {
        break missingId;
      }

      id = R.id.formatBrushCountButton;
      MaterialCardView formatBrushCountButton = ViewBindings.a(R.id.formatBrushCountButton, rootView);
      if (formatBrushCountButton == null) {
        break missingId;
      }

      id = R.id.formatBrushCountIcon;
      ImageView formatBrushCountIcon = ViewBindings.a(R.id.formatBrushCountIcon, rootView);
      if (formatBrushCountIcon == null) {
        break missingId;
      }

      id = R.id.formatBrushCountText;
      TextView formatBrushCountText = ViewBindings.a(R.id.formatBrushCountText, rootView);
      if (formatBrushCountText == null) {
        break missingId;
      }

      // Guidelines are checked for presence like any other view. Removing R.id.guideline from the
      // layout makes bind fail, even though nothing stores it.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.a(R.id.guideline, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageMarkShowTypeButton;
      MaterialCardView imageMarkShowTypeButton = ViewBindings.a(R.id.imageMarkShowTypeButton, rootView);
      if (imageMarkShowTypeButton == null) {
        break missingId;
      }

      id = R.id.imageMarkShowTypeIcon;
      ImageView imageMarkShowTypeIcon = ViewBindings.a(R.id.imageMarkShowTypeIcon, rootView);
      if (imageMarkShowTypeIcon == null) {
        break missingId;
      }

      id = R.id.imageMarkShowTypeIntroButton;
      Button imageMarkShowTypeIntroButton = ViewBindings.a(R.id.imageMarkShowTypeIntroButton, rootView);
      if (imageMarkShowTypeIntroButton == null) {
        break missingId;
      }

      id = R.id.imageMarkShowTypeText;
      TextView imageMarkShowTypeText = ViewBindings.a(R.id.imageMarkShowTypeText, rootView);
      if (imageMarkShowTypeText == null) {
        break missingId;
      }

      id = R.id.isImageFillStateButton;
      MaterialCardView isImageFillStateButton = ViewBindings.a(R.id.isImageFillStateButton, rootView);
      if (isImageFillStateButton == null) {
        break missingId;
      }

      id = R.id.isImageFillStateIcon;
      ImageView isImageFillStateIcon = ViewBindings.a(R.id.isImageFillStateIcon, rootView);
      if (isImageFillStateIcon == null) {
        break missingId;
      }

      id = R.id.isImageFillStateIntroButton;
      Button isImageFillStateIntroButton = ViewBindings.a(R.id.isImageFillStateIntroButton, rootView);
      if (isImageFillStateIntroButton == null) {
        break missingId;
      }

      id = R.id.isImageFillStateText;
      TextView isImageFillStateText = ViewBindings.a(R.id.isImageFillStateText, rootView);
      if (isImageFillStateText == null) {
        break missingId;
      }

      id = R.id.isImageHdvStateButton;
      MaterialCardView isImageHdvStateButton = ViewBindings.a(R.id.isImageHdvStateButton, rootView);
      if (isImageHdvStateButton == null) {
        break missingId;
      }

      id = R.id.isImageHdvStateIcon;
      ImageView isImageHdvStateIcon = ViewBindings.a(R.id.isImageHdvStateIcon, rootView);
      if (isImageHdvStateIcon == null) {
        break missingId;
      }

      id = R.id.isImageHdvStateText;
      TextView isImageHdvStateText = ViewBindings.a(R.id.isImageHdvStateText, rootView);
      if (isImageHdvStateText == null) {
        break missingId;
      }

      id = R.id.isPortraitButton;
      MaterialCardView isPortraitButton = ViewBindings.a(R.id.isPortraitButton, rootView);
      if (isPortraitButton == null) {
        break missingId;
      }

      id = R.id.isPortraitIcon;
      ImageView isPortraitIcon = ViewBindings.a(R.id.isPortraitIcon, rootView);
      if (isPortraitIcon == null) {
        break missingId;
      }

      id = R.id.isPortraitText;
      TextView isPortraitText = ViewBindings.a(R.id.isPortraitText, rootView);
      if (isPortraitText == null) {
        break missingId;
      }

      id = R.id.lanDataDeliveryReceiverButton;
      MaterialCardView lanDataDeliveryReceiverButton = ViewBindings.a(R.id.lanDataDeliveryReceiverButton, rootView);
      if (lanDataDeliveryReceiverButton == null) {
        break missingId;
      }

      id = R.id.lanDataDeliveryReceiverButtonIcon;
      ImageView lanDataDeliveryReceiverButtonIcon = ViewBindings.a(R.id.lanDataDeliveryReceiverButtonIcon, rootView);
      if (lanDataDeliveryReceiverButtonIcon == null) {
        break missingId;
      }

      id = R.id.lanDataDeliverySendButton;
      MaterialCardView lanDataDeliverySendButton = ViewBindings.a(R.id.lanDataDeliverySendButton, rootView);
      if (lanDataDeliverySendButton == null) {
        break missingId;
      }

      id = R.id.lanDataDeliverySendButtonIcon;
      ImageView lanDataDeliverySendButtonIcon = ViewBindings.a(R.id.lanDataDeliverySendButtonIcon, rootView);
      if (lanDataDeliverySendButtonIcon == null) {
        break missingId;
      }

      id = R.id.lanHelpButton;
      Button lanHelpButton = ViewBindings.a(R.id.lanHelpButton, rootView);
      if (lanHelpButton == null) {
        break missingId;
      }

      // The numbered container names are used as they appear in the layout. Renaming the id in XML
      // changes the R.id constant and this lookup together.
      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.a(R.id.linearLayout3, rootView);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.memberButton;
      MaterialCardView memberButton = ViewBindings.a(R.id.memberButton, rootView);
      if (memberButton == null) {
        break missingId;
      }

      id = R.id.memberLogo;
      ImageView memberLogo = ViewBindings.a(R.id.memberLogo, rootView);
      if (memberLogo == null) {
        break missingId;
      }

      id = R.id.memberText;
      TextView memberText = ViewBindings.a(R.id.memberText, rootView);
      if (memberText == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.a(R.id.relativeLayout, rootView);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.restartGuideButton;
      MaterialCardView restartGuideButton = ViewBindings.a(R.id.restartGuideButton, rootView);
      if (restartGuideButton == null) {
        break missingId;
      }

      id = R.id.restartGuideIcon;
      ImageView restartGuideIcon = ViewBindings.a(R.id.restartGuideIcon, rootView);
      if (restartGuideIcon == null) {
        break missingId;
      }

      id = R.id.restoreButton;
      MaterialCardView restoreButton = ViewBindings.a(R.id.restoreButton, rootView);
      if (restoreButton == null) {
        break missingId;
      }

      id = R.id.restoreIcon;
      ImageView restoreIcon = ViewBindings.a(R.id.restoreIcon, rootView);
      if (restoreIcon == null) {
        break missingId;
      }

      id = R.id.s3BackupButton;
      MaterialCardView s3BackupButton = ViewBindings.a(R.id.s3BackupButton, rootView);
      if (s3BackupButton == null) {
        break missingId;
      }

      id = R.id.s3BackupButtonIcon;
      ImageView s3BackupButtonIcon = ViewBindings.a(R.id.s3BackupButtonIcon, rootView);
      if (s3BackupButtonIcon == null) {
        break missingId;
      }

      id = R.id.s3HelpButton;
      Button s3HelpButton = ViewBindings.a(R.id.s3HelpButton, rootView);
      if (s3HelpButton == null) {
        break missingId;
      }

      id = R.id.s3ShortcutButton;
      MaterialCardView s3ShortcutButton = ViewBindings.a(R.id.s3ShortcutButton, rootView);
      if (s3ShortcutButton == null) {
        break missingId;
      }

      id = R.id.s3ShortcutIcon;
      ImageView s3ShortcutIcon = ViewBindings.a(R.id.s3ShortcutIcon, rootView);
      if (s3ShortcutIcon == null) {
        break missingId;
      }

      id = R.id.s3ShortcutIntroButton;
      Button s3ShortcutIntroButton = ViewBindings.a(R.id.s3ShortcutIntroButton, rootView);
      if (s3ShortcutIntroButton == null) {
        break missingId;
      }

      id = R.id.s3ShortcutText;
      TextView s3ShortcutText = ViewBindings.a(R.id.s3ShortcutText, rootView);
      if (s3ShortcutText == null) {
        break missingId;
      }

      id = R.id.s3configButton;
      MaterialCardView s3configButton = ViewBindings.a(R.id.s3configButton, rootView);
      if (s3configButton == null) {
        break missingId;
      }

      id = R.id.s3configButtonIcon;
      ImageView s3configButtonIcon = ViewBindings.a(R.id.s3configButtonIcon, rootView);
      if (s3configButtonIcon == null) {
        break missingId;
      }

      id = R.id.scratchPaperPointItemButton;
      MaterialCardView scratchPaperPointItemButton = ViewBindings.a(R.id.scratchPaperPointItemButton, rootView);
      if (scratchPaperPointItemButton == null) {
        break missingId;
      }

      id = R.id.scratchPaperPointItemIcon;
      ImageView scratchPaperPointItemIcon = ViewBindings.a(R.id.scratchPaperPointItemIcon, rootView);
      if (scratchPaperPointItemIcon == null) {
        break missingId;
      }

      id = R.id.scratchPaperPointItemIntroButton;
      Button scratchPaperPointItemIntroButton = ViewBindings.a(R.id.scratchPaperPointItemIntroButton, rootView);
      if (scratchPaperPointItemIntroButton == null) {
        break missingId;
      }

      id = R.id.scratchPaperPointItemText;
      TextView scratchPaperPointItemText = ViewBindings.a(R.id.scratchPaperPointItemText, rootView);
      if (scratchPaperPointItemText == null) {
        break missingId;
      }

      id = R.id.screenshotButton;
      MaterialCardView screenshotButton = ViewBindings.a(R.id.screenshotButton, rootView);
      if (screenshotButton == null) {
        break missingId;
      }

      id = R.id.screenshotIcon;
      ImageView screenshotIcon = ViewBindings.a(R.id.screenshotIcon, rootView);
      if (screenshotIcon == null) {
        break missingId;
      }

      id = R.id.screenshotIntroButton;
      Button screenshotIntroButton = ViewBindings.a(R.id.screenshotIntroButton, rootView);
      if (screenshotIntroButton == null) {
        break missingId;
      }

      id = R.id.screenshotStateText;
      TextView screenshotStateText = ViewBindings.a(R.id.screenshotStateText, rootView);
      if (screenshotStateText == null) {
        break missingId;
      }

      // Here the id is scrollView, but the type is HorizontalScrollView. A plain vertical
      // ScrollView with this id would not match the declared type.
      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.a(R.id.scrollView, rootView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shortcutKeyButton;
      MaterialCardView shortcutKeyButton = ViewBindings.a(R.id.shortcutKeyButton, rootView);
      if (shortcutKeyButton == null) {
        break missingId;
      }

      id = R.id.shortcutKeyIcon;
      ImageView shortcutKeyIcon = ViewBindings.a(R.id.shortcutKeyIcon, rootView);
      if (shortcutKeyIcon == null) {
        break missingId;
      }

      id = R.id.textBlockQuickMergeButton;
      MaterialCardView textBlockQuickMergeButton = ViewBindings.a(R.id.textBlockQuickMergeButton, rootView);
      if (textBlockQuickMergeButton == null) {
        break missingId;
      }

      id = R.id.textBlockQuickMergeIcon;
      ImageView textBlockQuickMergeIcon = ViewBindings.a(R.id.textBlockQuickMergeIcon, rootView);
      if (textBlockQuickMergeIcon == null) {
        break missingId;
      }

      id = R.id.textBlockQuickMergeIntroButton;
      Button textBlockQuickMergeIntroButton = ViewBindings.a(R.id.textBlockQuickMergeIntroButton, rootView);
      if (textBlockQuickMergeIntroButton == null) {
        break missingId;
      }

      id = R.id.textBlockQuickMergeText;
      TextView textBlockQuickMergeText = ViewBindings.a(R.id.textBlockQuickMergeText, rootView);
      if (textBlockQuickMergeText == null) {
        break missingId;
      }

      // The numbered text views must all be present for bind to succeed. Only their presence is
      // enforced; none of them becomes a field.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.a(R.id.textView10, rootView);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView11;
      TextView textView11 = ViewBindings.a(R.id.textView11, rootView);
      if (textView11 == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.a(R.id.textView24, rootView);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView31;
      TextView textView31 = ViewBindings.a(R.id.textView31, rootView);
      if (textView31 == null) {
        break missingId;
      }

      id = R.id.textView32;
      TextView textView32 = ViewBindings.a(R.id.textView32, rootView);
      if (textView32 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.a(R.id.textView33, rootView);
      if (textView33 == null) {
        break missingId;
      }

      id = R.id.textView69;
      TextView textView69 = ViewBindings.a(R.id.textView69, rootView);
      if (textView69 == null) {
        break missingId;
      }

      id = R.id.textView70;
      TextView textView70 = ViewBindings.a(R.id.textView70, rootView);
      if (textView70 == null) {
        break missingId;
      }

      // textView9 comes after textView70 because the lookups follow the string order of the id
      // names, where "9" sorts after "7".
      id = R.id.textView9;
      TextView textView9 = ViewBindings.a(R.id.textView9, rootView);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.themesButton;
      MaterialCardView themesButton = ViewBindings.a(R.id.themesButton, rootView);
      if (themesButton == null) {
        break missingId;
      }

      id = R.id.themesIcon;
      ImageView themesIcon = ViewBindings.a(R.id.themesIcon, rootView);
      if (themesIcon == null) {
        break missingId;
      }

      id = R.id.themesText;
      TextView themesText = ViewBindings.a(R.id.themesText, rootView);
      if (themesText == null) {
        break missingId;
      }

      // This field's type comes from the com.miletor.thermodynamicchart package. A view with this
      // id in the layout must be that chart class for the field type to hold.
      id = R.id.thermodynamicChart;
      ThermodynamicChart thermodynamicChart = ViewBindings.a(R.id.thermodynamicChart, rootView);
      if (thermodynamicChart == null) {
        break missingId;
      }

      id = R.id.thermodynamicChartCountTips;
      TextView thermodynamicChartCountTips = ViewBindings.a(R.id.thermodynamicChartCountTips, rootView);
      if (thermodynamicChartCountTips == null) {
        break missingId;
      }

      id = R.id.thermodynamicChartTimeTips;
      TextView thermodynamicChartTimeTips = ViewBindings.a(R.id.thermodynamicChartTimeTips, rootView);
      if (thermodynamicChartTimeTips == null) {
        break missingId;
      }

      id = R.id.usageDays;
      TextView usageDays = ViewBindings.a(R.id.usageDays, rootView);
      if (usageDays == null) {
        break missingId;
      }

      id = R.id.userInformButton;
      MaterialCardView userInformButton = ViewBindings.a(R.id.userInformButton, rootView);
      if (userInformButton == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.a(R.id.userName, rootView);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userShareRecordButton;
      MaterialCardView userShareRecordButton = ViewBindings.a(R.id.userShareRecordButton, rootView);
      if (userShareRecordButton == null) {
        break missingId;
      }

      id = R.id.userShareRecordIcon;
      ImageView userShareRecordIcon = ViewBindings.a(R.id.userShareRecordIcon, rootView);
      if (userShareRecordIcon == null) {
        break missingId;
      }

      // userSmailIcon is required but not stored. The id is used exactly as spelled.
      id = R.id.userSmailIcon;
      ImageView userSmailIcon = ViewBindings.a(R.id.userSmailIcon, rootView);
      if (userSmailIcon == null) {
        break missingId;
      }

      id = R.id.vibrationButton;
      MaterialCardView vibrationButton = ViewBindings.a(R.id.vibrationButton, rootView);
      if (vibrationButton == null) {
        break missingId;
      }

      id = R.id.vibrationIcon;
      ImageView vibrationIcon = ViewBindings.a(R.id.vibrationIcon, rootView);
      if (vibrationIcon == null) {
        break missingId;
      }

      id = R.id.vibrationText;
      TextView vibrationText = ViewBindings.a(R.id.vibrationText, rootView);
      if (vibrationText == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Many neighbours share a type
      // (MaterialCardView, Button, TextView), so a swap still compiles and silently puts the wrong
      // view in a field. The cast of rootView is the only check that the layout root is a
      // ConstraintLayout.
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
    // Only reached after a break, with `id` naming the first missing view. getResourceName returns
    // the full "package:type/entry" form, so the message reads like "...Missing required view with
    // ID: <package>:id/backupIcon" for a missing backup icon.
    String missingId = rootView.getResources().getResourceName(id);
    CoroutineGuard.fail("Missing required view with ID: ".concat(missingId));
    return null;
  }
}
