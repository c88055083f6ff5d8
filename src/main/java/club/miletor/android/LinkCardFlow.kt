/*
 * For each source list, emits the cardIds entries that appear in it, keeping cardIds order and
 * duplicates.
 */
package club.miletor.android

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun linkCardFlow(
    sourceFlow: Flow<List<Long>>,
    cardIds: List<Long>?,
): Flow<List<Long>> = flow {
    sourceFlow.collect { value ->
        emit((cardIds ?: emptyList()).filter { item -> value.any { it == item } })
    }
}
