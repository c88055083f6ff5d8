/*
 * Saves the flow's current learnSun with the fragment's timeMillis through SqliteQueryFunction, in
 * a writable Room transaction that blocks the calling thread.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking

import club.miletor.android.database.FmSystemDao_Impl

import kotlinx.coroutines.flow.MutableStateFlow

import unnamed.SqliteQueryFunction

internal fun updateNewCardDayLearnSun(
    fragment: CardBagMemoryFragment,
    flow: MutableStateFlow<LearnData>
) {
    val repository = fragment.viewModel.fmSystemRepository
    val t = fragment.timeMillis
    // flow.value is read once here, so a -1 from a non-numeric wheel item is written unchanged.
    performBlocking(
        (repository.dao as FmSystemDao_Impl).db, false, true,
        SqliteQueryFunction(flow.value.learnSun, t, 4)
    )
}
