package unnamed

import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import club.miletor.android.blocks.BlocksListFragment
import club.miletor.android.blocks.blocktypes.ArticleBlockData
import club.miletor.android.blocks.blocktypes.AudioBlockData
import club.miletor.android.blocks.blocktypes.CardLinkBlockData
import club.miletor.android.blocks.blocktypes.ImageBlockData
import club.miletor.android.blocks.blocktypes.InterfaceBlockType
import club.miletor.android.blocks.blocktypes.LaTexBlockData
import club.miletor.android.blocks.blocktypes.LinkBlockData
import club.miletor.android.blocks.blocktypes.OptionBlockData
import club.miletor.android.blocks.blocktypes.SeparatorBlockData
import club.miletor.android.filesystem.card.BrowseCardFragment
import club.miletor.android.filesystem.card.CardItemFragment
import club.miletor.android.utils.DoubleOrSingleOrLongTouchListener
import club.miletor.android.utils.PopupDialogManage
import com.blankj.utilcode.util.StringUtils
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.util.TextInfo
import java.io.IOException
import kotlin.jvm.internal.ReflectionFactory
import org.apache.commons.compress.harmony.pack200.PackingUtils
import org.apache.poi.xwpf.usermodel.IBodyElement
import org.apache.poi.xwpf.usermodel.XWPFParagraph
import org.apache.poi.xwpf.usermodel.XWPFTable
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

object UiUtils{
    /** Returns the id of the view found by the given id. */
    @JvmStatic
    fun getViewId(id: Int, view: View): Int = view.findViewById<View>(id).id

    /** Maps a block type to an index, distinguishing only article and image blocks. */
    @JvmStatic
    fun getBlockTypeId(type: InterfaceBlockType?): Int = when (type) {
        // -1 separates a null type from an unsupported one, which gives -2.
        null -> -1
        is ArticleBlockData -> 0
        is ImageBlockData -> 1
        else -> -2
    }

    /** Maps a Word body element to an index. */
    @JvmStatic
    fun getElementTypeId(element: IBodyElement?): Int = when (element) {
        null -> -1
        is XWPFParagraph -> 0
        is XWPFTable -> 1
        else -> -2
    }

    /** Maps a block type to an index. */
    @JvmStatic
    fun getBlockTypeIndex(type: InterfaceBlockType?): Int = when (type) {
        // The numbers are fixed per type. Reordering or renumbering changes the index every caller
        // receives.
        null -> -1
        is ArticleBlockData -> 0
        is ImageBlockData -> 1
        is AudioBlockData -> 2
        is CardLinkBlockData -> 3
        is LinkBlockData -> 4
        is OptionBlockData -> 5
        is SeparatorBlockData -> 6
        is LaTexBlockData -> 7
        else -> -2
    }

    /** Advances the parser and reads the following text as a float. */
    @JvmStatic
    @Throws(IOException::class, XmlPullParserException::class)
    fun readFloatText(parser: XmlPullParser): Float {
        // The parser must sit just before a text event. Text that is not numeric throws
        // NumberFormatException.
        parser.next()
        return parser.text.toFloat()
    }

    /** Adds the offset to the value's hash and scales the sum. */
    @JvmStatic
    fun hashCombine(value: Int, salt: Int, multiplier: Int): Int {
        // For an Int, hashCode() is the value itself. Example: (7 + 3) * 31 = 310. Overflow wraps
        // silently.
        return (value.hashCode() + salt) * multiplier
    }

    /** Inflates a layout using the parent's context. */
    @JvmStatic
    fun inflateView(parent: ViewGroup, layoutRes: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, root, attachToRoot)

    /** Provides coroutine scope bound to the block fragment's view lifecycle. */
    @JvmStatic
    fun getBlocksScope(fragment: BlocksListFragment) = fragment.viewLifecycleOwner.lifecycleScope

    /** Provides coroutine scope bound to the browse fragment's view lifecycle. */
    @JvmStatic
    fun getBrowseScope(fragment: BrowseCardFragment) = fragment.viewLifecycleOwner.lifecycleScope

    /** Provides coroutine scope bound to the card fragment's view lifecycle. */
    @JvmStatic
    fun getCardScope(fragment: CardItemFragment) = fragment.viewLifecycleOwner.lifecycleScope

    /** Returns the dialog's implementation. */
    @JvmStatic
    fun getDialogImpl(dialog: CustomDialog, view: View): CustomDialog.DialogImpl = dialog.dialogImpl

    /** Builds a [TextInfo] configured with a specific boldness state. */
    @JvmStatic
    fun boldText(bold: Boolean): TextInfo = TextInfo().setBold(bold)

    /** Resolves a color resource through the view's context. */
    @JvmStatic
    fun getColorValue(colorRes: Int, view: View): Int = view.context.getColor(colorRes)

    /** Requires both arguments to be non-null and returns the given value. */
    @JvmStatic
    fun boxInt(number: Number, value: Any, result: Int): Int {
        // The result is always result. number and value never change it.
        number.toInt()
        return result
    }

    /** Reads the latest contextual snapshot from the block view model. */
    @JvmStatic
    fun getContextual(fragment: BlocksListFragment): Any? = fragment.blockViewModel.contextualFlow.value

    /** Reads a list entry offset from the end of the collection. */
    @JvmStatic
    fun getFromEnd(list: ArrayList<*>, offset: Int): Any? = list[list.size - offset]

    /** Joins the prefix, the first number, the delimiter and the second number. */
    @JvmStatic
    fun formatPair(primary: Int, secondary: Int, prefix: String, delimiter: String): String =
        prefix + primary + delimiter + secondary

    /** Converts an integer to string and appends a given text. */
    @JvmStatic
    fun concat(value: Int, label: String): String = value.toString() + label

    /** Appends the RecyclerView's exception label to the builder and returns the text. */
    @JvmStatic
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String = builder.apply { append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}") }.toString()

    /** Concatenates three strings. */
    @JvmStatic
    fun concat3(first: String, second: String, third: String): String = first + second + third

    /** Appends the factory's rendering of the class to the builder and returns the text. */
    @JvmStatic
    fun appendClassName(factory: ReflectionFactory, javaClass: Class<*>, prefix: StringBuilder): String = prefix.apply { append(factory.getOrCreateKotlinClass(javaClass)) }.toString()

    /** Starts a builder with the prefix, the marker and the suffix. */
    @JvmStatic
    fun buildMarkerString(prefix: String, previousMarker: Any, suffix: String): StringBuilder = StringBuilder(prefix).append(previousMarker).append(suffix)

    /** Wraps a value in a single-element list. */
    @JvmStatic
    fun singletonLong(value: Long): List<Long> = listOf(value)

    /** Removes an element from the end of the collection. */
    @JvmStatic
    fun removeFromEnd(offset: Int, list: MutableList<*>) {
        // Offset 1 removes the last element. Out-of-range offsets throw IndexOutOfBoundsException.
        list.removeAt(list.size - offset)
    }

    /** Formats a string resource with the given arguments and shows it
     * through [PopupDialogManage]. */
    @JvmStatic
    fun showFormattedToast(resId: Int, vararg fillIns: Any?) {
        // The array is spread as varargs, so each element fills one placeholder.
        val text = StringUtils.getString(resId, *fillIns)
        PopupDialogManage.showToast(text)
    }

    /** Attaches a listener that can deliver double-tap, single-tap, and long-press
     * events to the given view. */
    @JvmStatic
    fun setDoubleTapListener(detector: GestureDetector, v: View) {
        val listener = DoubleOrSingleOrLongTouchListener(detector)
        // This replaces any touch listener already set on v.
        v.setOnTouchListener(listener)
    }

    /** Shows a string resource of the fragment through [PopupDialogManage]. */
    @JvmStatic
    fun showStringRes(context: BlocksListFragment, labelResId: Int) {
        val label = context.getString(labelResId)
        PopupDialogManage.showToast(label)
    }

    /** Shows the message of the given exception. */
    @JvmStatic
    fun showError(error: Exception) {
        // A null message is shown as the text "null".
        PopupDialogManage.showToast(error.message.toString())
    }

    /** Writes a collection size descriptor through [PackingUtils.log]. */
    @JvmStatic
    fun logListSize(list: List<*>, sink: StringBuilder, suffix: String) {
        // The sink is mutated, and everything it held is logged. Example: empty sink, 3 items,
        // suffix " items" logs "3 items".
        PackingUtils.log(sink.apply {
            append(list.size)
            append(suffix)
        }.toString())
    }

    /** Configures the bundle to use the given class's loader before checking
     * whether a specific key is present. */
    @JvmStatic
    fun hasBundleKey(bundle: Bundle, cls: Class<*>, key: String): Boolean {
        // The loader is set before the lookup so that any unparceling the lookup triggers uses it.
        // The bundle keeps this loader afterwards.
        bundle.classLoader= cls.classLoader
        return bundle.containsKey(key)
    }
}
