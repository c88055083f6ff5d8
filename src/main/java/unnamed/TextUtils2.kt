/*
 * Groups small stateless helpers. Most append values to a caller's StringBuilder and then return,
 * log or discard its text. Others do arithmetic on commons-math matrix and vector entries, convert
 * dimensions, read or write XML, inflate layouts, read string resources, or work with DataStore
 * preferences. Builders passed in are changed in place, so any earlier content stays in front of
 * what these methods append.
 */
package unnamed

import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import club.miletor.android.App
import club.miletor.android.getDataStore2
import com.tencent.mm.opensdk.utils.Log
import java.io.OutputStream
import kotlin.jvm.internal.ReflectionFactory
import kotlin.math.roundToInt
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement
import org.apache.commons.compress.harmony.pack200.PackingUtils
import org.apache.commons.math3.linear.Array2DRowRealMatrix
import org.apache.commons.math3.linear.ArrayRealVector
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlSerializer

object TextUtils2 {
    /**
     * Logs the whole builder through PackingUtils, including any text it held before this call.
     */
    fun logFormatted(builder:StringBuilder, first:Int, separator:String, second:Int, suffix:String):Unit{
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(suffix)
        PackingUtils.log(builder.toString())
    }

    fun appendLong(builder:StringBuilder, prefix:String, value:Long, suffix:String):Unit{
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }

    fun appendClassNames(reflectiveif:ReflectionFactory, c:Class<*>, builder:StringBuilder, separator:String, element:JsonElement):Unit{
        // Appends the simple names of the Kotlin classes for c and for the element's runtime
        // class; a null simpleName is appended as "null".
        builder.append(reflectiveif.getOrCreateKotlinClass(c).simpleName)
        builder.append(separator)
        builder.append(reflectiveif.getOrCreateKotlinClass(element.javaClass).simpleName)
    }

    fun scaledMatrixEntry(matrix:Array2DRowRealMatrix, row:Int, column:Int, factor:Double, offset:Double):Double{
        // Example: entry 3.0 with factor 2.0 and offset 1.0 gives 7.0.
        return matrix.getEntry(row, column) * factor + offset
    }

    fun squaredVectorEntry(vector:ArrayRealVector, index:Int, offset:Double):Double{
        // The entry is squared before the offset is added, so its sign never matters: −3.0 with
        // offset 1.0 gives 10.0.
        val entry = vector.getEntry(index)
        return entry * entry + offset
    }

    fun scaledVectorEntry(vector:ArrayRealVector, index:Int, factor:Double, offset:Double):Double{
        return vector.getEntry(index) * factor + offset
    }

    fun dpToPx(value:Float, actionId:Int):Int{
        // actionId is passed as the TypedValue unit and sets the conversion: with the dip unit and
        // a system density of 2.0, 8f becomes 16. The conversion uses the system display metrics,
        // not the app's resources, and rounds to the nearest integer.
        return TypedValue.applyDimension(actionId, value, Resources.getSystem().displayMetrics).roundToInt()
    }

    fun readIntText(parser:XmlPullParser):Int{
        // Advances exactly one event and parses its text; if that event has no text or non-numeric
        // text, the parse throws.
        parser.next()
        return parser.text.toInt()
    }

    fun inflateLayout(
        tag: ViewGroup,
        @LayoutRes resource:Int,
        onAddTo: ViewGroup?,
        attachToRoot: Boolean
    ): View {
        // The first view group only supplies the inflater's context; attachToRoot decides whether
        // the new view is added to onAddTo.
        return LayoutInflater.from(tag.context).inflate(resource,onAddTo,attachToRoot)
    }

    fun getFromEnd(index: Int, activeIds: List<*>): Any? {
        // index counts back from the end starting at 1: for a list of size 5, index 1 gives the
        // last element and index 2 gives position 3, while index 0 or an index above the size
        // throws IndexOutOfBoundsException.
        val result=activeIds[activeIds.size - index]
        return result
    }

    fun getPreference(default:String, key:String, preferences:Preferences?):Any?{
        val k = stringPreferencesKey(key)
        // Returns null when the key is absent. Keys match by name, so a value of any type is found.
        return preferences?.asMap()?.get(k)
    }

    fun joinWithChar(char: Char, string1: String, string2: String): String {
        return StringBuilder(string1).append(char).append(string2).toString()
    }

    fun getAppString(@StringRes strId:Int):String{
        return App.appContext.getString(strId)
    }

    fun appendExceptionMessage(e: Exception, builder:StringBuilder): String {
        // A null message is appended as "null".
        builder.append(e.message)
        return builder.toString()
    }

    fun joinWithLong(string1: String, string2: String, value: Long): String {
        return StringBuilder(string1).append(value).append(string2).toString()
    }

    fun appendThree(string:String, middle:String, input:String, builder:StringBuilder): String {
        builder.append(string)
            .append(middle)
            .append(input)
        val value=builder.toString()
        return value
    }

    fun appendIntChar(builder:StringBuilder, value:Int, suffix:Char):String{
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendIntString(builder:StringBuilder, url:Int, suffix:String):String{
        builder.append(url)
        builder.append(suffix)
        return builder.toString()
    }

    fun appendIntStringInt(builder:StringBuilder, separator:String, uid:Int, actionId:Int):String{
        builder.append(uid).append(separator).append(actionId)
        return builder.toString()
    }

    fun writeBytesThen(os:OutputStream, bytes: ByteArray, prefix: String): StringBuilder {
        // Writes the bytes without flushing or closing the stream, then returns a new builder
        // holding only the prefix.
        os.write(bytes)
        return StringBuilder(prefix)
    }

    fun buildLongBuilder(prefix:String, suffix:String, l:Long):StringBuilder{
        return StringBuilder(prefix).append(l).append(suffix)
    }

    fun buildStringBuilder(prefix: String, middle: String, suffix: String):StringBuilder{
        return StringBuilder(prefix).append(middle).append(suffix)
    }

    fun getDataFlow():Flow<Preferences>{
        val dataStore = App.appContext.getDataStore2()
        // Returns the DataStore's data flow; nothing is read until it is collected.
        return dataStore.data
    }

    fun putIntPreference(value:Int, preferences:MutablePreferences, key:Preferences.Key<Int>){
        // Overwrites any value already stored under the key.
        preferences[key]=value
    }

    fun logException(e: Exception, builder: StringBuilder, label:String) {
        builder.append(e.message)
        // Logs at error level under label, with the builder's full text followed by the message.
        Log.e(label, builder.toString())
    }

    fun appendAll(prefixString: String, one: String, uri: String, builder: StringBuilder) {
        builder.append(prefixString)
            .append(one)
            .append(uri)
    }

    fun writeTextTag(currentFileName:String?, writer: XmlSerializer, currentNamespace:String, version:String){
        // A null file name is written as the text "null". endTag then closes the element named by
        // version in currentNamespace, so that tag must be the one currently open.
        writer.text(currentFileName.toString())
        writer.endTag(currentNamespace, version)
    }

    fun logAppended(builder:StringBuilder, value:Int, last:String){
        builder.append(value)
        builder.append(last)
        // Does the same as logFormatted, but with one int and a suffix.
        PackingUtils.log(builder.toString())
    }
}
