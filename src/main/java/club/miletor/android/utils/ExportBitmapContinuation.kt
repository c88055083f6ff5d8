/*
 * Holds the locals of a suspended ExportData.Companion.exportBitmap call so that it can resume
 * where it stopped. Each field keeps one value across a suspension point, such as the block and
 * mask iterators and the current chunk geometry. invokeSuspend re-enters exportBitmap with this
 * object as its only real argument.
 */
package club.miletor.android.utils

import android.content.Context
import android.graphics.Canvas
import android.view.View

import club.miletor.android.BaseViewModel
import club.miletor.android.database.entitys.ArticleEntity

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

// Keeps the state of a suspended exportBitmap call between resumptions.
internal class ExportBitmapContinuation(private val companion: ExportData.Companion, impl: Continuation<Any?>?) :
    ContinuationImpl(impl) {
    var context: Context? = null
    var article: ArticleEntity? = null
    var viewModel: BaseViewModel? = null
    var textSize: Float? = null
    var bitmapRef: Ref.ObjectRef<*>? = null
    var blocks: MutableList<*>? = null
    var canvasRef: Ref.ObjectRef<Canvas?>? = null
    var blockIterator: MutableIterator<*>? = null
    var view: View? = null
    var maskIterator: MutableIterator<*>? = null
    var rowIndex: Int = 0
    var columnIndex: Int = 0
    var blockIndex: Int = 0
    var maskIndex: Int = 0
    var chunkWidth: Int = 0
    var chunkHeight: Int = 0
    var chunkX: Int = 0
    var chunkY: Int = 0
    var scaleX: Float = 0.0f
    var scaleY: Float = 0.0f
    var result: Any? = null
    var stateBits: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Setting the sign bit marks this entry as a resumption. Every other argument is null, so
        // exportBitmap must restore its state from these fields.
        val stateBits = this.stateBits or Int.MIN_VALUE
        this.stateBits = stateBits
        return companion.exportBitmap(null, null, null, null, 0, this)
    }
}
