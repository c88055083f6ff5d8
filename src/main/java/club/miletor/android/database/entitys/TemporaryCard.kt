/*
 * Identifies a temporary card by id and temporaryCardId. Each instance has a fixed memory state,
 * plus start and end times read from the clock at construction.
 */
package club.miletor.android.database.entitys

import club.miletor.android.utils.TimeUtil

class TemporaryCard(
    val id: Int,
    val temporaryCardId: Long
) {
    /**
     * Always STATELESS, because this val is set only here.
     */
    val memoryState: TemporaryCardState = TemporaryCardState.STATELESS
    val startTime: Long = TimeUtil.currentTimeMillis()
    val endTime: Long = TimeUtil.currentTimeMillis()

    /**
     * Compares all five properties. Two cards with the same ids but built at different times are
     * therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TemporaryCard) return false
        return id == other.id && temporaryCardId == other.temporaryCardId && memoryState == other.memoryState && startTime == other.startTime && endTime == other.endTime
    }

    /**
     * Combines the same five properties as equals, using the multiply-by-31 scheme, so equal
     * objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + temporaryCardId.hashCode()
        result = 31 * result + memoryState.hashCode()
        result = 31 * result + startTime.hashCode()
        result = 31 * result + endTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "TemporaryCard(id=$id, temporaryCardId=$temporaryCardId, memoryState=$memoryState, startTime=$startTime, endTime=$endTime)"
    }
}
