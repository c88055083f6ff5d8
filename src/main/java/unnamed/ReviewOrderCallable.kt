package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import club.miletor.android.database.entitys.CardReviewOrder
import club.miletor.android.database.entitys.ConvertersEntity

/**
 * Stores the card bag's review order, random when random is true and in order otherwise, and
 * returns how many rows changed. kind tells the call sites apart; both run the same update.
 */
class ReviewOrderCallable(
    private val random: Boolean,
    private val cardBagId: Long,
    private val kind: Int,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val order = if (random) CardReviewOrder.REVIEW_RANDOM else CardReviewOrder.REVIEW_ORDER
        val statement = connection.prepare("UPDATE docManagement_table SET memory_review_order = ? WHERE management_id = ?")
        try {
            statement.bindLong(1, ConvertersEntity.cardReviewOrderToInt(order).toLong())
            statement.bindLong(2, cardBagId)
            statement.step()
        } finally {
            statement.close()
        }
        return getTotalChangedRows(connection)
    }
}
