/*
 * Reads a number for the fragment's current group through the generated Room DAO, using a
 * ParamBinder built from the group id and the byte 7, and returns it as decimal text.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking

import club.miletor.android.database.FmSystemDao_Impl

import unnamed.ParamBinder

private class ArticleCount7Text(private val fragment: GroupFilterAndGroupFragment) {
    suspend operator fun invoke(): String {
        val repository = fragment.groupViewModel.fmSystemRepository
        val groupId = fragment.groupId
        val system = repository.dao as FmSystemDao_Impl
        // Runs read-only and outside a transaction on the DAO's own database; the Number cast
        // accepts any numeric result type.
        val value = performBlocking(system.__db, true, false, ParamBinder(groupId, 7.toByte())) as Number
        return value.toInt().toString()
    }
}
