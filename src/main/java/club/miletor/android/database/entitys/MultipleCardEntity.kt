/*
 * Records a card reference under its own id, with a creation time.
 */
package club.miletor.android.database.entitys

import club.miletor.android.App
import club.miletor.android.utils.TimeUtil

data class MultipleCardEntity(
    val id: Long,
    val cardId: Long,
    val createTime: Long,
) {

    /**
     * Takes the id from App.nextId() and createTime from the current time, so callers pass only
     * the card id.
     */
    constructor(cardId: Long): this(
        App.nextId(),
        cardId,
        TimeUtil.currentTimeMillis()
    )
}
