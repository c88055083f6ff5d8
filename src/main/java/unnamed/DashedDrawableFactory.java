/*
 * Builds decoration for the card template list on demand: kind 0 gives a dashed rounded drawable,
 * and any other kind a Material 3 medium-corner shape model. Resources and theme colours are read
 * only when invoke() runs, through the adapter's recycler view and, for kind 0, also the current
 * activity's theme.
 */
package unnamed;

import club.miletor.android.App;
import club.miletor.android.AppKt;
import club.miletor.android.R;
import club.miletor.android.blocks.template.CardTemplateAdapter;
import club.miletor.android.utils.PreciseDashedDrawable;

import com.blankj.utilcode.util.SizeUtils;
import com.google.android.material.shape.ShapeAppearanceModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class DashedDrawableFactory implements Function0 {
   public final CardTemplateAdapter adapter;
   public final byte kind;

   public DashedDrawableFactory(CardTemplateAdapter adapter, byte kind) {
      this.kind = kind;
      this.adapter = adapter;
   }

   @Override
   public final Object invoke() {
      byte kind = this.kind;
      CardTemplateAdapter adapter = this.adapter;
      Object result;
      if (kind != 0) {
         // The shape model is resolved against the recycler view's context, so its corner size
         // follows that context's theme.
         result = ShapeAppearanceModel.builder(adapter.getRecyclerView().getContext(), 0, R.style.ShapeAppearance_Material3_Corner_Medium).build();
      } else {
         // The stroke of 1.5dp and the dashes and gaps of 4dp each are converted to pixels here.
         // At density 3 that gives a stroke of about 5px and dashes and gaps of 12px.
         float strokeWidth = SizeUtils.dp2px(1.5F);
         float dashLength = SizeUtils.dp2px(4.0F);
         float gapLength = SizeUtils.dp2px(4.0F);
         // getDimension already returns pixels, so the radius needs no further conversion, unlike
         // the dp values above.
         float radius = adapter.getRecyclerView().getResources().getDimension(R.dimen.cardRadius);
         Lazy jsonLazy = App.jsonLazy;
         int strokeColor = AppKt.getThemeColor(App.Companion.getCurrentActivity(), R.attr.colorOnSurface_0_16);
         int fillColor = AppKt.getThemeColor(App.Companion.getCurrentActivity(), R.attr.colorSecondary_0_08);
         result = new PreciseDashedDrawable(strokeWidth, dashLength, gapLength, radius, strokeColor, fillColor);
      }

      return result;
   }
}
