/*
 * A quick-access record for a card or card bag, as its type says, with an id and creation time.
 */
package club.miletor.android.database.entitys

import club.miletor.android.App
import club.miletor.android.utils.TimeUtil

class TemporaryRapidEntity(
    val userId: Long,
    val targetId: Long,
    val type: TemporaryRapidType,
    val createTime: Long,
) {
    /**
     * Takes the target id and type, and stamps createTime from the current clock.
     */
    constructor(cardId: Long, type: TemporaryRapidType) : this(
        App.nextId(),
        cardId,
        type,
        TimeUtil.currentTimeMillis()
    )
}
