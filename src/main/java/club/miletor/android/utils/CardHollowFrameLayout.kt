/*
 * A FrameLayout subclass with no added behaviour, constructible only with a context and
 * attributes, as during XML inflation.
 */
package club.miletor.android.utils

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import kotlinx.serialization.ExperimentalSerializationApi

/**
 * 赛博玩法，镂空控件
 */
@ExperimentalSerializationApi
class CardHollowFrameLayout : FrameLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

}
