/*
 * Maps one input to one result through a single invoke, and the selector given at construction
 * fixes which behavior runs, so each instance acts as one unary function. Most branches test or
 * extract rich-text span data: they compare span names, decode fixed-point JSON into lists of
 * strings, and read style-span fields. The other branches configure a Json builder, build a
 * rounded hole rectangle from a mask view, read a paging refresh state, classify blocks, pick a
 * number from whether a string is empty, or show a toast. Each branch casts the input to the type
 * it expects, so a mismatched input throws ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.ContextWrapper
import android.graphics.RectF
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.paging.CombinedLoadStates
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.fixed_Point.FixedPointData
import club.miletor.android.blocks.fixed_Point.FixedType
import club.miletor.android.blocks.imageblockutils.view.ImageMaskView
import club.miletor.android.blocks.view_holder.showblock.SolidHoleDrawable
import club.miletor.android.utils.JsonUtil
import club.miletor.android.utils.PopupDialogManage
import com.chinalwb.are.AREditText
import java.net.HttpURLConnection
import javax.net.ssl.HttpsURLConnection
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

// Each selector value stands for a separate single-argument lambda body.
class EditorSpanMapper(private val selector: Byte) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (selector.toInt()) {
            0 -> {
                // Returns the base context one wrapper level down, or null when the context is not
                // a ContextWrapper.
                val ctx = input as Context
                (ctx as? ContextWrapper)?.baseContext
            }
            1 -> {
                // Cases 1 and 2 only check the connection's type and return Unit; nothing is
                // configured on it.
                input as HttpsURLConnection
                Unit
            }
            2 -> {
                input as HttpURLConnection
                Unit
            }
            3 -> {
                val json = input as JsonBuilder
                // Installs the shared serializers module and allows structured, non-primitive map
                // keys, so a Json instance built with this block can encode maps with object keys.
                json.serializersModule = JsonUtil.serializersModule
                json.allowStructuredMapKeys = true
                Unit
            }
            4 -> {
                val tsp =input as AREditText.SpanJson
                // Each span-name branch (4 and 10 to 20) returns true only when spanName equals
                // its literal exactly, so a case difference gives false.
                tsp.spanName == "FixedPoint"
            }
            5 -> {
                val tsp =input as AREditText.SpanJson
                // Any decode failure, including malformed JSON, yields an empty list instead of an
                // exception.
                runCatching {
                    Json.decodeFromString<List<FixedPointData>>(tsp.fixedPointData)
                }.getOrElse {
                    listOf<FixedPointData>()
                }
            }
            6 -> {
                val fpd = input as FixedPointData
                val firstParamOfAreSpan = fpd.firstParam
                // A text point yields at most one string, the second part of the style parsed
                // under "fixStl", or an empty list when parsing gives null; a link point yields
                // both params; every other type yields an empty list.
                when(fpd.type){
                    FixedType.FIXED_TYPE_TEXT->{
                        val allDatas=AREditText.parseStyleJson(firstParamOfAreSpan,"fixStl")
                        allDatas?.second?.let { listOf(it) } ?: listOf<String>()
                    }
                    FixedType.FIXED_TYPE_LINK->{
                        listOf(firstParamOfAreSpan,fpd.secondParam)
                    }
                    else->{listOf<String>()}
                }
            }
            7 -> {
                val s= input as CharSequence
                s.length
            }
            8 -> {
                val ss = input as BaseViewModel.StyleSpan
                ss.name
            }
            9 -> {
                val ss = input as BaseViewModel.StyleSpan
                ss.start
            }
            10 -> {
                val tsp =input as AREditText.SpanJson
                tsp.spanName == "Bold"
            }
            11 -> {
                val tsp =input as AREditText.SpanJson
                tsp.spanName == "AlignmentRight"
            }
            12 -> {
                val tsp =input as AREditText.SpanJson
                tsp.spanName == "FontSize"
            }
            13 -> {
                val tsp =input as AREditText.SpanJson
                val spanFound= tsp.spanName == "ForegroundColor"
                spanFound
            }
            14 -> {
                val tsp =input as AREditText.SpanJson
                tsp.spanName == "MulticolorUnderline"
            }
            15 -> {
                val tsp =input as AREditText.SpanJson
                tsp.spanName == "Italic"
            }
            16 -> {
                val tsp =input as AREditText.SpanJson
                tsp.spanName == "Strikethrough"
            }
            17 -> {
                val tsp =input as AREditText.SpanJson
                tsp.spanName == "Mask"
            }
            18 -> {
                val tsp =input as AREditText.SpanJson
                tsp.spanName == "AreSubscript"
            }
            19 -> {
                val tsp =input as AREditText.SpanJson
                tsp.spanName == "AreSuperscript"
            }
            20 -> {
                val tsp =input as AREditText.SpanJson
                tsp.spanName == "AlignmentCenter"
            }
            21 -> {
                val view=input as View
                // Sets inputType on the etUserInput EditText under the given view; if no such
                // child exists the lookup gives null and the assignment throws.
                view.findViewById<EditText>(R.id.etUserInput).inputType = 2
                Unit
            }
            22 -> {
                val view=input as ImageMaskView
                val lp = view.layoutParams as? FrameLayout.LayoutParams
                lp?.let {
                    // Only the top-left is inset by the border: with leftMargin 10 and width 100,
                    // left is 11 and right is 11 + 100 − 1 = 110, which is leftMargin + width.
                    // Sizes come from the layout params, not the measured view, and the result is
                    // null when the params are not FrameLayout.LayoutParams.
                    val maskBorder = 1f
                    val left = it.leftMargin + (maskBorder)
                    val top = it.topMargin + (maskBorder)
                    val right = left + it.width - (maskBorder)
                    val bottom = top + it.height - (maskBorder)
                    SolidHoleDrawable.RoundHole(RectF(left, top, right, bottom), view.radius)
                }
            }
            23 -> {
                val combinedLoadStates = input as CombinedLoadStates
                combinedLoadStates.refresh
            }
            24 -> {
                val data = input as InterfaceBlockType
                // True only for an ArticleBlockData or ImageBlockData whose anchorState is not
                // None; an ImageBlockData with anchorState None gives false, and any other block
                // type gives false.
                val result=if ((data !is ArticleBlockData || data.anchorState == InterfaceBlockType.Companion.BlockArchState.None) &&
                    (data !is ImageBlockData || data.anchorState == InterfaceBlockType.Companion.BlockArchState.None)) false else true
                result
            }
            25 -> {
                val data = input as InterfaceBlockType
                // Cases 25 and 26 both give true only for image blocks.
                data is ImageBlockData
            }
            26 -> {
                val data = input as InterfaceBlockType
                data is ImageBlockData
            }
            27 -> {
                val queryText = input as String
                // An empty query gives 0 and any non-empty query gives 200, whatever its length.
                if (queryText.isEmpty()) {
                    0L
                } else {
                    200L
                }
            }
            28 -> {
                val description = input as String
                PopupDialogManage.showToast(description)
                Unit
            }
            else -> {
                // Applies the same empty-or-not rule as case 27 to every selector not listed
                // above.
                val queryText = input as String
                if (queryText.isEmpty()) {
                    0L
                } else {
                    200L
                }
            }
        }
    }
}
