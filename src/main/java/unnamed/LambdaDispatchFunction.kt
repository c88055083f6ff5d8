// CombinedContext is internal to the standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import club.miletor.android.R
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedType
import club.miletor.android.blocks.options_utils.OptionsData
import club.miletor.android.blocks.template.CardTemplateTagDisplayItem
import club.miletor.android.getThemeColor
import club.miletor.android.repository.TemplateRepository
import club.miletor.android.utils.CardViewBuild
import com.drake.brv.BindingAdapter
import com.google.android.material.chip.Chip
import com.hjq.shape.layout.ShapeConstraintLayout
import io.ktor.client.plugins.HttpRequestRetryConfig
import io.ktor.http.HttpMethod
import java.io.IOException
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Two-argument callbacks, selected by [type]. */
class LambdaDispatchFunction(val type: Byte):Function2<Any?, Any?, Any?> {

    /**
     * Sets type 0x12, which no branch lists, so invoke falls to the else branch and returns p1 as
     * Int plus one, e.g. 2 gives 3.
     */
    constructor(
        retryDelay: HttpRequestRetryConfig
    ) : this(0X12.toByte())

    /**
     * Each type casts p1 and p2 to what its branch needs, so a wrong argument type fails with
     * ClassCastException; branches that only need p1 ignore p2.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(type){
            0X00.toByte()->{
                (p1 as CharSequence)[p2 as Int]
            }
            // Layout branches ignore both arguments and return a constant resource id.
            0X01.toByte()->{
                return R.layout.add_memory_tiem_item
            }
            0X02.toByte()->{
                return R.layout.card_label_item
            }
            // Partial-bind payload: when the first payload entry is a Boolean it sets the tag
            // chip's checked state; an empty list or a non-Boolean entry leaves the chip
            // untouched, and the branch yields Unit.
            0X03.toByte()->{
                (p1 as BindingAdapter.BindingViewHolder).itemView.let {
                    (p2 as List<*>).getOrNull(0) as? Boolean
                }?.let {
                    val view = p1.itemView
                    val chip = view.findViewById<Chip>(R.id.tagChip)
                    chip.setChecked(it)
                }
                Unit
            }
            // Returns the character at index p2 of the HTTP method name, e.g. GET with 1 gives E.
            0X04.toByte()->{
                (p1 as HttpMethod).value[p2 as Int]
            }
            // Delay in milliseconds that doubles per step: p2 = 3 gives 1000 * 8 = 8000.
            0X05.toByte()->{
                1000L * (1L shl (p2 as Int))
            }
            // Fold step that joins elements with a comma: the empty accumulator becomes the
            // element's string, e.g. "" then A gives "A", and "A" then B gives "A, B".
            0X06.toByte()->{
                (p1 as String).let {
                    if (it.isEmpty()) it + (p2 as CoroutineContext.Element)
                    else "$it, ${p2}"
                }
            }
            // Picks the item layout from the template type of the tag's underlying item.
            0X07.toByte()->{
                (p1 as CardTemplateTagDisplayItem).originItem.type.let {
                    when (it) {
                        TemplateRepository.TemplateType.TEP_TEXT -> R.layout.complex_template_text_item_layout
                        TemplateRepository.TemplateType.TEP_IMAGE -> R.layout.complex_template_image_item_layout
                        TemplateRepository.TemplateType.TEP_AUDIO -> R.layout.complex_template_audio_item_layout
                    } }
            }
            // Any element with the same key as p2 is removed first, so p2 replaces it. For
            // example, [Job, Dispatcher] plus Name leaves Job on the left and gives ((Job, Name),
            // Dispatcher). A context holding only an interceptor gives (Name, interceptor).
            0X08.toByte()->{
                // Adds the element while keeping any ContinuationInterceptor last
                (p1 as CoroutineContext).let {
                    val right = p2 as CoroutineContext.Element
                    val minusKey = it.minusKey(right.key)
                    if (minusKey === EmptyCoroutineContext)
                        right
                    else {
                        val interceptor = minusKey[ContinuationInterceptor]
                        if (interceptor == null) CombinedContext(minusKey, right)
                        else {
                            val left = minusKey.minusKey(ContinuationInterceptor)
                            if (left === EmptyCoroutineContext) CombinedContext(
                                right,
                                interceptor
                            )
                            else {
                                val combined = CombinedContext(left, right)
                                CombinedContext(combined,interceptor)
                            }
                        }
                    }
                }
            }
            // Returns p1 cast to Boolean; p2 is not read.
            0X09.toByte()->{
                p1 as Boolean
            }
            // Both 0x0A and 0x0B add p2 to p1 with the standard plus, which replaces any element
            // with the same key.
            0X0A.toByte()->{
                (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            0X0B.toByte()->{
                (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            }
            // Payload bundles are handled only when they hold exactly one key. A lone
            // "isBackAudioPlay" updates the tip audio icon, a lone "content" leaves the view as it
            // is, and any larger bundle is ignored.
            0X0C.toByte()->{
                (p1 as BindingAdapter.BindingViewHolder).let {
                    val bundle = (p2 as List<*>)[0] as Bundle
                    if (bundle.keySet().size == 1) for (key in bundle.keySet()) {
                        when(key){
                            "content" -> {
                            }
                            "isBackAudioPlay" -> {
                                val tipsAudio: ImageView = it.itemView.findViewById(R.id.tipsAudio)
                                CardViewBuild.setAudioPlaying(tipsAudio, bundle.getBoolean(key, false))
                            }
                        }
                    }
                }
            }
            // Rethrows the IOException passed as p2; p1 is not read.
            0X0D.toByte()->{
                throw p2 as IOException
            }
            0X0E.toByte()->{
                (p1 as FixedPointData).type.let {
                    when(it){
                        FixedType.FIXED_TYPE_TEXT -> R.layout.fixed_point_text_item_layout
                        FixedType.FIXED_TYPE_IMAGE -> R.layout.fixed_point_image_item_layout
                        FixedType.FIXED_TYPE_AUDIO -> R.layout.fixed_point_audio_item_layout
                        FixedType.FIXED_TYPE_LINK -> R.layout.fixed_point_link_item_layout
                        FixedType.FIXED_TYPE_CARD -> R.layout.fixed_point_card_item_layout
                    }
                }
            }
            // Only a single "isChecked" key is applied: true draws the stroke in the theme's
            // colorOutline and false makes it transparent. If the item view is not a
            // ShapeConstraintLayout, the null-checked calls skip the update.
            0X0F.toByte()->{
                (p1 as BindingAdapter.BindingViewHolder).let {
                    val bundle = (p2 as List<*>)[0] as Bundle
                    if (bundle.keySet().size == 1) for (key in bundle.keySet()) {
                        when (key) {
                            "isChecked" -> {
                                ((it.itemView as? ShapeConstraintLayout)?.shapeDrawableBuilder)?.setStrokeColor(
                                    if (bundle.getBoolean(
                                            key,
                                            false
                                        )
                                    ) getThemeColor(
                                        it.context,
                                        R.attr.colorOutline
                                    ) else Color.TRANSPARENT
                                )?.intoBackground()
                            }
                        }
                    }
                }
            }
            // Compares with equals, so two distinct but equal objects give true, and null with
            // null is also true.
            0X10.toByte()->{
                p1 == p2
            }
            0X11.toByte()->{
                Unit
            }
            0X13.toByte()->{
                (p1 as BindingAdapter.BindingViewHolder).let {
                    val bundle = (p2 as List<*>)[0] as Bundle
                    if (bundle.keySet().size == 1) for (key in bundle.keySet()) {
                        when(key){
                            "isBackAudioPlay" -> {
                                val tipsAudio: ImageView = it.itemView.findViewById(R.id.tipsAudio)
                                CardViewBuild.setAudioPlaying(tipsAudio, bundle.getBoolean(key, false))
                            }
                        }
                    }
                }
            }
            // These empty branches, like 0x11, return Unit.
            0X14.toByte()->{

            }
            0X15.toByte()->{

            }
            0X16.toByte()->{

            }
            0X17.toByte()->{

            }
            0X18.toByte()->{

            }
            0X19.toByte()->{

            }
            0X1A.toByte()->{

            }
            // Option type 1 uses the text layout; every other type, including 0, uses the image
            // layout.
            0X1B.toByte()->{
                (p1 as OptionsData).let {
                    if (it.type == 1) R.layout.option_item_text else R.layout.option_item_image
                }
            }
            0X1C.toByte()->{
                R.layout.review_day_filter_card_bag_item
            }
            else ->{
                (p1 as Int) + 1
            }
        }
    }
}
