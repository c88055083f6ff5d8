package club.miletor.android.blocks.view_holder.editorblock

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import club.miletor.android.R
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.repository.CardRepository

import com.blankj.utilcode.util.StringUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Editor row of a card link block: the linked card's title, underlined. */
class EditorCardLinkViewHolder(view: View) : BlockViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.title)
    var loadJob: Job? = null

    /** Stops a pending title lookup, so a late result cannot retitle the row bound next. */
    override fun recycledHolder(scope: CoroutineScope) {
        val job = loadJob
        loadJob = null
        job?.cancel()
        scope.launch(Dispatchers.IO) {
            job?.cancelAndJoin()
        }
    }

    /**
     * Shows the given title at once; an empty one shows the loading text until the card's name is
     * read, or a tip when the card is gone or has no name.
     */
    fun bind(id: Long, title: String, owner: LifecycleOwner, repository: CardRepository) {
        showTitle(title)
        if (title.isEmpty()) {
            loadJob = owner.lifecycleScope.launch(Dispatchers.IO) {
                val card = repository.getArticleById(id)
                withContext(Dispatchers.Main) {
                    showTitle(
                        if (card == null) {
                            StringUtils.getString(R.string.loss_of_card_tips)
                        } else {
                            card.articleName?.takeIf { it.isNotEmpty() }
                                ?: StringUtils.getString(R.string.card_empty_name_tips)
                        }
                    )
                }
            }
        }
    }

    private fun showTitle(text: String) {
        titleView.text = if (text.isEmpty()) {
            StringUtils.getString(R.string.card_link_data_loading)
        } else SpannableString(text).apply {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
}
