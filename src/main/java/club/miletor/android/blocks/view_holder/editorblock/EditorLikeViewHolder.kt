package club.miletor.android.blocks.view_holder.editorblock

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.BlockType
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.utils.LinkUtil

import coil3.load
import coil3.request.allowHardware
import coil3.request.error
import coil3.request.placeholder

import com.blankj.utilcode.util.StringUtils

import io.ktor.client.HttpClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Editor row of a web link block. The simple kind shows the underlined title (or the address); the
 * detailed kind shows the page's title, summary, address and icon, fetched from the page.
 */
class EditorLikeViewHolder(view: View) : BlockViewHolder(view) {
    private var job: Job? = null

    /** Stops a pending page fetch, so a late result cannot fill the row bound next. */
    override fun recycledHolder(scope: CoroutineScope) {
        val old = job
        job = null
        old?.cancel()
        scope.launch(Dispatchers.IO) {
            old?.cancelAndJoin()
        }
    }

    fun bind(url: String, title: String, blockType: BlockType, owner: LifecycleOwner, httpClient: HttpClient) {
        if (blockType is BlockType.TYPE_LINK_DETAILED) {
            // The known title and address show at once; a null fetch result leaves them.
            showDetails(url, title, "", "")
            job = owner.lifecycleScope.launch(Dispatchers.IO) {
                LinkUtil.getLinkData(httpClient, url, this)?.let {
                    withContext(Dispatchers.Main) { showDetails(url, it.first, it.second, it.third) }
                }
            }
        } else {
            itemView.findViewById<TextView>(R.id.title).text = SpannableString(title.ifEmpty { url }).apply {
                setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private fun showDetails(url: String, title: String, content: String, icon: String) {
        itemView.findViewById<TextView>(R.id.likeTitle).text =
            title.ifEmpty { StringUtils.getString(R.string.URL_has_no_title) }
        itemView.findViewById<TextView>(R.id.likeContent).text =
            content.ifEmpty { StringUtils.getString(R.string.click_to_view_more) }
        itemView.findViewById<TextView>(R.id.likeUrl).text = url
        // The placeholder shows while the icon loads and stays when it cannot be loaded.
        itemView.findViewById<ImageView>(R.id.icon).load(icon) {
            placeholder(R.drawable.ic_link_placeholder_16dp)
            error(R.drawable.ic_link_placeholder_16dp)
            allowHardware(false)
        }
    }
}
