/*
 * Backs a recycle bin screen: it keeps a multi-select on/off flag plus the picked card ids, which
 * are stored through multipleCardRepository rather than in memory. Deletes, purges and restores
 * run on the IO dispatcher through the card and file-system repositories, and clearing is raised
 * while deletes run. Leaving multi-select always empties the stored selection, and audio state
 * changes other than buffering add an empty card to that store.
 */
package club.miletor.android.filesystem.recycle

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.miletor.android.audioPlay.AudioState
import club.miletor.android.audioPlay.AudioStateListen
import club.miletor.android.database.entitys.Type
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import club.miletor.android.repository.MultipleCardRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
class RecycleViewMode(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
    val multipleCardRepository: MultipleCardRepository
) : ViewModel(), AudioStateListen {

    /**
     * multiSelectFlow is a getter over this lazy flow, so multiSelectState reads the same
     * instance.
     */
    val multiSelectLazy by lazy { MutableStateFlow(false) }
    val multiSelectState = multiSelectFlow.asStateFlow()

    val multiSelectFlow get() = multiSelectLazy

    /**
     * A new instance starts with multi-select off and an empty stored selection, so ids picked on
     * an earlier screen never carry over.
     */
    init {
        multiSelectFlow.value = false
        viewModelScope.launch(Dispatchers.IO) {
            multipleCardRepository.clearCards()
        }
    }

    /**
     * True while a delete or purge is running.
     */
    val clearing = MutableStateFlow(false)

    override suspend fun onStateChanged(state: AudioState) {

        withContext(Dispatchers.IO) {
            when (state) {
                // Every state except BUFFERING inserts an empty card into the multi-card store.
                AudioState.BUFFERING -> {}
                else -> multipleCardRepository.insertEmptyCard()
            }
        }
    }


    fun changeRecycleMultiSelectCardId(cardId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // Inserts the id only when its count is 0, so repeat taps never duplicate it; this
            // path never removes an id.
            when (multipleCardRepository.countById(cardId)) {
                0 -> multipleCardRepository.insertCard(cardId)
                else -> {}
            }
        }

    }

    /**
     * 取消多选
     */
    fun cancelMultiSelect(forceDelete: Boolean = false) {
        // Does nothing when multi-select is already off, leaving the stored selection as it is.
        if (multiSelectFlow.value) {
            multiSelectFlow.value = false
            viewModelScope.launch(Dispatchers.IO) {
                multipleCardRepository.clearCards()
            }
        }
    }


    fun deleteCards(cardId: Long?, forceDelete: Boolean) {
        // A single delete needs multi-select off, forceDelete false and a non-null id; a batch
        // delete needs forceDelete with multi-select on. Any other mix, such as forceDelete true
        // with multi-select off, does nothing.
        if ( !multiSelectFlow.value && !forceDelete && cardId != null) {
            //单个删除
            viewModelScope.launch(Dispatchers.IO) {
                clearing.value = true
                cardRepository.deleteArticleById(cardId)
                clearing.value = false
            }

        } else if (forceDelete && multiSelectFlow.value) {

            viewModelScope.launch(Dispatchers.IO) {
                clearing.value = true
                multipleCardRepository.getAllCards().forEach {
                    cardRepository.deleteArticleById(it.cardId)
                }

                // Multi-select is still on here, so this turns it off and empties the selection
                // store.
                cancelMultiSelect(false)

                clearing.value = false
            }

        }

    }

    fun clearCards() {
        viewModelScope.launch(Dispatchers.IO) {
            clearing.value = true
            // Deletes every card the repository lists as deleted, one id at a time.
            cardRepository.getDeletedCardIds().forEach {
                cardRepository.deleteArticleById(it)
            }
            cancelMultiSelect(false)
            clearing.value = false
        }
    }

    /**
     * Takes the card out of the bin into the default card bag (the first card bag when none is
     * marked default), then runs onDone on the main thread.
     */
    fun restoreCard(cardId: Long, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val pockets = fmSystemRepository.dao.loadDocManagements().filter { it.category is Type.Pocket }
            // If no Pocket bag exists, the coroutine returns early, so the card stays put and
            // onDone is never called.
            val bag = pockets.firstOrNull { it.isDefault } ?: pockets.firstOrNull() ?: return@launch
            cardRepository.dao.moveCardToDocument(newCardBagId = bag.id, cardIds = listOf(cardId), move = true)
            withContext(Dispatchers.Main) { onDone() }
        }
    }

    /** Deletes the card for good (the bin holds no other kind of delete), then runs onDone on the main thread. */
    @Suppress("UNUSED_PARAMETER")
    fun removeCard(cardId: Long, forceDelete: Boolean, onDone: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            clearing.value = true
            cardRepository.deleteArticleById(cardId)
            clearing.value = false
            withContext(Dispatchers.Main) { onDone() }
        }
    }
}
