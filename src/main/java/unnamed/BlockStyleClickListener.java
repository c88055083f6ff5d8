package unnamed;

import android.view.View;

import club.miletor.android.blocks.view_holder.BlockBackgroundView;
import club.miletor.android.blocks.view_holder.showblock.UneditedArticleViewHolder;

/**
 * Holds the style values given at construction and passes them to animateActionBlockHide on every
 * click. The colors are boxed, so null values are passed through unchanged.
 */
final public class BlockStyleClickListener implements View.OnClickListener {
	public final UneditedArticleViewHolder holder;
	public final boolean selected;
	public final Integer startColor;
	public final Integer endColor;
	public final BlockBackgroundView.Companion.BlockBackGroundStyle backgroundStyle;
	public final BlockBackgroundView.Companion.BlockBackFrameStyle frameStyle;

	public BlockStyleClickListener(UneditedArticleViewHolder holder, boolean selected, Integer startColor, Integer endColor, BlockBackgroundView.Companion.BlockBackGroundStyle backgroundStyle, BlockBackgroundView.Companion.BlockBackFrameStyle frameStyle) {
		this.holder = holder;
		this.selected = selected;
		this.startColor = startColor;
		this.endColor = endColor;
		this.backgroundStyle = backgroundStyle;
		this.frameStyle = frameStyle;
	}

	@Override
	public final void onClick(View v) {
		holder.animateActionBlockHide(selected, startColor, endColor, backgroundStyle, frameStyle);
	}
}
