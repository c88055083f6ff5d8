package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/**
 * Sets (or with null clears) the daily reminder hour of the card bag and returns how many rows
 * changed. kind tells the call sites apart; both run the same update.
 */
class ReminderCountQuery(
    private val reminderTime: Int?,
    private val cardBagId: Long,
    private val kind: Int,
) : (SQLiteConnection) -> Int {
    constructor(reminderTime: Int?, cardBagId: Long, kind: Byte) : this(reminderTime, cardBagId, kind.toInt())

    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare("UPDATE docManagement_table SET learn_remind_time_day = ? WHERE management_id = ?")
        try {
            if (reminderTime == null) statement.bindNull(1) else statement.bindLong(1, reminderTime.toLong())
            statement.bindLong(2, cardBagId)
            statement.step()
        } finally {
            statement.close()
        }
        return getTotalChangedRows(connection)
    }
}
