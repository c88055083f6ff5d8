/*
 * Click handler for a view. A tap always repeats the same holder.animateActionBlockHide call, with
 * the selection flag, the two colours and the background and frame styles fixed when the listener
 * was built.
 */
package unnamed;

import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackGroundStyle;
import club.miletor.android.blocks.view_holder.BlockBackgroundView.Companion.BlockBackFrameStyle;
import android.view.View;

import club.miletor.android.blocks.view_holder.BlockBackgroundView;
import club.miletor.android.blocks.view_holder.showblock.UneditedArticleViewHolder;

final public class BlockStyleClickListener implements View.OnClickListener {
	public final UneditedArticleViewHolder holder;
	public final boolean selected;
	/**
	 * The colours are boxed Integers, so either one may hold null. Each is passed on to the holder
	 * as it was given.
	 */
	public final Integer startColor;
	public final Integer endColor;
	public final BlockBackGroundStyle backgroundStyle;
	public final BlockBackFrameStyle frameStyle;

	public BlockStyleClickListener(UneditedArticleViewHolder holder, boolean selected, Integer startColor, Integer endColor, BlockBackGroundStyle backgroundStyle, BlockBackFrameStyle frameStyle) {
		this.holder = holder;
		this.selected = selected;
		this.startColor = startColor;
		this.endColor = endColor;
		this.backgroundStyle = backgroundStyle;
		this.frameStyle = frameStyle;
	}

	@Override
	public final void onClick(View v) {
		// The clicked view v is never read, so one listener gives the same result whichever view
		// it is attached to.
		holder.animateActionBlockHide(selected, startColor, endColor, backgroundStyle, frameStyle);
	}
}
