package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/**
 * One write on the connection it is run with, chosen by mode. Mode 1 renames a docManagement row
 * (a card bag, category or group) and returns the changed row count.
 */
class ArticleSqlFunction(
    private val name: String,
    private val id: Long,
    private val mode: Byte,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val connection = p1 as SQLiteConnection
        return when (mode.toInt()) {
            1 -> {
                val statement = connection.prepare(
                    "UPDATE docManagement_table SET management_name = ?, management_update_time = (STRFTIME('%s', 'now') * 1000) WHERE management_id = ?"
                )
                try {
                    statement.bindText(1, name)
                    statement.bindLong(2, id)
                    statement.step()
                } finally {
                    statement.close()
                }
                getTotalChangedRows(connection)
            }
            else -> throw IllegalArgumentException("mode $mode")
        }
    }
}
