package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.FragmentKt;

import club.miletor.android.App;
import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.blocks.view_holder.showblock.SolidHoleDrawable;
import club.miletor.android.blocks.view_holder.showblock.UneditedImageViewHolder;
import club.miletor.android.filesystem.ExplorerFragment;
import club.miletor.android.filesystem.user.UserMgmtFragment;
import club.miletor.android.utils.PopupDialogManage;

import com.blankj.utilcode.util.AppUtils;
import com.chinalwb.are.styles.basePopup.CommonPopupWindow;
import com.chinalwb.are.styles.toolitems.styles.AREStyleFixedPoint;
import com.chinalwb.are.styles.toolitems.styles.AREStyleFontSize;
import com.chinalwb.are.styles.toolitems.styles.AREStyleMask;
import com.chinalwb.are.styles.toolitems.styles.AREStyleMulticolorUnderline;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Long-click listener shared by several views; the kind selects the action performed on the target.
 */
public final class LongClickActions implements View.OnLongClickListener
{
    public final byte kind;
    public final Object target;
    
    public LongClickActions(final Object target, final byte kind) {
        this.kind = kind;
        this.target = target;
    }
    
    /**
     * Every branch returns true, so the long click is always consumed. The one exception is kind
     * 4, which returns whatever its function yields.
     */
    @Override
    public final boolean onLongClick(final View view) {
        final byte kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            // Kind 7 and every value outside 0 to 6 reach this branch. The target must be a
            // UserMgmtFragment.
            default: {
                final UserMgmtFragment userMgmtFragment = (UserMgmtFragment)target;
                final Lazy lazy = App.jsonLazy;
                final SharedPreferences sharedPreferences = App.Companion.getAppContext().getSharedPreferences("cursor_window_rescue_prefs", 0);
                // getClass() throws NullPointerException here if no preferences object came back.
                sharedPreferences.getClass();
                final SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("temp_override_16m", true);
                // commit() writes synchronously, so the flag is stored before the toast and the
                // AppUtils call that follow.
                edit.commit();
                final String string = userMgmtFragment.getString(R.string.hint_temp_16m_enabled);
                string.getClass();
                PopupDialogManage.showToast(string);
                AppUtils.relaunchApp(true);
                return true;
            }
            case 5: {
                final ExplorerFragment explorerFragment = (ExplorerFragment)target;
                final NavController controller = FragmentKt.findNavController(explorerFragment);
                final NavDestination destination = controller.getCurrentDestination();
                // Acts only while the current destination matches R.id.explorerFragment. Either
                // way the click counts as handled.
                if (destination != null && destination.getId() == R.id.explorerFragment) {
                    controller.popBackStack();
                    return true;
                }
                return true;
            }
            case 4: {
                final Function0 function = (Function0)target;
                // The function must return a Boolean. A null result throws NullPointerException on
                // unboxing.
                return (boolean)function.invoke();
            }
            case 3: {
                final AREStyleMulticolorUnderline underline = (AREStyleMulticolorUnderline)target;
                final View anchor = underline.getImageView();
                final Context context = underline.getEditText().getContext();
                // Without a context no popup is shown, but the long click is still consumed.
                if (context != null) {
                    final CommonPopupWindow.Builder builder = new CommonPopupWindow.Builder(context);
                    builder.setLayoutRes(R.layout.popup_multicolor_underline);
                    builder.setLifecycleOwner(ViewTreeLifecycleOwner.get(underline.getEditText()));
                    builder.setViewInterface(underline);
                    builder.getParams().setShowBackground(true);
                    builder.setDimAmount(1.0f);
                    final CommonPopupWindow popup = builder.build();
                    // Integer division, then negation: a popup 301 pixels wide gives an x offset
                    // of -150.
                    final int xOffset = popup.getWidth() / 2 * -1;
                    // Vertical example: a popup 80 high over an anchor 40 high gives -120, which
                    // lifts the popup's bottom edge to the anchor's top.
                    final int height = anchor.getHeight();
                    // Centre the popup horizontally and place it above the anchor
                    popup.showAsDropDown(anchor, xOffset, (popup.getHeight() + height) * -1);
                }
                return true;
            }
            case 2: {
                final AREStyleMask mask = (AREStyleMask)target;
                final View anchor = mask.getImageView();
                final Context context = mask.getEditText().getContext();
                if (context != null) {
                    final CommonPopupWindow.Builder builder = new CommonPopupWindow.Builder(context);
                    builder.setLayoutRes(R.layout.popup_mask_colors_layout);
                    builder.setViewInterface(mask);
                    builder.getParams().setShowBackground(true);
                    builder.setLifecycleOwner(ViewTreeLifecycleOwner.get(mask.getEditText()));
                    builder.setDimAmount(1.0f);
                    final CommonPopupWindow popup = builder.build();
                    // Same placement as kind 3: a popup 200 wide gets an x offset of -100.
                    final int xOffset = popup.getWidth() / 2 * -1;
                    final int height = anchor.getHeight();
                    // Centre the popup horizontally and place it above the anchor
                    popup.showAsDropDown(anchor, xOffset, (popup.getHeight() + height) * -1);
                }
                return true;
            }
            case 1: {
                final AREStyleFontSize areStyleFontSize = (AREStyleFontSize)target;
                // The boxed value is unboxed as a long and narrowed to int, so values beyond the
                // int range wrap.
                areStyleFontSize.h.invoke(Integer.valueOf((int)(long)areStyleFontSize.currentColor()));
                return true;
            }
            case 0: {
                ((AREStyleFixedPoint)target).applyStyle(0);
                return true;
            }
            case 6: {
                final UneditedImageViewHolder uneditedImageViewHolder = (UneditedImageViewHolder)target;
                final int viewType = UneditedImageViewHolder.VIEW_TYPE;
                final Lazy lazy = App.jsonLazy;
                AppKt.vibrate2(App.Companion.getAppContext(), 30L, 20);
                // Any running fade is cancelled first, so an earlier animation does not keep
                // running alongside the move or the new fade.
                final Animator currentAnimator = uneditedImageViewHolder.currentAnimator;
                final View imageView = uneditedImageViewHolder.imageView;
                if (currentAnimator != null) {
                    currentAnimator.cancel();
                }
                // An existing mask layer is moved. Otherwise a new one is added and then faded in.
                if (imageView.getForeground() instanceof SolidHoleDrawable) {
                    uneditedImageViewHolder.moveMaskLayer();
                }
                else {
                    uneditedImageViewHolder.addMaskLayer(false);
                    final Drawable foreground = imageView.getForeground();
                    SolidHoleDrawable drawable;
                    if (foreground instanceof SolidHoleDrawable) {
                        drawable = (SolidHoleDrawable)foreground;
                    }
                    else {
                        drawable = null;
                    }
                    // No fade runs if adding the layer did not leave a SolidHoleDrawable as the
                    // foreground.
                    if (drawable != null) {
                        // Fade the new mask layer in from transparent
                        final ObjectAnimator ofInt = ObjectAnimator.ofInt(drawable, "alpha", new int[] { 0, drawable.getFillPaint().getAlpha() });
                        // Animates from 0 to the paint's alpha as read before the start, for
                        // example 0 to 128 over 250 ms.
                        ofInt.setDuration(250L);
                        ofInt.addListener(new UneditedImageViewHolder.ClickMaskLayerEndListener(uneditedImageViewHolder));
                        ofInt.addListener(new UneditedImageViewHolder.ClickMaskLayerCancelListener(uneditedImageViewHolder));
                        ofInt.start();
                        // Kept so the next long click can cancel this fade before it finishes.
                        uneditedImageViewHolder.currentAnimator = ofInt;
                    }
                }
                return true;
            }
        }
    }
}
