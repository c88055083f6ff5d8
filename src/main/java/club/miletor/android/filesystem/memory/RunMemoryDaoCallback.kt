/*
 * Runs FmSystemQueryCallback as a blocking database call for the current model's id, and does
 * nothing when the id is null. The cast fails unless the DAO is FmSystemDao_Impl.
 */
package club.miletor.android.filesystem.memory

import androidx.room.util.performBlocking

import club.miletor.android.database.FmSystemDao_Impl

import unnamed.FmSystemQueryCallback

private suspend fun MemoryDetailsFragment.runMemoryDaoCallback() {
    memoryViewModel.repository.let { repository ->
        memoryViewModel.stateFlow.value.first.id?.let { id ->
            val dao = repository.dao as FmSystemDao_Impl
            performBlocking(dao.db, false, true, FmSystemQueryCallback(dao, id, 8.toByte()))
        }
    }
}
