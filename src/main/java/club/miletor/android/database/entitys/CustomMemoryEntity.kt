/*
 * Holds a user-defined review schedule (a list of per-stage intervals in minutes, plus assist
 * bounds) and applies it when the user marks an article as remembered or forgotten. nextReview
 * asks peerMemory whether to advance and what the new assist flag is. It then derives the next
 * stage and due time from customMemoryModel and can append a MemoryRecordData entry describing the
 * change. Results are built with copy, so the article passed in is not changed. formatDuration in
 * the companion turns a minute count into localized text.
 */
package club.miletor.android.database.entitys

import club.miletor.android.App
import club.miletor.android.R
import club.miletor.android.filesystem.memory.peermemory.InterFacePeerMemory
import club.miletor.android.filesystem.memory.peermemory.PeerMemoryOne
import club.miletor.android.utils.TimeUtil

import kotlinx.serialization.ExperimentalSerializationApi

@ExperimentalSerializationApi
data class CustomMemoryEntity(
        val id: Long? = App.nextId(),  //id
        val memoryName: String = "",  //名称
        val memoryIntro:String = "",  //介绍
        val peerMemory: InterFacePeerMemory = PeerMemoryOne(),
        val customMemoryModel: List<MemoryTimeData> = emptyList(),
        val assistTimeMin: Long = 10,
        val assistTimeMax: Long = 1440,
        val isDefault: Boolean = false,
        val createTime: Long = TimeUtil.currentTimeMillis(),
        val updateTime: Long = TimeUtil.currentTimeMillis()
) {
    fun nextReview(
            article: ArticleEntity,
            memoryState: MemoryState,
            calcMemoryRecord: Boolean
    ): ArticleEntity? {
        val isAssist = article.memoryIsAssist
        val stage = article.memoryStage

        // stages flagged with bit 30, archived or completed cards are left unchanged
        if ((stage.stage >= 0 && (stage.stage and 0x40000000) > 0) ||
                stage is CardMemoryStage.CardMemoryArchive || stage is CardMemoryStage.CardMemoryComplete)
            return article

        // Drops the milliseconds so stored times are whole seconds, e.g. 1234567 becomes 1234000.
        val currentTime = TimeUtil.currentTimeMillis() / 1000 * 1000

        val peerMemory = peerMemory
        val customMemoryModel = customMemoryModel
        val newArticle = when (memoryState) {
            MemoryState.REMEMBER -> {
                // The pair's first value decides whether the stage advances, and the second
                // becomes the new assist flag; the !! makes a null result throw.
                val (isCareer, buttonStage) = peerMemory.getButtonStates(
                        isAssist,
                        memoryState
                )!!

                // Past the last defined interval, the card either completes with no due time or
                // keeps its stage and waits the last interval again. An empty model (size 0, stage
                // 0) falls back to 5 minutes.
                if (stage.stage >= customMemoryModel.size) {
                    article.copy(
                            memoryStage = if (isCareer) CardMemoryStage.CardMemoryComplete else stage,
                            memoryNextTime = if (isCareer) null
                            else currentTime + (customMemoryModel.getOrNull(customMemoryModel.size - 1)?.reviewTime
                                    ?: 5) * 60000L,
                            memoryIsAssist = buttonStage,
                            updateTime = currentTime
                    )
                } else {
                    // Advancing uses the interval at the current index, while staying reuses the
                    // previous one. With intervals [10, 60]: stage 0 advancing becomes stage 1,
                    // due in 10 minutes; stage 0 not advancing looks up index -1 and falls back to
                    // 5 minutes.
                    val addStage = if (isCareer) {
                        customMemoryModel.getOrNull(stage.stage)?.reviewTime
                    } else {
                        customMemoryModel.getOrNull(stage.stage - 1)?.reviewTime ?: 5
                    }
                    article.copy(
                            memoryStage = if (isCareer) CardMemoryStage.CardRemembering(stage.stage + 1)
                            else stage,
                            memoryNextTime = if (addStage != null)
                                currentTime + addStage * 60000L else currentTime + 5 * 60000L,
                            memoryIsAssist = buttonStage,
                            updateTime = currentTime
                    )
                }
            }
            // Forgetting never changes the stage, only the due time, the assist flag and
            // updateTime.
            MemoryState.FORGET -> {
                val (_, buttonStage) = peerMemory.getButtonStates(
                        isAssist,
                        memoryState
                )!!
                val reviewTime = customMemoryModel.getOrNull(stage.stage - 1)?.reviewTime
                // In assist mode the previous interval is replaced by a bound: 1440 minutes or
                // more maps to assistTimeMax, anything shorter to assistTimeMin, so with defaults
                // a 60-minute interval becomes 10. A missing interval stays null and falls back to
                // 1 minute.
                val reviewTime2 = if (buttonStage) {
                    reviewTime?.let {
                        when (it) {
                            in 1440L..Long.MAX_VALUE -> assistTimeMax
                            else -> assistTimeMin
                        }
                    }
                } else {
                    reviewTime
                }
                article.copy(
                        memoryNextTime = currentTime + (reviewTime2 ?: 1) * 60000L,
                        memoryIsAssist = buttonStage,
                        updateTime = currentTime
                )
            }
        }

        if (!calcMemoryRecord)
            return newArticle

        // toMutableList makes a new list, so the original article's history is not modified.
        val mutableList = article.memoryRecord.toMutableList()
        // The recorded distance is the whole minutes from updateTime to the new due time; a
        // completed card with no due time records 0.
        mutableList.add(
                MemoryRecordData(
                        state = when (memoryState) {
                            MemoryState.REMEMBER -> true
                            MemoryState.FORGET -> false
                        },
                        startMemoryState = MemoryRecordData.resolveStage(isAssist, stage),
                        startMemoryEnd = MemoryRecordData.resolveStage(
                                newArticle.memoryIsAssist,
                                newArticle.memoryStage
                        ),
                        memoryNextTimeDistance = (newArticle.memoryNextTime?.minus(newArticle.updateTime)
                                ?: 0L).div(60000)
                                .toInt()
                )
        )
        return newArticle.copy(memoryRecord = mutableList)
    }

    companion object {
        fun formatDuration(minutes: Long): String {
            // Years count as 365 days and months as 30, each unit taken from the remainder of the
            // larger one. For example, 1500 minutes gives 1 day and 1 hour. Nonzero parts keep a
            // trailing space, and zero or negative input yields the zero-minutes string.
            val years = minutes / (365 * 24 * 60)
            val months = (minutes % (365 * 24 * 60)) / (30 * 24 * 60)
            val days = (minutes % (365 * 24 * 60) % (30 * 24 * 60)) / (24 * 60)
            val hours = (minutes % (24 * 60)) / 60
            val mins = minutes % 60

            var result = ""
            if (years > 0) result += "$years ${App.appContext.getString(R.string.year)} "
            if (months > 0) result += "$months ${App.appContext.getString(R.string.month_a)} "
            if (days > 0) result += "$days ${App.appContext.getString(R.string.day_n)} "
            if (hours > 0) result += "$hours ${App.appContext.getString(R.string.hour)} "
            if (mins > 0) result += "$mins ${App.appContext.getString(R.string.minute_a)} "

            return result.ifEmpty { App.appContext.getString(R.string.zero_minutes) }
        }
    }
}
