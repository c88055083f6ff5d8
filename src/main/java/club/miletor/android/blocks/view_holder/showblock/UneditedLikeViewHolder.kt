/*
 * Binds a link block in a list row, either as a single underlined title or as a detailed card with
 * title, description, URL and icon. The detailed card is filled at once with defaults, then filled
 * again from data fetched on the IO dispatcher. That fetch runs in the lifecycle owner's scope and
 * is kept in a field, so recycledHolder can cancel it before the row is reused. Icons load through
 * Coil with a placeholder that also serves as the error fallback.
 */
package club.miletor.android.blocks.view_holder.showblock

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

import club.miletor.android.R
import club.miletor.android.blocks.blocktypes.BlockType
import club.miletor.android.blocks.view_holder.BlockViewHolder
import club.miletor.android.utils.LinkUtil

import coil3.imageLoader
import coil3.load
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.request.placeholder
import coil3.request.target

import com.blankj.utilcode.util.StringUtils

import io.ktor.client.HttpClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UneditedLikeViewHolder(view: View) : BlockViewHolder(view) {
  /**
   * Holds the current detailed-link fetch; null when none has started or after recycling.
   */
  private var job: Job? = null

  /**
   * Cancelling stops a late fetch result from writing into a row that has since been bound to
   * another item.
   */
  override fun recycledHolder(coroutineScope: CoroutineScope) {
    val oldJob = job
    job = null
    oldJob?.cancel()
    coroutineScope.launch(Dispatchers.IO) {
      // The reference is cleared and the old fetch cancelled at once, so a rebind keeps its own
      // job; this coroutine only waits until the old fetch has stopped.
      oldJob?.cancelAndJoin()
    }
  }

  companion object {
    const val initialCount = 0
  }

  fun detailed(
    title: String,
    url: String,
    blockType: BlockType,
    lifecycleOwner: LifecycleOwner,
    httpClient: HttpClient,
    scale: Float,
  ) {
    // Any other block type leaves the row untouched.
    if (blockType is BlockType.TYPE_LINK_DETAILED) {
      // Empty description and icon make the defaults show until the fetch returns.
      setDetailedInfo(url, title, "", "", scale)
      job = lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
        // The triple's first, second and third values become title, description and icon; a null
        // result keeps the defaults.
        LinkUtil.getLinkData(httpClient, url, this)?.let {
          // Views are only touched on the main thread.
          withContext(Dispatchers.Main) {
            setDetailedInfo(url, it.first, it.second, it.third, scale)
          }
        }
      }
    } else if (blockType is BlockType.TYPE_LINK_SIMPLE) {
      // 简单显示
      itemView.findViewById<TextView>(R.id.title).apply {
        textSize = 14f * scale
        // An empty title falls back to the URL, and the underline spans the whole text from 0 to
        // its length.
        text = SpannableString(title.ifEmpty { url }).apply {
          setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
      }
    }
  }

  fun setDetailedInfo(url: String, pTitle: String, content: String, icon: String, scale: Float) {
    itemView.findViewById<TextView>(R.id.likeTitle).apply {
      textSize = 14f * scale
      text = pTitle.ifEmpty { StringUtils.getString(R.string.URL_has_no_title) }
    }
    itemView.findViewById<TextView>(R.id.likeContent).apply {
      text = content.ifEmpty { StringUtils.getString(R.string.click_to_view_more) }
    }
    itemView.findViewById<TextView>(R.id.likeUrl).apply {
      text = url
    }
    itemView.findViewById<ImageView>(R.id.icon).apply {
      val request = ImageRequest.Builder(context)
        .data(icon)
        .target(this)
        .placeholder(itemView.resources.getDrawable(R.drawable.ic_link_placeholder_16dp, null))
        .allowHardware(false)
        .listener(object : ImageRequest.Listener {
          override fun onSuccess(request: ImageRequest, result: SuccessResult) {}

          // Fall back to the placeholder icon when the favicon cannot be loaded
          override fun onError(request: ImageRequest, result: ErrorResult) {
            this@apply.load(R.drawable.ic_link_placeholder_16dp)
          }
        })
        .build()
      // The request is queued and this returns at once; the listener runs when loading ends.
      context.imageLoader.enqueue(request)
    }
  }
}
