/*
 * Shows a bottom dialog listing the cards this card links to and the cards linking to it, and lets
 * the user add, open or remove those links. onViewCreated wires the add button and both lists,
 * then starts one IO coroutine per direction; each collects a dao flow for args.cardId, turns
 * every article into CardBuildData and pushes it to its list on the main thread. deleteDoubleLink
 * removes a link and offers a Snackbar whose DoubleLinkDeleteClickListener reinserts the saved
 * entity. SingleTapListener turns a confirmed tap on a row into navigation, choosing the open type
 * by which list holds the row.
 */
package club.miletor.android.filesystem.double_linke_related

import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import club.miletor.android.HomeNavDirections
import club.miletor.android.R
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.database.entitys.DoubleLinkEntity
import club.miletor.android.databinding.PopupDoubleLinkBinding
import club.miletor.android.filesystem.card.OpenType
import club.miletor.android.utils.AudioSelectionUtil
import club.miletor.android.utils.BaseBottomDialogFragment
import club.miletor.android.utils.CardBuildData
import club.miletor.android.utils.Util
import club.miletor.android.utils.buildCardData
import club.miletor.android.utils.dispatchSwipe
import com.drake.brv.BindingAdapter
import com.drake.brv.listener.ItemDifferCallback
import com.drake.brv.utils.linear
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi
import unnamed.BindingActionDispatcher
import unnamed.ByteSwitchFunction

@ExperimentalSerializationApi
class DoubleLinkDialogFragment :
    BaseBottomDialogFragment<PopupDoubleLinkBinding>() {
  /**
   * Navigation arguments; cardId is the card whose links both lists show.
   */
  val args: DoubleLinkDialogFragmentArgs by navArgs()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // ADJUST_NOTHING keeps the dialog from being resized or pushed when the soft keyboard opens.
    dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    // Add: the card picker, whose chosen card becomes a link of this card (ByteSwitchFunction 19).
    Util.setThrottledClickWithInterval(binding!!.addButton, viewLifecycleOwner.lifecycleScope, 500L) {
      ByteSwitchFunction(this@DoubleLinkDialogFragment, 19).invoke(it)
    }
    // Each row shows its card; a single tap opens it, Link details and Delete act on the link (BindingActionDispatcher 11).
    for (list in listOf(binding!!.toLinkList, binding!!.fromLinkList)) {
      list.linear().setup {
        BindingActionDispatcher(this@DoubleLinkDialogFragment, 11).invoke(this, it)
      }
    }

    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
      launch {
        val repository = getViewModel().cardRepository
        // The argument is read on the main thread, and the collectors below reuse this value for
        // the whole flow.
        val cid = withContext(Dispatchers.Main) { args.cardId }
        // collect never returns while the flow is active, which is why each direction runs in its
        // own child launch.
        repository.dao.getDoubleLinkToArticles(cid).collect { list ->
          val cardList = list.entries.map { (_, article) ->
            buildCardData(
              article,
              isAudioPlaying = withContext(Dispatchers.Main) {
                // A card is marked as playing when the player's current URL equals the resolved
                // path of the card's back audio, so an emission built during playback shows that
                // row as playing.
                KeAudioPlay.getPlayingAudioUrl() == AudioSelectionUtil.resolveMusicPath(article.articleBackTips.audioName)
              })
          }
          withContext(Dispatchers.Main){
            binding!!.toLinkText.text = getString(R.string.card_double_link_to_card_count_pref, cardList.size.toString())
            // INVISIBLE rather than GONE keeps the hint's space reserved, so the layout does not
            // shift when the list becomes empty or filled.
            binding!!.toLinkHint.visibility = if (cardList.isEmpty()) View.VISIBLE else View.INVISIBLE
            // setDifferModels diffs the new list against the shown one, so only changed rows
            // rebind.
            binding!!.toLinkList.setDifferModels(cardList as MutableList<Any>?)
          }
        }
      }
      launch {
        val repository = getViewModel().cardRepository
        val cid = withContext(Dispatchers.Main) { args.cardId }
        repository.dao.getDoubleLinkFromArticles(cid).collect { list ->
          val cardList = list.entries.map { (_, article) ->
            buildCardData(
              article,
              isAudioPlaying = withContext(Dispatchers.Main) {
                KeAudioPlay.getPlayingAudioUrl() == AudioSelectionUtil.resolveMusicPath(article.articleBackTips.audioName)
              })
          }
          withContext(Dispatchers.Main){
            binding!!.fromLinkText.text = getString(R.string.card_double_link_from_card_count_pref, cardList.size.toString())
            binding!!.fromLinkHint.visibility = if (cardList.isEmpty()) View.VISIBLE else View.INVISIBLE
            binding!!.fromLinkList.setDifferModels(cardList as MutableList<Any>?)
          }
        }
      }
    }
  }

  fun deleteDoubleLink(fromId: Long, toId: Long) {
    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
      val link = getViewModel().cardRepository.dao.getDoubleLink(fromId, toId)
      // The entity is fetched before deleting so undo can reinsert it; the Snackbar appears only
      // when the link existed and at least one row was removed.
      if (link != null && getViewModel().cardRepository.dao.deleteDoubleLink(fromId, toId) > 0) {
        withContext(Dispatchers.Main) {
          Snackbar.make(binding!!.root,
            getString(R.string.card_double_link_discharge_success),
            Snackbar.LENGTH_LONG)
            .setAction(
              getString(R.string.card_double_link_discharge_undo),
              DoubleLinkDeleteClickListener(this@DoubleLinkDialogFragment, link))
        }.show()
      }
    }
  }

  class DoubleLinkDeleteClickListener(
    private val fragment: DoubleLinkDialogFragment,
    private val link: DoubleLinkEntity) : View.OnClickListener {
    /**
     * Runs on fragment.lifecycleScope rather than the view's, so the insert is tied to the
     * fragment lifecycle rather than the view's.
     */
    override fun onClick(v: View?) {
      // Undo: restore the removed double link
      fragment.lifecycleScope.launch(Dispatchers.IO) {
        fragment.getViewModel().cardRepository.insertDoubleLink(link)
      }
    }
  }

  /**
   * Rows match by cardId; equal ids with unequal data count as a change, and the payload lists
   * only the fields that differ.
   */
  class CardDiffCallback : ItemDifferCallback {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
      return (oldItem as CardBuildData).cardId == (newItem as CardBuildData).cardId
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
      return oldItem == newItem
    }

    override fun getChangePayload(oldItem: Any, newItem: Any): Any {
      // Example: if content is unchanged and isBackAudioPlay goes from false to true, the Bundle
      // holds only "isBackAudioPlay" = true; if neither differs it is empty.
      return Bundle().apply {

        if ((oldItem as CardBuildData).content != (newItem as CardBuildData).content) {
          putString("content", newItem.content)
        }

        if (oldItem.isBackAudioPlay != newItem.isBackAudioPlay) {
          putBoolean(
            "isBackAudioPlay", newItem.isBackAudioPlay)
        }
      }
    }
  }

  inner class SingleTapListener(
    private val primaryView: View,
    private val secondaryView: View,
    private val adapter: BindingAdapter,
    private val holder: BindingAdapter.BindingViewHolder,
    private val fragment: DoubleLinkDialogFragment) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Returning true on down lets the detector receive the rest of the gesture, including tap and
     * double-tap callbacks.
     */
    override fun onDown(e: MotionEvent): Boolean {
      return true
    }

    /**
     * A double tap is consumed with no action, so it never reaches onSingleTapConfirmed.
     */
    override fun onDoubleTap(e: MotionEvent): Boolean {
      return true
    }

    override fun onLongPress(e: MotionEvent) {
    }

    /**
     * Called only after the double-tap timeout passes without a second tap.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
      val model = adapter.getModel<CardBuildData>(holder.modelPosition)
      // If dispatchSwipe consumes the tap, navigation is skipped.
      if (dispatchSwipe(secondaryView, e, model)) {
        return true
      }
      val cid = holder.getModel<CardBuildData>().cardId
      // The list is identified by comparing the adapter's RecyclerView with toLinkList; any other
      // list is treated as the from list.
      val isToList: Boolean = adapter.rv == fragment.binding!!.toLinkList
      val type =
        if (isToList) OpenType.BROWSE_DOUBLE_LINK_TO else OpenType.BROWSE_DOUBLE_LINK_FROM
      // browseCardId is set before navigating. onlyShowCid is this dialog's own card, not the
      // tapped one.
      fragment.getViewModel().browseCardId = cid
      val action = HomeNavDirections.actionGlobalBrowseCardFragment(
        type, fragment.args.cardId, "", 0, 0, false, "", 0x7C)
      fragment.findNavController().navigate(action)
      return true
    }

    /**
     * Fires on every tap, including the first of a double tap, before any confirmation, so
     * primaryView's click runs earlier than the navigation above.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
      primaryView.performClick()
      return true
    }
  }
}
