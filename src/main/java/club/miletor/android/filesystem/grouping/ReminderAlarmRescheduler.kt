/*
 * Cancels the reminder alarm for the card bag keyed by the fragment's timeMillis. It stops early
 * if no Pocket doc management row exists. It also stops if the blocking ReminderCountQuery returns
 * zero or less.
 */
package club.miletor.android.filesystem.grouping

import androidx.room.util.performBlocking
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.Type
import club.miletor.android.utils.AlarmReceiver
import unnamed.ReminderCountQuery

class ReminderAlarmRescheduler(
    private val fragment: CardBagMemoryFragment
) {
    suspend fun run() {
        val cardBagEntity = (fragment.viewModel.fmSystemRepository.dao as FmSystemDao_Impl)
            .getDocManagement(fragment.timeMillis, Type.Pocket) ?: return

        val dao = fragment.viewModel.fmSystemRepository.dao as FmSystemDao_Impl
        val tagId = fragment.timeMillis
        // performBlocking runs the query on the calling thread. Its result is cast to Number, so a
        // non-numeric result would throw.
        val count = performBlocking(dao.db, false, true, ReminderCountQuery(null, tagId, 0.toByte()))
        if ((count as Number).toInt() <= 0) return

        // An alarm is cancelled only when a reminder minute is set. The id is paired with that
        // minute.
        cardBagEntity.learnRemindTimeDay?.let {
            AlarmReceiver.cancelAlarms(
                fragment.requireContext(),
                listOf(Pair(fragment.timeMillis, it))
            )
        }
    }
}
