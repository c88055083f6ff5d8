/*
 * Recolours one masked range of an AreTextView when one of several colour choices is clicked.
 * `triples` links each choice: `first` is the clickable view id matched against the clicked view,
 * `second` is the ImageView whose tint gives the colour, and `third` is the marker view that is
 * shown or hidden. A click shows the matching marker, turns the tint into a colour index and
 * stores a copy of `spanJson` with that index in `pairRef`. It then rebuilds the mask span over
 * `start`..`end` and hands the change to `fragment.maskLongClickChild` on the IO dispatcher.
 */
package club.miletor.android.filesystem.card

import android.text.Spannable
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.database.entitys.ArticleEntity
import com.chinalwb.are.AREditText.SpanJson
import com.chinalwb.are.Util
import com.chinalwb.are.render.AreTextView
import com.chinalwb.are.render.ClickThroughData
import com.chinalwb.are.spans.AreForegroundColorSpan
import com.chinalwb.are.spans.AreMaskSpan
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * `pairRef` is a mutable holder passed by reference, so the value written in `onClick` is the one
 * the background save later reads.
 */
class MaskRevealClickListener internal constructor(
    private val triples: List<Triple<Int, Int, Int>>,
    private val pairRef: Ref.ObjectRef<Pair<Int, SpanJson>>,
    private val fixedPointId: Int,
    private val spanJson: SpanJson,
    private val rootView: View,
    private val triplesIndex: Int,
    private val textView: AreTextView,
    private val fragment: CardItemFragment,
    private val article: ArticleEntity,
    private val position: Int,
    private val blockData: ArticleBlockData,
    private val content: String,
    private val spanData: List<SpanJson>?
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 取消其它的
        for (item in triples) {
            // Every triple is visited, so any earlier selection is hidden; a marker is visible
            // only when its `first` id equals the clicked view's id.
            rootView.findViewById<View>(item.third)
                .visibility = if (item.first != v.id) View.INVISIBLE else View.VISIBLE
        }

        // 颜色
        val fixedPointDat =
            rootView.findViewById<ImageView>(triples[triplesIndex].second).imageTintList!!.defaultColor
        // Throws if the ImageView at triplesIndex has no tint list. The converted tint becomes
        // para on a copy of spanJson.
        val fp = Util.getMaskColorIndex(rootView.findViewById<ImageView>(triples[triplesIndex].second).context, fixedPointDat).toLong()
        val json = spanJson.copy(para = fp)
        // Written before the launch below, so `maskLongClickChild` receives the new colour rather
        // than the previous one.
        pairRef.element = fixedPointId to json

        // 更新显示
        val start = json.start
        val end = json.end
        // A null para falls back to colour id 0.
        val colorId = json.para?.toInt() ?: 0
        val cl = Util.getMaskColor(rootView.context, colorId)
        // Only entries whose mask bounds equal `start` and `end` exactly are changed; a mask that
        // merely overlaps the range is left alone.
        textView.textClickState.forEachIndexed { index, data ->
            if (data.maskStart == start && data.maskEnd == end) {
                // The entry at the same index in `clickThroughDataList` is replaced, keeping its
                // shown state, bounds and foreground list; only the colour changes.
                textView.clickThroughDataList[index] = ClickThroughData(data.isShow, cl, data.maskStart, data.maskEnd, data.foregroundColorSpanDataList)
                (textView.text as Spannable).getSpans(start, end, AreMaskSpan::class.java).forEach {
                    (textView.text as Spannable).removeSpan(it)
                }
                (textView.text as Spannable).setSpan(AreMaskSpan(cl), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                // 遮罩颜色在集合中时，重设其前景色
                if (textView.excludeMaskColors.any { it == Util.getMaskColorIndex(textView.context, cl) }) {
                    // Old foreground spans in each range are removed before adding the new one, so
                    // repeated clicks do not stack spans.
                    for (fg in data.foregroundColorSpanDataList) {
                        (textView.text as Spanned).getSpans(fg.start, fg.end, AreForegroundColorSpan::class.java).forEach {
                            (textView.text as Spannable).removeSpan(it)
                        }
                        (textView.text as Spannable).setSpan(AreForegroundColorSpan(fg.color), fg.start, fg.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                // Reapplies the current keyword after the span edits.
                textView.setKeyword(textView.keyword, false)
            }
        }

        // Set on the main thread before the background save starts.
        fragment.mainViewModel.spanUpdate = true
        // Runs in the view model's scope instead of the view's, and receives `pairRef` itself, not
        // a copy of its value.
        fragment.cardItemViewModel.viewModelScope.launch(Dispatchers.IO) {
            fragment.maskLongClickChild(article, fragment, position, blockData, content, spanData, pairRef)
        }
    }
}
