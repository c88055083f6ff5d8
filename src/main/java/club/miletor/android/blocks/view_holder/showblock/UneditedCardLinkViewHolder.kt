/*
 * Shows a link to a card as an underlined title, and fetches the title from the card store when it
 * is given empty. bind shows whatever it has at once. For an empty title it launches a load on the
 * owner's lifecycle scope, which writes the result back on the main thread. That job is kept in
 * loadJob so that recycledHolder can cancel it when the row is reused.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import club.miletor.android.R
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.repository.CardRepository
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UneditedCardLinkViewHolder(
    view: View
) : BlockViewHolder(view) {
    val titleView = view.findViewById<TextView>(R.id.title)
    var loadJob: Job? = null
    /**
     * Detaches the job first and cancels it at once, then waits for it to finish inside a
     * coroutine on the given scope instead of blocking the caller.
     */
    override fun recycledHolder(scope: CoroutineScope) {
        val job = loadJob
        loadJob = null
        job?.cancel()
        scope.launch(Dispatchers.IO) {
            job?.cancelAndJoin()
        }
    }

    /**
     * bind overwrites loadJob without cancelling the previous job, so recycledHolder has to run
     * before a rebind for a pending load to stop. A non-empty title leaves loadJob untouched.
     */
    fun bind(id: Long, title: String, owner: LifecycleOwner, repository: CardRepository, fontSize: Float) {
        showTitle(title, fontSize)
        if (title.isEmpty()){
            loadJob = owner.lifecycleScope.launch(Dispatchers.IO) {
                val data = repository.dao.findArticle(id)
                withContext(Dispatchers.Main){
                    // A missing card and a card with a null or empty name each get their own
                    // message, so the loading text is replaced in both cases.
                    val loadedTitle = if (data == null) {
                        StringUtils.getString(R.string.loss_of_card_tips)
                    } else {
                        data.articleName?.takeIf { it.isNotEmpty() }
                            ?: StringUtils.getString(R.string.card_empty_name_tips)
                    }
                    showTitle(loadedTitle, fontSize)
                }
            }
        }
    }

    fun showTitle(text: String, fontSize: Float) {
        titleView.run {
            // Size scales from 14, so a fontSize of 1.2 gives 16.8. An empty text shows the
            // loading message without an underline.
            textSize = 14f * fontSize
            setText(
                if (text.isEmpty()) {
                    StringUtils.getString(R.string.card_link_data_loading)
                } else SpannableString(text).apply {
                    setSpan(
                        UnderlineSpan(),
                        0,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            )
        }
    }

}
