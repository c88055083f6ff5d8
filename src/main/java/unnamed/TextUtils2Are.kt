package unnamed

import com.chinalwb.are.AREditText

// TextUtils2's helpers that take editor classes; kept apart so TextUtils2 builds before the editor does.

fun TextUtils2.getSpansOfType(text:AREditText, start:Int, end:Int, c:Class<*>):Array<out Any>{
    // The non-null assertion turns a null getSpans result into a NullPointerException.
    return text.editableText.getSpans(start,end,c as Class<out Any>)!!
}
