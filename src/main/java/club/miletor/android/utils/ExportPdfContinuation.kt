/*
 * Holds the locals of a suspended ExportData.Companion.exportPdf call so that it can pick up where
 * it stopped. The fields track the page and block loop, the PdfDocument, the target Uri, and the
 * shared Ref holders for cursor, paint and position. invokeSuspend re-enters exportPdf with this
 * object, so exportPdf must read its inputs from here rather than from its null arguments.
 */
package club.miletor.android.utils

import android.content.Context
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.view.View

import club.miletor.android.BaseViewModel
import club.miletor.android.database.entitys.ArticleEntity

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Keeps the state of a suspended exportPdf call between resumptions.
internal class ExportPdfContinuation(private val companion: ExportData.Companion, impl: Continuation<Any?>?) :
    ContinuationImpl(impl) {
    /**
     * These are the page and block counters of the export loop, restored on each resume.
     */
    var pageIndex: Int = 0
    var pageCount: Int = 0
    var blockIndex: Int = 0
    var pageX: Float = 0.0f
    var pageY: Float = 0.0f
    var pageHeight: Float = 0.0f
    var scaleX: Float = 0.0f
    var scaleY: Float = 0.0f
    var timestamp: Long = 0L
    var result: Any? = null
    var stateBits: Int = 0
    var context: Context? = null
    var config: ExportData.ExportPdfConfig? = null
    var blocks: MutableList<*>? = null
    var viewModel: BaseViewModel? = null
    var uri: Uri? = null
    var pageNumRef: Ref.IntRef? = null
    var cursorRef: Ref.ObjectRef<*>? = null
    var yRef: Ref.FloatRef? = null
    var document: PdfDocument? = null
    var xRef: Ref.ObjectRef<*>? = null
    var widthRef: Ref.ObjectRef<*>? = null
    var heightRef: Ref.ObjectRef<*>? = null
    var marginRef: Ref.FloatRef? = null
    var colorSet: HashSet<*>? = null
    var paintRef: Ref.ObjectRef<*>? = null
    var lineIterator: MutableIterator<*>? = null
    var article: ArticleEntity? = null
    var rowIterator: MutableIterator<*>? = null
    var view: View? = null
    var maskIterator: MutableIterator<*>? = null
    var lineIndex: Int = 0
    var blockCount: Int = 0
    var rowCount: Int = 0
    var columnIndex: Int = 0
    var charIndex: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit on stateBits marks this entry as a resumption rather than a fresh call.
        val stateBits = this.stateBits or Int.MIN_VALUE
        this.stateBits = stateBits
        return companion.exportPdf(null, null, null, null, null, this)
    }
}
