/*
 * Runs one of several unrelated operations, chosen by caseIndex, with receiver, argument and
 * targetId as fixed inputs and the invoke parameter p1 as the per-call input. Cases 1, 2, 3, 4, 6,
 * 7, 9 and every unlisted code each run one UPDATE on the SQLiteConnection given as p1, binding a
 * converted value and targetId. Some of these return the changed-row count and the others return
 * Unit. Case 0 writes a ByteBuffer to a channel within a byte budget tracked in a shared LongRef,
 * cases 5 and 8 query a DAO to rename a document or estimate remaining days, and cases 10 and 11
 * import a dragged file from a fragment. Each case casts receiver and argument without checks, so
 * the constructor arguments must match the case.
 */
package unnamed

import android.view.DragEvent
import androidx.navigation.fragment.findNavController
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import club.miletor.android.App
import club.miletor.android.BaseViewModel
import club.miletor.android.R
import club.miletor.android.database.FmSystemDao
import club.miletor.android.database.FmSystemDao_Impl
import club.miletor.android.database.entitys.ArticleEntity
import club.miletor.android.database.entitys.BackTipsData
import club.miletor.android.database.entitys.CardArrangement
import club.miletor.android.database.entitys.CardReviewOrder
import club.miletor.android.database.entitys.ConvertersEntity
import club.miletor.android.database.entitys.MemoryCardSortMode
import club.miletor.android.database.entitys.NewCardLearningMode
import club.miletor.android.database.entitys.TemporaryCardState
import club.miletor.android.database.entitys.summarize
import club.miletor.android.database.fmsdaos.TemporaryMemoryDao_Impl
import club.miletor.android.filesystem.card_bag.PackageManagePagerFragment
import club.miletor.android.filesystem.grouping.GroupingFragment
import club.miletor.android.utils.TimeUtil
import com.blankj.utilcode.util.StringUtils
import kotlinx.datetime.Clock
import java.nio.ByteBuffer
import java.nio.channels.WritableByteChannel
import kotlin.jvm.internal.Ref

/**
 * caseIndex selects the branch in invoke, and a receiver or argument of the wrong type for that
 * branch throws ClassCastException only when invoke runs. targetId is the byte cap in case 0 and
 * an entity or row id in every other case.
 */
class DocumentUpdateAction(
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val targetId: Long,
    @JvmField val caseIndex: Byte
) : Function1<Any?, Any?> {

    /**
     * Builds the case-0 writer: receiver holds the running byte count shared across calls,
     * argument is the destination channel and targetId the maximum total bytes.
     */
    constructor(targetId: Long, receiver: Ref.LongRef, argument: WritableByteChannel) : this(
        receiver,
        argument,
        targetId,
        0
    )

    /**
     * Builds the case-5 rename: receiver is the DAO, argument the new name and targetId the
     * document id.
     */
    constructor(receiver: FmSystemDao_Impl, targetId: Long, argument: String) : this(
        receiver,
        argument,
        targetId,
        5
    )

    /**
     * p1 is a ByteBuffer for case 0 and a SQLiteConnection for the SQL cases; cases 5, 8, 10 and
     * 11 ignore it.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            (0).toByte() -> {
                // Writes the buffer to the channel, never past targetId bytes in total
                val written = receiver as Ref.LongRef
                val channel = argument as WritableByteChannel
                val buffer = p1 as ByteBuffer
                // Budget still left; for example targetId 100 with 70 already written gives 30, so
                // a buffer holding 50 bytes has only its first 30 written.
                val allowed = targetId - written.element
                if (allowed < buffer.remaining()) {
                    val limit = buffer.limit()
                    // Shrinking the limit makes the channel stop exactly at the budget, since
                    // write only consumes bytes between position and limit.
                    buffer.limit(buffer.position() + allowed.toInt())
                    // A single write may take fewer bytes than remain, so the loop runs until the
                    // shrunk window is drained.
                    while (buffer.hasRemaining()) {
                        channel.write(buffer)
                    }
                    // Restoring the old limit leaves the unwritten tail in the buffer for the
                    // caller; exactly allowed bytes went out, so the count grows by allowed.
                    buffer.limit(limit)
                    written.element += allowed
                } else {
                    // The whole buffer fits, so the byte counts returned by each write are summed
                    // and added to the shared total.
                    var count = 0L
                    while (buffer.hasRemaining()) {
                        count += channel.write(buffer).toLong()
                    }
                    written.element += count
                }
                return Unit
            }

            (1).toByte() -> {
                val mode = argument as NewCardLearningMode
                val connection = p1 as SQLiteConnection
                // Only rows with management_category 2 change; the update time is whole seconds
                // from SQLite multiplied by 1000, so it is in milliseconds with the sub-second
                // part zero.
                val statement = connection.prepare(
                    "UPDATE docManagement_table SET learn_new_card_order = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ? AND management_category =2"
                )
                try {
                    statement.bindLong(1, ConvertersEntity.newCardLearningModeToInt(mode).toLong())
                    statement.bindLong(2, targetId)
                    statement.step()
                    // A result of 0 means no category-2 row had this id; the return sits inside
                    // try, so finally still closes the statement.
                    return getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }

            (2).toByte() -> {
                val arrangement = argument as CardArrangement
                val connection = p1 as SQLiteConnection
                // Unlike case 1 there is no category filter and the result is Unit, so the caller
                // cannot tell whether any row matched.
                val statement = connection.prepare(
                    "UPDATE docManagement_table SET card_sort = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ?"
                )
                try {
                    statement.bindLong(1, ConvertersEntity.cardArrangementToInt(arrangement).toLong())
                    statement.bindLong(2, targetId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            (3).toByte() -> {
                val ratio = argument as App.Companion.CardAspectRatio
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(
                    "UPDATE docManagement_table SET card_aspect_ratio = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ?"
                )
                try {
                    // The enum's ordinal is stored, so reordering CardAspectRatio constants
                    // changes what existing rows mean.
                    statement.bindLong(1, ratio.ordinal.toLong())
                    statement.bindLong(2, targetId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            (4).toByte() -> {
                val tips = argument as BackTipsData
                val connection = p1 as SQLiteConnection
                // Articles whose group id is 0 are never updated, and the returned change count is
                // then 0.
                val statement = connection.prepare(
                    "UPDATE article_table SET article_back_tips = ?, article_update_time = (STRFTIME('%s', 'now') * 1000) WHERE article_Id = ? AND article_groupId != 0"
                )
                try {
                    statement.bindText(1, ConvertersEntity.encodeBackTips(tips))
                    statement.bindLong(2, targetId)
                    statement.step()
                    return getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }

            (5).toByte() -> {
                val dao = receiver as FmSystemDao_Impl
                val newName = argument as String
                // Stays Error when no document has targetId.
                var code = FmSystemDao.LabelCode.Error
                val entity = dao.getDocManagementById(targetId)
                if (entity != null) {
                    // An unchanged name counts as success without writing to the database.
                    if (newName != entity.name) {
                        // WorkDatabaseQuery(newName, 10) runs as a blocking query on the DAO's
                        // database, and any count above zero is taken as a name clash, so the
                        // rename is skipped with DupName.
                        if ((performBlocking(dao.__db, true, false, WorkDatabaseQuery(newName, 10)) as Number).toInt() > 0) {
                            code = FmSystemDao.LabelCode.DupName
                        } else {
                            // copy keeps every other field and refreshes updateTime from TimeUtil.
                            dao.updateDocManagement(
                                entity.copy(name = newName, updateTime = TimeUtil.currentTimeMillis())
                            )
                            code = FmSystemDao.LabelCode.Succeed
                        }
                    } else {
                        code = FmSystemDao.LabelCode.Succeed
                    }
                }
                return code
            }

            (6).toByte() -> {
                val mode = argument as MemoryCardSortMode
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(
                    "UPDATE docManagement_table SET memory_card_order = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ? AND management_category =2"
                )
                try {
                    statement.bindLong(1, ConvertersEntity.memoryCardSortModeToInt(mode).toLong())
                    statement.bindLong(2, targetId)
                    statement.step()
                    return getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }

            (7).toByte() -> {
                val state = argument as TemporaryCardState
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(
                    "UPDATE temporary_card_table SET memory_state = ? WHERE card_Id = ?"
                )
                try {
                    statement.bindLong(1, ConvertersEntity.temporaryCardStateToInt(state).toLong())
                    statement.bindLong(2, targetId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }

            (8).toByte() -> {
                // Number of days until the memory cycle of the document finishes, or null when unknown
                var remainingDays: Int? = null
                val dao = receiver as FmSystemDao_Impl
                val dayOffset = argument as Int?
                val db = dao.__db
                val entity = dao.getDocManagementById(targetId)
                // A missing or paused document yields null.
                if (entity != null && !entity.pauseLearning) {
                    val memoryModelId = entity.memoryModelId
                    if (memoryModelId != null && dayOffset != null) {
                        val customMemory = dao.getCustomMemoryById(memoryModelId)
                        if (customMemory != null) {
                            val memoryTimes = customMemory.customMemoryModel
                            if (memoryTimes != null) {
                                // With a non-negative offset, summarize().first is read as minutes
                                // and rounded up to days; e.g. 3000 minutes and offset 2 give 2 +
                                // 2 + 1 = 5 because 3000 % 1440 = 120 is positive. A
                                // learnCardSumDay of 0 leaves null.
                                if (dayOffset >= 0) {
                                    if (entity.learnCardSumDay != 0) {
                                        remainingDays = ((memoryTimes.summarize().first as Number).toLong() / 1440L +
                                                dayOffset +
                                                (if ((memoryTimes.summarize().first as Number).toLong() % 1440L > 0L) 1 else 0)).toInt()
                                    }
                                } else if ((performBlocking(db, true, false, ParamBinder(targetId, 15.toByte())) as Number).toInt() == 0 &&
                                    dayOffset == -1
                                ) {
                                    remainingDays = -1
                                } else {
                                    val article = performBlocking(db, true, false, FmSystemQueryCallback(targetId, dao, 10)) as ArticleEntity?
                                    if (article != null) {
                                        val memoryStage = article.memoryStage
                                        val nextTime = article.memoryNextTime
                                        // A stage at or past the model's last interval means only
                                        // the wait for memoryNextTime is left, rounded up to days;
                                        // e.g. 90,000,000 ms is 1 day plus a remainder, giving 2,
                                        // and a time already passed gives 0.
                                        if (memoryStage.stage >= memoryTimes.size) {
                                            if (nextTime != null) {
                                                var days = 0
                                                val now = Clock.System.now().toEpochMilliseconds()
                                                if (now < nextTime) {
                                                    val remaining = nextTime - now
                                                    days = (remaining / 86400000L + (if (remaining % 86400000L > 0L) 1 else 0)).toInt()
                                                }
                                                remainingDays = days
                                            }
                                        } else {
                                            // The first stage takes 5 minutes, every later one the interval of the previous stage
                                            var totalMinutes = 0L
                                            // Stage 1 with reviewTimes 30, 600, 1440 sums
                                            // memoryTimes[0] and memoryTimes[1], 630 minutes,
                                            // which rounds up to 1 day; stage 0 adds 5 minutes
                                            // first.
                                            for (index in memoryStage.stage until memoryTimes.size) {
                                                totalMinutes += if (index == 0) 5L else memoryTimes[index - 1].reviewTime
                                            }
                                            remainingDays = (totalMinutes / 1440L + (if (totalMinutes % 1440L > 0L) 1 else 0)).toInt()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return remainingDays
            }

            (9).toByte() -> {
                val order = argument as CardReviewOrder
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(
                    "UPDATE docManagement_table SET memory_review_order = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ? AND management_category =2"
                )
                try {
                    statement.bindLong(1, ConvertersEntity.cardReviewOrderToInt(order).toLong())
                    statement.bindLong(2, targetId)
                    statement.step()
                    return getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }

            (10).toByte() -> {
                val fragment = receiver as GroupingFragment
                val event = argument as DragEvent
                val model = fragment.baseViewModel
                val controller = fragment.findNavController()
                // At least one weekly use left allows the import; otherwise an analytics event is
                // logged and a subscription dialog is shown.
                if (model.remainingWeeklyUsage >= 1) {
                    // Only the first item of the drag's clip data is imported, as TXT, and
                    // GroupingListAction(fragment, targetId, 4) is passed in the third argument
                    // slot.
                    fragment.baseViewModel.importFile(
                        BaseViewModel.ImportType.TXT_TYPE,
                        listOf(event.clipData.getItemAt(0).uri),
                        GroupingListAction(fragment, targetId, 4),
                        null
                    )
                    model.checkUserState()
                } else {
                    CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
                    // The same title string is the dialog title and also the first input to
                    // formatString, which builds the message with free_run_out_text.
                    val title: String = StringUtils.getString(R.string.dialog_present_subscription_title, null)
                    CommonUtils.showPopupDialog(
                        model,
                        controller,
                        title,
                        CommonUtils.formatString(title, R.string.free_run_out_text, null),
                        App.currentActivity
                    )
                }
                return Unit
            }

            (11).toByte() -> {
                val fragment = receiver as PackageManagePagerFragment
                val event = argument as DragEvent
                val model = fragment.baseViewModel
                val controller = fragment.findNavController()
                if (model.remainingWeeklyUsage >= 1) {
                    // Same flow as case 10, except PackageListConsumer goes in the fourth argument
                    // slot and the third is null.
                    fragment.baseViewModel.importFile(
                        BaseViewModel.ImportType.TXT_TYPE,
                        listOf(event.clipData.getItemAt(0).uri),
                        null,
                        PackageListConsumer(fragment, targetId, 4),
                        null
                    )
                    model.checkUserState()
                } else {
                    CommonUtils.reportAnalyticsEvent(App.appContext, "Actions", "function", "limit_trigger")
                    val title: String = StringUtils.getString(R.string.dialog_present_subscription_title, null)
                    CommonUtils.showPopupDialog(
                        model,
                        controller,
                        title,
                        CommonUtils.formatString(title, R.string.free_run_out_text, null),
                        App.currentActivity
                    )
                }
                return Unit
            }

            else -> {
                // Any caseIndex outside 0 to 11 runs the same temporary_card_table update as case
                // 7, which, unlike the docManagement updates, sets no update time.
                val state = argument as TemporaryCardState
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(
                    "UPDATE temporary_card_table SET memory_state = ? WHERE card_Id = ?"
                )
                try {
                    statement.bindLong(1, ConvertersEntity.temporaryCardStateToInt(state).toLong())
                    statement.bindLong(2, targetId)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
        }
    }
}
