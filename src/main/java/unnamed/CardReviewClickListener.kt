/*
 * Handles clicks on old-card review rows and on a card back's tip audio button, and picks the
 * behaviour from a type byte set by the constructor used. Both cases share the caller's ObjectRef
 * in obj0. The row case writes the chosen item's order into it, while the audio case reads it as
 * an optional Uri passed to playback. The audio case toggles: a second click on a tip whose
 * resolved path is already playing stops it.
 */
package unnamed

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import club.miletor.android.R
import club.miletor.android.audioPlay.KeAudioPlay
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.filesystem.grouping.CardBagMemoryFragment
import club.miletor.android.filesystem.grouping.OldCardReviewedItemView
import club.miletor.android.utils.AudioSelectionUtil
import kotlin.jvm.internal.Ref

/**
 * Private, so type always matches the casts in onClick: the public constructors set 1 for audio
 * and 0 for row selection, and any non-zero type would take the audio branch.
 */
class CardReviewClickListener private constructor(
    val type: Byte,
    val obj0: Ref.ObjectRef<Any?>,
    val obj1: Any,
    val obj2: Any,
    val obj3: Any
): View.OnClickListener {

    constructor(
        tip: BackTipsData,
        tipsAudio: TextView,
        audioUrl: Ref.ObjectRef<Any?>,
        v: ImageView
    ) : this(
        1.toByte(),
        audioUrl,
        tip,
        tipsAudio,
        v
    )

    constructor(
        candidate: Ref.ObjectRef<Any?>,
        item: OldCardReviewedItemView,
        itemList: ArrayList<OldCardReviewedItemView>,
        fragment: CardBagMemoryFragment,
    ) : this(
        0.toByte(),
        candidate,
        item,
        itemList,
        fragment
    )

    override fun onClick(v: View) {
        when (type) {
            0.toByte() -> {
                val item = obj1 as OldCardReviewedItemView
                val itemList = obj2 as ArrayList<OldCardReviewedItemView>
                val fragment = obj3 as CardBagMemoryFragment
                // Stores the selection in the caller's shared ref, then hands the list, fragment
                // and clicked item to the fragment's recolouring helper.
                obj0.element = item.order
                CardBagMemoryFragment.updateOldCardItemColors(itemList, fragment, item)
            }
            else ->{
                val tip = obj1 as BackTipsData
                val tipsAudio = obj2 as TextView
                val v = obj3 as ImageView
                val playableAudioUrl = AudioSelectionUtil.resolveMusicPath(tip.audioName)
                val stage = KeAudioPlay.currentStage
                if (KeAudioPlay.getPlayingAudioUrl() == playableAudioUrl) {
                    KeAudioPlay.stopPlayback()
                } else {
                    // Any other playback is stopped first, so if the tip's path resolves to null
                    // the click ends with nothing playing.
                    KeAudioPlay.stopPlayback()
                    // The default placeholder text is not passed on as a tip
                    val tipsString = tipsAudio.text.toString().takeIf { text ->
                        text != v.context.getString(R.string.card_back_default)
                    }
                    playableAudioUrl?.let {
                        // A tip whose text was the default placeholder is played with an empty
                        // string.
                        val tipsString = tipsString ?: ""
                        KeAudioPlay.playAudio(
                            tipsString,
                            it,
                            obj0.element as Uri?
                        )
                    }
                }
            }
        }
    }
}
