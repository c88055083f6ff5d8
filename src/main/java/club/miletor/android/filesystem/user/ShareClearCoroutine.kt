/*
 * Runs MultiQueryFunction(20) through Room's performBlocking on the database behind the card
 * repository's DAO. This blocks the caller, so ShareNavCoroutine calls it on Dispatchers.IO.
 */
package club.miletor.android.filesystem.user

import androidx.room.util.performBlocking
import club.miletor.android.database.FmSystemDao_Impl
import unnamed.MultiQueryFunction

class ShareClearCoroutine(private val fragment: UserMgmtFragment) {
    fun execute() {
        performBlocking(
            (fragment.viewModel.cardRepository.dao as FmSystemDao_Impl).db,
            false,
            true,
            MultiQueryFunction(20)
        )
    }
}
