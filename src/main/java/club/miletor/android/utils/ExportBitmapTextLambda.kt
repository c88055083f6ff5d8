/*
 * Fills the title TextView of a view with a card's name before the view is drawn into an exported
 * bitmap.
 */
package club.miletor.android.utils

import android.view.View
import android.widget.TextView

import club.miletor.android.R
import club.miletor.android.database.entitys.ArticleEntity

import com.blankj.utilcode.util.StringUtils

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

import kotlinx.coroutines.CoroutineScope

internal class ExportBitmapTextLambda(
    private val view: View,
    private val textSize: Float?,
    private val article: ArticleEntity?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<CoroutineScope, Continuation<in Unit>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        ExportBitmapTextLambda(view, textSize, article, completion as Continuation<Any?>)

    /**
     * Builds a fresh copy bound to the caller's continuation and runs the body at once. The body
     * never suspends, so the title is already set when invoke returns Unit.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<in Unit>): Any? {
        (create(scope, continuation) as ExportBitmapTextLambda).invokeSuspend(Result.success(Unit))
        return Unit
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val viewBinding = view.findViewById<TextView>(R.id.title)
        textSize?.let { viewBinding.setTextSize(it) }
        // A null article shows the lost-card message, and an article with a null name shows the
        // empty-name message. A null textSize leaves the layout's own text size in place.
        viewBinding.text = when (article) {
            null -> StringUtils.getString(R.string.loss_of_card_tips, *arrayOfNulls(0))
            else -> article.articleName ?: StringUtils.getString(R.string.card_empty_name_tips, *arrayOfNulls(0))
        }
        return Unit
    }
}
