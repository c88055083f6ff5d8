/*
 * Computes a folder's due count and, optionally, its next review time, returning both as a Pair of
 * count and epoch milliseconds. Invoked with an SQLiteConnection, it reads the folder through the
 * dao and caps the count from countByLongId by a daily quota. The quota resets at a per-folder
 * minute of the day. It then adds cards whose review time has passed, and when withArticle is set
 * it returns either now or the time from a further query.
 */
package unnamed

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ArticleEntity
import kotlin.math.min
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class DueStateCalculator(
    private val dao: FmSystemDao_Impl,
    private val docId: Long,
    private val withCount: Boolean,
    private val withArticle: Boolean
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as SQLiteConnection
        // A missing folder yields (0, null). A paused folder, or one without memoryModelId, skips
        // all counting and returns the same.
        val doc = dao.getDocManagementById(docId) ?: return Pair(0, null)

        var maxLearnCount = 0
        var nextMemoryReviewTime: Long? = null

        if (!doc.pauseLearning && doc.memoryModelId != null) {
            val now = Clock.System.now()
            val maxCount = dao.countByLongId(docId)
            
            if (maxCount > 0) {
                val today = now.toLocalDateTime(TimeZone.currentSystemDefault())
                
                val jt = today.date
                
                // learnUpdateTimeDay holds minutes of the day
                val updateTime = doc.learnUpdateTimeDay
                // Builds today's reset instant in the system time zone: updateTime 510 gives
                // 08:30, since 510 / 60 is 8 and 510 % 60 is 30.
                val updateTime2 = LocalDateTime(
                    jt.year, today.monthNumber, jt.dayOfMonth, updateTime / 60, updateTime % 60, 0
                ).toInstant(TimeZone.currentSystemDefault()).toEpochMilliseconds()

                // A quota of -1 means no daily limit, so the whole count is used. Otherwise
                // today's learned cards are subtracted only if learnCountUpdateTime falls after
                // the latest reset. For example, a limit of 20 with 5 learned after the reset
                // gives 15, while a count recorded before the reset leaves the full 20. The result
                // never drops below 0.
                val learnSum = doc.learnCardSumDay.let {
                    if (it != -1) {
                        if (now.toEpochMilliseconds() > updateTime2) {
                            if (doc.learnCountUpdateTime > updateTime2) {
                                if (it > doc.learnCardCountToday) {
                                    it - doc.learnCardCountToday
                                } else 0
                            } else it
                        } else {
                            // before today's update time, compare against the previous day's
                            if (doc.learnCountUpdateTime > updateTime2 - 86400000) {
                                if (it > doc.learnCardCountToday) {
                                    it - doc.learnCardCountToday
                                } else 0
                            } else it
                        }
                    } else maxCount
                }


                // The quota cannot exceed what is available: with 8 cards and 15 allowed, 8 is
                // used.
                maxLearnCount = min(maxCount, learnSum)
            }
            // Cards whose memoryNextTime lies between 0 and now are due. They are only counted
            // when withCount or withArticle is set.
            val reviewCount = if (withCount || withArticle) {
                dao.countByThreeIds(
                    folderId = docId,
                    memoryNextTimeStart = 0L,
                    memoryNextTimeEnd = now.toEpochMilliseconds()
                )
            } else {
                0
            }
            if (withArticle) {
                // If anything is due now, the next review time is the current instant. Otherwise
                // it is the memoryNextTime of the ArticleEntity returned through
                // DatabaseQueryFunction case 2, or null if there is none.
                nextMemoryReviewTime = if (maxLearnCount > 0 || reviewCount > 0) {
                    now.toEpochMilliseconds()
                } else {
                    (performBlocking(
                        dao.__db, true, false,
                        DatabaseQueryFunction(now.toEpochMilliseconds(), docId, dao, 2.toByte())
                    ) as ArticleEntity?)?.memoryNextTime
                }
            }
            // Due reviews are added to the capped learn count, so the first Pair value covers
            // both.
            maxLearnCount = reviewCount + maxLearnCount
        }

        return Pair(maxLearnCount, nextMemoryReviewTime)
    }
}
