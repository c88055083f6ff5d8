/*
 * Holds the selected card id and an optional label search text, and combines them into a flow of
 * labels. Each label is flagged when the selected card already has it. addCardTag links a label to
 * the selected card on the IO dispatcher, so selectedTagId must be set first.
 */
package club.miletor.android.filesystem.card_tag

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.miletor.android.database.entitys.LadleCrossRef
import club.miletor.android.database.entitys.Type
import club.miletor.android.repository.CardRepository
import club.miletor.android.repository.FmSystemRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch

class CardTagViewMode(
    val cardRepository: CardRepository,
    val fmSystemRepository: FmSystemRepository,
) : ViewModel() {

    /**
     * 0 means no card is selected: the list flow emits nothing and addCardTag does nothing until
     * this changes.
     */
    val selectedTagId = MutableStateFlow(0L)
    /**
     * Null is passed unchanged to observeManagement as the query.
     */
    val labelQuery = MutableStateFlow<String?>(null)


    // All labels matching the query, each flagged when it is already attached, plus the attached count
    val tagListFlow  = selectedTagId.filter { it != 0L }
        .flatMapLatest { selectedTagId ->
            combine(
                labelQuery.flatMapLatest {
                    fmSystemRepository.observeManagement(
                        Type.Label,
                        it,
                    )
                },
                cardRepository.dao.allLadleByCardInfoId(selectedTagId)
            ) { entities, tags ->
                Pair(
                    entities
                        .map {
                            CardFilterTag(
                                entity=it,
                                checked = tags.any { tag-> tag.id == it.id }
                            )
                        },
                    tags.count()
                )
            }
        }


    fun addCardTag(tagId: Long) {
        if (selectedTagId.value != 0L) {
            // The insert runs in viewModelScope, so it is cancelled if the ViewModel is cleared
            // first.
            viewModelScope.launch(Dispatchers.IO) {
                fmSystemRepository.dao.addLadleCrossRef(LadleCrossRef(tagId,selectedTagId.value))
            }
        }
    }
}
