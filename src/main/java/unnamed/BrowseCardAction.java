/*
 * Runs one two-argument callback for a card-browsing fragment and picks its action from the kind
 * byte given at construction, so one class serves many separate listeners. Several kinds restyle
 * the shared memoryStatTips card from a Float drag progress. They slide it down by a negative
 * bottom margin and fade it by the same amount. Other kinds record a test result for the current
 * card, submit a memory state, or move the ViewPager2 by one page. Kinds 10 and 11 act only past a
 * progress threshold and then choose among these by the fragment's open type. Every branch returns
 * Unit.INSTANCE and reads the binding and context from the fragment at call time, and
 * requireContext throws IllegalStateException if the fragment is not attached.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.database.entitys.MemoryState;
import club.miletor.android.database.entitys.TemporaryCardState;
import club.miletor.android.databinding.FragmentBrowseCardBinding;
import club.miletor.android.filesystem.card.BrowseCardFragment;
import club.miletor.android.filesystem.card.CardItemFragment;
import club.miletor.android.filesystem.card.OpenType;

import coil3.ImageLoader;
import coil3.RealImageLoader;
import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

import com.blankj.utilcode.util.SizeUtils;
import com.drake.brv.BindingAdapter;
import com.google.android.material.card.MaterialCardView;
import com.google.common.primitives.Floats;

import java.lang.reflect.Modifier;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KType;
import kotlin.reflect.KTypeProjection;

/**
 * Function2 is used raw, so both arguments arrive as Object and each branch casts them itself. A
 * caller that passes the wrong types fails with ClassCastException at that cast, not at compile
 * time.
 */
public final class BrowseCardAction implements Function2 {
    public final BrowseCardFragment fragment;
    /**
     * Selects the branch in invoke: values 0 to 15 have their own cases, and any other value falls
     * to the default, which behaves exactly like kind 1.
     */
    public final byte kind;

    public BrowseCardAction(BrowseCardFragment fragment, byte b) {
        this.kind = b;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 0: {
                // Only this branch reads the first argument, as the BRV adapter being set up;
                // every other branch ignores it, and most read the second argument as a nullable
                // Float progress.
                BindingAdapter adapter = (BindingAdapter) first;
                // Registers the Pair<Int, Boolean> item type with the adapter
                if (Modifier.isInterface(Pair.class.getModifiers())) {
                    // Interface types are registered in interfacePool and classes in typePool.
                    // Both branches store the same invariant Pair<Int, Boolean> key and the same
                    // selector; only the target map differs.
                    Map pool = adapter.interfacePool;
                    KType intType = Reflection.typeOf(int.class);
                    // The selector ignores both the model and the position and returns 2 for every
                    // item of this type.
                    pool.put(Reflection.typeOf(Pair.class, KTypeProjection.Companion.invariant(intType),
                                    KTypeProjection.Companion.invariant(Reflection.typeOf(boolean.class))),
                            (Function2<Object, Integer, Integer>) (model, position) -> 2);
                } else {
                    Map pool = adapter.typePool;
                    KType intType = Reflection.typeOf(int.class);
                    pool.put(Reflection.typeOf(Pair.class, KTypeProjection.Companion.invariant(intType),
                                    KTypeProjection.Companion.invariant(Reflection.typeOf(boolean.class))),
                            (Function2<Object, Integer, Integer>) (model, position) -> 2);
                }
                // This assignment replaces any onBind already set on the adapter rather than
                // chaining to it; binding is then handled by a BrowseCardClickListener of kind 6
                // on the same fragment.
                adapter.onBind = new BrowseCardClickListener(this.fragment, (byte) 6);
                return Unit.INSTANCE;
            }
            case 1: {
                // A null progress is passed on unchanged; the default branch does the same thing
                // for any unknown kind.
                Float progress = (Float) second;
                this.fragment.onMenuProgress(progress);
                return Unit.INSTANCE;
            }
            // Styles the tips card for a remember swipe: primary text and stroke colours, the
            // test-remember string, the remember icon and the colorPrimary_0_12 background. Kinds
            // 4, 12 and 14 repeat these steps with other colours or text.
            case 2: {
                Float progress = (Float) second;
                FragmentBrowseCardBinding binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                TextView tipsText = binding.memoryTipsText;
                Context context = this.fragment.requireContext();
                tipsText.setTextColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorPrimary));
                tipsText.setText(tipsText.getContext().getString(R.string.browse_card_test_remember));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                ImageView tipsIcon = binding.memoryTipsIcon;
                Integer icon = R.drawable.ic_remember_card_32dp;
                // Coil's singleton loader runs the request asynchronously, so the icon can appear
                // after invoke has returned. The cast below assumes the singleton loader is a
                // RealImageLoader.
                ImageLoader loader = SingletonImageLoader.get(tipsIcon.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(tipsIcon.getContext());
                builder.data(icon);
                ImageRequests_androidKt.target(builder, tipsIcon);
                ImageRequest request = builder.build();
                ((RealImageLoader) loader).enqueue(request);
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                MaterialCardView tipsCard = binding.memoryStatTips;
                context = this.fragment.requireContext();
                tipsCard.setCardBackgroundColor(AppKt.getThemeColor(context, R.attr.colorPrimary_0_12));
                context = this.fragment.requireContext();
                tipsCard.setStrokeColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorPrimary));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                // The cast assumes memoryStatTips sits directly in a ConstraintLayout; a parent of
                // another kind would give other params and a ClassCastException.
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.memoryStatTips.getLayoutParams();
                // Progress is capped at 1 and then scaled by 98dp in pixels, with truncation
                // toward zero. Where 98dp is 196px, progress 0.5 gives a margin of -98, and 1.7
                // gives -196 because it is capped to 1. A null progress counts as 0 and gives a
                // margin of 0.
                params.bottomMargin = -(int) (Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F)
                        * SizeUtils.dp2px(98.0F));
                // Setting the params back is what makes the view lay out again with the new
                // margin; changing the fields of the params object alone does not request a
                // layout.
                tipsCard.setLayoutParams(params);
                // Alpha uses the same capped value, so the card is fully opaque from progress 1 on
                // and fully transparent at 0 or null.
                tipsCard.setAlpha(Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F));
                return Unit.INSTANCE;
            }
            case 3: {
                // If there is no current card fragment, nothing is recorded. Otherwise that card's
                // id is passed to the view model with the REMEMBER end state.
                CardItemFragment card = this.fragment.getCurrentCardFragment();
                if (card != null) {
                    long cardId = card.cardId;
                    this.fragment.getViewModel().setTestCardEndTime(cardId, TemporaryCardState.REMEMBER);
                }
                return Unit.INSTANCE;
            }
            // Forget counterpart of kind 2: the same steps, but with error text and stroke
            // colours, the test-forget string, the forget icon and the colorError_0_12 background.
            case 4: {
                Float progress = (Float) second;
                FragmentBrowseCardBinding binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                TextView tipsText = binding.memoryTipsText;
                Context context = this.fragment.requireContext();
                tipsText.setTextColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorError));
                tipsText.setText(tipsText.getContext().getString(R.string.browse_card_test_forget));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                ImageView tipsIcon = binding.memoryTipsIcon;
                Integer icon = R.drawable.ic_forget_card_32dp;
                ImageLoader loader = SingletonImageLoader.get(tipsIcon.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(tipsIcon.getContext());
                builder.data(icon);
                ImageRequests_androidKt.target(builder, tipsIcon);
                ImageRequest request = builder.build();
                ((RealImageLoader) loader).enqueue(request);
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                MaterialCardView tipsCard = binding.memoryStatTips;
                context = this.fragment.requireContext();
                tipsCard.setCardBackgroundColor(AppKt.getThemeColor(context, R.attr.colorError_0_12));
                context = this.fragment.requireContext();
                tipsCard.setStrokeColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorError));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.memoryStatTips.getLayoutParams();
                params.bottomMargin = -(int) (Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F)
                        * SizeUtils.dp2px(98.0F));
                tipsCard.setLayoutParams(params);
                tipsCard.setAlpha(Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F));
                return Unit.INSTANCE;
            }
            case 5: {
                // Forget counterpart of kind 3; with no current card fragment, nothing happens.
                CardItemFragment card = this.fragment.getCurrentCardFragment();
                if (card != null) {
                    long cardId = card.cardId;
                    this.fragment.getViewModel().setTestCardEndTime(cardId, TemporaryCardState.FORGET);
                }
                return Unit.INSTANCE;
            }
            // Tip for sliding forward. It hides the icon, uses primary colours, and picks the text
            // from how many pages are left after the current one.
            case 6: {
                Float progress = (Float) second;
                FragmentBrowseCardBinding binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                binding.memoryTipsIcon.setVisibility(View.GONE);
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                TextView tipsText = binding.memoryTipsText;
                Context context = this.fragment.requireContext();
                tipsText.setTextColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorPrimary));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                RecyclerView.Adapter adapter = binding.cardViewPager.getAdapter();
                // A missing adapter counts as zero items, which makes the check below always
                // choose the end text.
                int count = adapter != null ? adapter.getItemCount() : 0;
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                String tips;
                // The end text shows when the current page is the last one: with 5 items, page 4
                // gives 5 - 4 = 1 and shows the end text, while page 3 gives 2 and shows the next
                // text.
                if (count - binding.cardViewPager.getCurrentItem() <= 1) {
                    tips = tipsText.getContext().getString(R.string.browse_card_sliding_end);
                } else {
                    tips = tipsText.getContext().getString(R.string.browse_card_sliding_next);
                }
                tipsText.setText(tips);
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                MaterialCardView tipsCard = binding.memoryStatTips;
                context = this.fragment.requireContext();
                tipsCard.setCardBackgroundColor(AppKt.getThemeColor(context, R.attr.colorPrimary_0_12));
                context = this.fragment.requireContext();
                tipsCard.setStrokeColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorPrimary));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.memoryStatTips.getLayoutParams();
                params.bottomMargin = -(int) (Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F)
                        * SizeUtils.dp2px(98.0F));
                tipsCard.setLayoutParams(params);
                tipsCard.setAlpha(Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F));
                return Unit.INSTANCE;
            }
            case 7: {
                ViewPager2 pager = ((FragmentBrowseCardBinding) this.fragment.getBinding()).cardViewPager;
                // Moves forward one page with smooth scrolling. The current index is read again
                // from the binding at the moment of the call.
                pager.setCurrentItem(((FragmentBrowseCardBinding) this.fragment.getBinding()).cardViewPager.getCurrentItem() + 1, true);
                return Unit.INSTANCE;
            }
            // Mirror of kind 6 for sliding backward, except that here the icon is hidden after the
            // text is set.
            case 8: {
                Float progress = (Float) second;
                FragmentBrowseCardBinding binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                TextView tipsText = binding.memoryTipsText;
                Context context = this.fragment.requireContext();
                tipsText.setTextColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorPrimary));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                String tips;
                // Page 0 shows the begin text and any later page shows the before text; for
                // example, page 2 shows the before text.
                if (binding.cardViewPager.getCurrentItem() <= 0) {
                    tips = tipsText.getContext().getString(R.string.browse_card_sliding_begin);
                } else {
                    tips = tipsText.getContext().getString(R.string.browse_card_sliding_before);
                }
                tipsText.setText(tips);
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                binding.memoryTipsIcon.setVisibility(View.GONE);
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                MaterialCardView tipsCard = binding.memoryStatTips;
                context = this.fragment.requireContext();
                tipsCard.setCardBackgroundColor(AppKt.getThemeColor(context, R.attr.colorPrimary_0_12));
                context = this.fragment.requireContext();
                tipsCard.setStrokeColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorPrimary));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.memoryStatTips.getLayoutParams();
                params.bottomMargin = -(int) (Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F)
                        * SizeUtils.dp2px(98.0F));
                tipsCard.setLayoutParams(params);
                tipsCard.setAlpha(Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F));
                return Unit.INSTANCE;
            }
            case 9: {
                ViewPager2 pager = ((FragmentBrowseCardBinding) this.fragment.getBinding()).cardViewPager;
                // Moves back one page with smooth scrolling; on page 0 the target index becomes
                // -1.
                pager.setCurrentItem(((FragmentBrowseCardBinding) this.fragment.getBinding()).cardViewPager.getCurrentItem() - 1, true);
                return Unit.INSTANCE;
            }
            case 10: {
                Float progress = (Float) second;
                // Acts only when the absolute progress reaches 1.5 in either direction. Values of
                // 1.5 or -1.6 trigger it, while 1.2 or a null progress, counted as 0, do nothing.
                if (Math.abs(progress != null ? progress.floatValue() : 0.0F) >= 1.5F) {
                    OpenType openType = this.fragment.getNavArgs().getOpenType();
                    // A null open type would make this enum switch throw NullPointerException.
                    // Memory-card modes submit REMEMBER, test mode records REMEMBER for the
                    // current card as kind 3 does, and any other mode moves forward one page as
                    // kind 7 does.
                    switch (openType) {
                        case BROWSE_MEMORY_CARD:
                        case BROWSE_AHEAD_MEMORY_CARD:
                            this.fragment.submitMemoryState(MemoryState.REMEMBER);
                            break;
                        case BROWSE_TEST_CARD: {
                            CardItemFragment card = this.fragment.getCurrentCardFragment();
                            if (card != null) {
                                long cardId = card.cardId;
                                this.fragment.getViewModel().setTestCardEndTime(cardId, TemporaryCardState.REMEMBER);
                            }
                            break;
                        }
                        default: {
                            ViewPager2 pager = ((FragmentBrowseCardBinding) this.fragment.getBinding()).cardViewPager;
                            pager.setCurrentItem(((FragmentBrowseCardBinding) this.fragment.getBinding()).cardViewPager.getCurrentItem() + 1, true);
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 11: {
                Float progress = (Float) second;
                // The same 1.5 threshold as kind 10, so a drag of magnitude below it changes
                // nothing.
                if (Math.abs(progress != null ? progress.floatValue() : 0.0F) >= 1.5F) {
                    OpenType openType = this.fragment.getNavArgs().getOpenType();
                    // Forget counterpart of the kind 10 dispatch. Memory-card modes submit FORGET,
                    // test mode records FORGET for the current card, and any other mode moves back
                    // one page as kind 9 does.
                    switch (openType) {
                        case BROWSE_MEMORY_CARD:
                        case BROWSE_AHEAD_MEMORY_CARD:
                            this.fragment.submitMemoryState(MemoryState.FORGET);
                            break;
                        case BROWSE_TEST_CARD: {
                            CardItemFragment card = this.fragment.getCurrentCardFragment();
                            if (card != null) {
                                long cardId = card.cardId;
                                this.fragment.getViewModel().setTestCardEndTime(cardId, TemporaryCardState.FORGET);
                            }
                            break;
                        }
                        default: {
                            ViewPager2 pager = ((FragmentBrowseCardBinding) this.fragment.getBinding()).cardViewPager;
                            pager.setCurrentItem(((FragmentBrowseCardBinding) this.fragment.getBinding()).cardViewPager.getCurrentItem() - 1, true);
                            break;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            // Like kind 2, but the tip text is copied from the rememberTime view, so the tip shows
            // whatever text that view holds at this moment instead of a fixed string.
            case 12: {
                Float progress = (Float) second;
                FragmentBrowseCardBinding binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                TextView tipsText = binding.memoryTipsText;
                Context context = this.fragment.requireContext();
                tipsText.setTextColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorPrimary));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                tipsText.setText(binding.rememberTime.getText());
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                ImageView tipsIcon = binding.memoryTipsIcon;
                Integer icon = R.drawable.ic_remember_card_32dp;
                ImageLoader loader = SingletonImageLoader.get(tipsIcon.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(tipsIcon.getContext());
                builder.data(icon);
                ImageRequests_androidKt.target(builder, tipsIcon);
                ImageRequest request = builder.build();
                ((RealImageLoader) loader).enqueue(request);
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                MaterialCardView tipsCard = binding.memoryStatTips;
                context = this.fragment.requireContext();
                tipsCard.setCardBackgroundColor(AppKt.getThemeColor(context, R.attr.colorPrimary_0_12));
                context = this.fragment.requireContext();
                tipsCard.setStrokeColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorPrimary));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.memoryStatTips.getLayoutParams();
                params.bottomMargin = -(int) (Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F)
                        * SizeUtils.dp2px(98.0F));
                tipsCard.setLayoutParams(params);
                tipsCard.setAlpha(Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F));
                return Unit.INSTANCE;
            }
            case 13: {
                // Submits REMEMBER every time, with no threshold and no open-type check, unlike
                // kind 10.
                this.fragment.submitMemoryState(MemoryState.REMEMBER);
                return Unit.INSTANCE;
            }
            // Forget counterpart of kind 12: error colours, the forget icon, the colorError_0_12
            // background, and text copied from the forgetTime view.
            case 14: {
                Float progress = (Float) second;
                FragmentBrowseCardBinding binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                TextView tipsText = binding.memoryTipsText;
                Context context = this.fragment.requireContext();
                tipsText.setTextColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorError));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                tipsText.setText(binding.forgetTime.getText());
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                ImageView tipsIcon = binding.memoryTipsIcon;
                Integer icon = R.drawable.ic_forget_card_32dp;
                ImageLoader loader = SingletonImageLoader.get(tipsIcon.getContext());
                ImageRequest.Builder builder = new ImageRequest.Builder(tipsIcon.getContext());
                builder.data(icon);
                ImageRequests_androidKt.target(builder, tipsIcon);
                ImageRequest request = builder.build();
                ((RealImageLoader) loader).enqueue(request);
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                MaterialCardView tipsCard = binding.memoryStatTips;
                context = this.fragment.requireContext();
                tipsCard.setCardBackgroundColor(AppKt.getThemeColor(context, R.attr.colorError_0_12));
                context = this.fragment.requireContext();
                tipsCard.setStrokeColor(AppKt.getThemeColor(context, club.miletor.android.R.attr.colorError));
                binding = (FragmentBrowseCardBinding) this.fragment.getBinding();
                ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) binding.memoryStatTips.getLayoutParams();
                params.bottomMargin = -(int) (Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F)
                        * SizeUtils.dp2px(98.0F));
                tipsCard.setLayoutParams(params);
                tipsCard.setAlpha(Floats.min(progress != null ? progress.floatValue() : 0.0F, 1.0F));
                return Unit.INSTANCE;
            }
            case 15: {
                // Submits FORGET every time, with no threshold and no open-type check, unlike kind
                // 11.
                this.fragment.submitMemoryState(MemoryState.FORGET);
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 15 ends up here and forwards the progress exactly as kind 1
            // does.
            default: {
                Float progress = (Float) second;
                this.fragment.onMenuProgress(progress);
                return Unit.INSTANCE;
            }
        }
    }
}
