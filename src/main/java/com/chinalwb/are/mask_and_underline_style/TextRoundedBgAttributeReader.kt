/*
 * Reads the padding and drawable settings for rounded text backgrounds in one pass at
 * construction. It falls back to one of two default styles, chosen by isSlideEditor. Both paddings
 * default to 0 when absent, while each of the six drawables must resolve or construction throws.
 * All values are exposed as read-only properties.
 */
package com.chinalwb.are.mask_and_underline_style

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.core.content.res.getDrawableOrThrow

import club.miletor.android.R

import com.chinalwb.are.R.styleable

/**
 *
 *  @desc 读取对应配置信息
 *
 */
class TextRoundedBgAttributeReader(context: Context, set: AttributeSet?,isSlideEditor:Boolean) {
    val horizontalPadding: Int
    val verticalPadding: Int
    val backgroundDrawable: Drawable
    val strokeDrawable: Drawable
    val fillDrawable: Drawable
    val highlightDrawable: Drawable
    val cornerDrawable: Drawable
    val borderDrawable: Drawable

    init {
        // The chosen style resource supplies values for attributes not set in the AttributeSet.
        val defStyleRes = if(isSlideEditor) R.style.slideEditView else R.style.RoundedBgTextView
        val typedArray =
            context.obtainStyledAttributes(set, styleable.a, 0, defStyleRes)
        horizontalPadding =
            typedArray.getDimensionPixelSize(
                5,
                0
            )
        verticalPadding =
            typedArray.getDimensionPixelSize(
                6,
                0
            )
        backgroundDrawable= typedArray.getDrawableOrThrow(
            1
        )
        strokeDrawable= typedArray.getDrawableOrThrow(
            2
        )
        fillDrawable = typedArray.getDrawableOrThrow(
            3
        )
        highlightDrawable = typedArray.getDrawableOrThrow(
            4)
        cornerDrawable= typedArray.getDrawableOrThrow(
            7
        )
        borderDrawable= typedArray.getDrawableOrThrow(
            0
        )
        // Recycled only after every value has been read, because a TypedArray cannot be read after
        // recycling.
        typedArray.recycle()
    }
}
