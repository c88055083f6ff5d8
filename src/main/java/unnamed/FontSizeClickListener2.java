/*
 * Click listener that records an edit-history step on the font-size style and then applies a size
 * shifted down by the bound delta; a negative delta enlarges it. The stored value is converted to
 * sp for the subtraction and back to pixels before it is applied.
 */
package unnamed;

import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.chinalwb.are.styles.toolitems.styles.AREStyleFontSize;

public final class FontSizeClickListener2 implements View.OnClickListener {
   public final AREStyleFontSize style;
   public final int delta;

   public FontSizeClickListener2(AREStyleFontSize style, int delta) {
      this.style = style;
      this.delta = delta;
   }

   @Override
   public final void onClick(View view) {
      AREStyleFontSize style = this.style;
      int delta = this.delta;
      style.recordEditHistory();
      Long size = style.currentColor();
      // Throws a NullPointerException when no size is stored, before applySize is reached.
      size.getClass();
      // The delta is subtracted from the value SizeUtils.px2sp gives for the stored size.
      style.applySize(SizeUtils.sp2px((float)SizeUtils.px2sp(size.longValue()) - (float)delta));
   }
}
